// Plain stand-in for the host tool's API: the base of the factory's widgets, wrapping one SWT control
// that shows the value its controller's memento id holds in the root memento.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class SWTWidget implements ISWTWidget {

	private final String widgetId;
	private final Control control;
	private SWTWidgetController controller;

	protected SWTWidget(String widgetId, Control control) {
		this.widgetId = widgetId;
		this.control = control;
	}

	public String getWidgetId() {
		return widgetId;
	}

	public Control getControl() {
		return control;
	}

	public Composite getParent() {
		return control.getParent();
	}

	public void setController(AbstractWidgetController controller) {
		this.controller = (SWTWidgetController) controller;
	}

	public SWTWidgetController getController() {
		return controller;
	}

	public boolean setFocus() {
		return control.setFocus();
	}

	public void setEnabled(boolean enabled) {
		control.setEnabled(enabled);
	}

	public boolean isEnabled() {
		return control.isEnabled();
	}

	public boolean isDisposed() {
		return control.isDisposed();
	}

	public void setToolTipText(String text) {
		control.setToolTipText(text);
	}

	public void setLayoutData(Object data) {
		control.setLayoutData(data);
	}

	public void setVisible(boolean visible) {
		control.setVisible(visible);
	}

	/** The stored value, "" when there is none. */
	protected String getValue() {
		String value = controller.getMemento().getString(controller.getMementoId());
		return value == null ? "" : value;
	}

	/** Stores a value the user entered through the operation handler, which re-validates. */
	protected void store(String value) {
		if (!value.equals(getValue())) {
			controller.getBackend().getMementoOperationHandler().setString("/" + controller.getMementoId(), value);
		}
	}

	/** Shows the current memento content. */
	protected abstract void update();
}
