// Plain stand-in for the host tool's API: a read-only combo box; choosing an item stores it.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class SWTComboBox extends SWTWidget {

	public SWTComboBox(Composite parent, String widgetId, String[] items) {
		super(widgetId, new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY));
		final Combo combo = (Combo) getControl();
		combo.setItems(items);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		combo.addListener(SWT.Selection, e -> store(combo.getText()));
	}

	protected void update() {
		Combo combo = (Combo) getControl();
		int index = combo.indexOf(getValue());
		if (index < 0) {
			combo.deselectAll();
		} else {
			combo.select(index);
		}
	}
}
