// Plain stand-in for the host tool's API: the base of a wizard page. The host binds the page to its
// backend and has it build its controls with a widget factory for that backend.
package dreisoft.tresos.guidedconfig.api.gui.page;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractPage {

	private WidgetFactory widgetFactory;

	public abstract String doGetId();

	public abstract String doGetTitle();

	public abstract String doGetDescription();

	protected abstract void doCreateControls(Composite parent);

	/**
	 * Binds this page to its backend and builds its controls in a new composite (one column grid)
	 * under parent. Must run on the display thread.
	 *
	 * @return the page's composite
	 */
	public Composite createControls(AbstractBackend backend, Composite parent) {
		widgetFactory = new WidgetFactory(backend);
		Composite page = new Composite(parent, SWT.NONE);
		page.setLayout(new GridLayout());
		page.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		doCreateControls(page);
		return page;
	}

	public WidgetFactory getWidgetFactory() {
		return widgetFactory;
	}

	/** The widget the factory created with this id, or null. */
	public ISWTWidget getWidget(String widgetId) {
		return widgetFactory.getWidget(widgetId);
	}
}
