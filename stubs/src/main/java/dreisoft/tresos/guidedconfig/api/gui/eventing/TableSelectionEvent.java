// Plain stand-in for the host tool's API: the row selection of a table changed.
package dreisoft.tresos.guidedconfig.api.gui.eventing;

public class TableSelectionEvent extends WidgetSelectionEvent {

	public TableSelectionEvent(String widgetId) {
		super(widgetId);
	}
}
