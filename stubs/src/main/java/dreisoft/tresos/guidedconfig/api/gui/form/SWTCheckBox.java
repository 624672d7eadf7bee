// Plain stand-in for the host tool's API: a check box; clicking stores "true" or "false".
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class SWTCheckBox extends SWTWidget {

	public SWTCheckBox(Composite parent, String widgetId) {
		super(widgetId, new Button(parent, SWT.CHECK));
		final Button button = (Button) getControl();
		button.addListener(SWT.Selection, e -> store(String.valueOf(button.getSelection())));
	}

	protected void update() {
		((Button) getControl()).setSelection(Boolean.parseBoolean(getValue()));
	}
}
