// Plain stand-in for the host tool's API: a text field; typing stores the text.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class SWTText extends SWTWidget {

	public SWTText(Composite parent, String widgetId) {
		super(widgetId, new Text(parent, SWT.BORDER | SWT.SINGLE));
		final Text text = (Text) getControl();
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		text.addListener(SWT.Modify, e -> store(text.getText()));
	}

	protected void update() {
		Text text = (Text) getControl();
		if (!text.getText().equals(getValue())) {
			text.setText(getValue());
		}
	}
}
