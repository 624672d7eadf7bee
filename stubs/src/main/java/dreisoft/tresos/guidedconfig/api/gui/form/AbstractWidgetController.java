// Plain stand-in for the host tool's API: binds a widget to the backend; the backend calls
// doUpdateView and doUpdateValidationResults after every change of its mementos.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.List;

public abstract class AbstractWidgetController {

	private AbstractBackend backend;

	public AbstractBackend getBackend() {
		return backend;
	}

	/** Set by the backend when the controller is registered with it. */
	public void setBackend(AbstractBackend backend) {
		this.backend = backend;
	}

	/** The backend's root memento. */
	public Memento getMemento() {
		return backend.getMemento();
	}

	public abstract List<String> doGetWidgetIds();

	public abstract boolean doCanShowWidget(String widget);

	public boolean doCanShowMemento(String memento) {
		return false;
	}

	public abstract void doNavigate(String widget, String memento);

	public abstract void doLoadState(Memento memento);

	public abstract void doSaveState(Memento memento);

	/** Called with the changed memento paths. */
	public abstract void doUpdateView(List<String> mementoPaths);

	public abstract void doUpdateValidationResults(List<ValidationResult> results);

	public void doUpdateData() {
	}

	/** Called when the widget is disposed. */
	public void doWidgetIsDisposed() {
	}
}
