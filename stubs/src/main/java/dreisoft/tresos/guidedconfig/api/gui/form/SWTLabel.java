// Plain stand-in for the host tool's API: a label with a fixed text.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class SWTLabel extends SWTWidget {

	public SWTLabel(Composite parent, String widgetId, String text) {
		super(widgetId, new Label(parent, SWT.NONE));
		((Label) getControl()).setText(text);
	}

	protected void update() {
	}
}
