// Plain stand-in for the host tool's API: the base of a wizard page's backend. It holds the root
// memento and its operation handler, the registered widget controllers and the selection listeners
// by widget id; the host calls doShowPage, doValidate and doRun.
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.guidedconfig.api.memento.MementoOperationHandler;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractBackend {

	private final Memento memento = new Memento();
	private final MementoOperationHandler mementoOperationHandler = new MementoOperationHandler(this);
	private final List<AbstractWidgetController> controllers = new ArrayList<AbstractWidgetController>();
	private final Map<String, List<ISelectionEventListener>> selectionListeners = new HashMap<String, List<ISelectionEventListener>>();

	public Memento getMemento() {
		return memento;
	}

	public MementoOperationHandler getMementoOperationHandler() {
		return mementoOperationHandler;
	}

	/** The host's id of the configuration this wizard works on. */
	public String getConfigurationId() {
		return getClass().getName();
	}

	public void doShowPage(AbstractPage page) {
	}

	public abstract List<ValidationResult> doValidate();

	public abstract List<APIOperationStatus> doRun();

	/** Called by the memento operation handler after a change: re-validates and updates the widgets. */
	public void valueChanged(String[] paths) {
		List<ValidationResult> results = doValidate();
		for (AbstractWidgetController controller : new ArrayList<AbstractWidgetController>(controllers)) {
			controller.doUpdateView(Arrays.asList(paths));
			controller.doUpdateValidationResults(results);
		}
	}

	/** Binds the controller to this backend; it is then told of every change. */
	public void registerWidgetController(AbstractWidgetController controller) {
		controller.setBackend(this);
		if (!controllers.contains(controller)) {
			controllers.add(controller);
		}
	}

	public void addSelectionEventListener(String widgetId, ISelectionEventListener listener) {
		selectionListeners.computeIfAbsent(widgetId, k -> new ArrayList<ISelectionEventListener>()).add(listener);
	}

	/** Sends the event to the listeners of its widget id. */
	public void fireSelectionEvent(WidgetSelectionEvent event) {
		for (ISelectionEventListener listener : selectionListeners.getOrDefault(event.getWidgetId(),
				new ArrayList<ISelectionEventListener>())) {
			listener.selectionChanged(event);
		}
	}
}
