// Plain stand-in for the host tool's API: a listener for the selections of one widget.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;

public interface ISelectionEventListener {

	void selectionChanged(WidgetSelectionEvent event);
}
