// Plain stand-in for the host tool's API: a widget of a wizard page with its id and controller.
package dreisoft.tresos.guidedconfig.api.gui.form;

import org.eclipse.swt.widgets.Composite;

public interface ISWTWidget {

	String getWidgetId();

	Composite getParent();

	void setController(AbstractWidgetController controller);

	boolean setFocus();

	void setEnabled(boolean enabled);

	boolean isEnabled();

	boolean isDisposed();
}
