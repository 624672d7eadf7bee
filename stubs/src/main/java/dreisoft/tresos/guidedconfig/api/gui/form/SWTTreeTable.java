// Plain stand-in for the host tool's API: a read-only table of the rows of its memento, shown as
// plain rows in memento order.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Composite;

public class SWTTreeTable extends SWTTable {

	public SWTTreeTable(Composite parent, String widgetId, String label, int rows, SWTColumnDescription[] columns) {
		super(parent, widgetId, label, rows, columns, false, false);
	}

	/** Shows the memento's current rows. */
	public void refresh() {
		update();
	}

	public void setLinesVisible(boolean visible) {
		table.setLinesVisible(visible);
	}
}
