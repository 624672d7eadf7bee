// Plain stand-in for the host tool's API: the controller of a widget built by the widget factory,
// bound to one memento id of the backend's root memento.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.Collections;
import java.util.List;

public class SWTWidgetController extends AbstractWidgetController {

	private final ISWTWidget widget;
	private final String mementoId;

	public SWTWidgetController(ISWTWidget widget, String mementoId) {
		this.widget = widget;
		this.mementoId = mementoId;
	}

	public String getMementoId() {
		return mementoId;
	}

	/** Stores the value as a string (null stays null) under the memento id and shows it. */
	public void doSetValue(Object value) {
		getMemento().setString(mementoId, value == null ? null : value.toString());
		doUpdateView(Collections.singletonList("/" + mementoId));
	}

	public List<String> doGetWidgetIds() {
		return Collections.singletonList(widget.getWidgetId());
	}

	public boolean doCanShowWidget(String widgetId) {
		return widget.getWidgetId().equals(widgetId);
	}

	public void doNavigate(String widgetId, String memento) {
		widget.setFocus();
	}

	public void doLoadState(Memento memento) {
	}

	public void doSaveState(Memento memento) {
	}

	public void doUpdateView(List<String> mementoPaths) {
		if (widget instanceof SWTWidget && !widget.isDisposed()) {
			((SWTWidget) widget).update();
		}
	}

	public void doUpdateValidationResults(List<ValidationResult> results) {
	}
}
