// Plain stand-in for the host tool's API: a selection in a widget, sent to the listeners the backend
// holds for the widget's id.
package dreisoft.tresos.guidedconfig.api.gui.eventing;

public class WidgetSelectionEvent {

	private final String widgetId;

	public WidgetSelectionEvent(String widgetId) {
		this.widgetId = widgetId;
	}

	public String getWidgetId() {
		return widgetId;
	}
}
