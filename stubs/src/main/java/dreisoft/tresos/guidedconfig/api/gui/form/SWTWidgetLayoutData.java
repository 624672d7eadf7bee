// Plain stand-in for the host tool's API: the layout data of a widget. The stand-in lays out every
// group in one grid, so the horizontal and the vertical grid data both go to the control.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

public class SWTWidgetLayoutData {

	private final Control control;

	public SWTWidgetLayoutData(Control control) {
		this.control = control;
	}

	public void setHorizontalGridData(GridData data) {
		control.setLayoutData(data);
	}

	public void setVerticalGridData(GridData data) {
		control.setLayoutData(data);
	}
}
