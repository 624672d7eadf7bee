// Plain stand-in for the host tool's API: a group of widgets (two column grid) inside the client
// composite of a titled FixedSection, so getParent().getParent() is the section.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.lib2.form.swt.FixedSection;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class SWTGroup extends Composite implements ISWTWidget {

	private final String widgetId;
	private SWTWidgetController controller;

	public SWTGroup(Composite client, String widgetId) {
		super(client, SWT.NONE);
		this.widgetId = widgetId;
		setLayout(new GridLayout(2, false));
	}

	public String getWidgetId() {
		return widgetId;
	}

	public void setController(AbstractWidgetController controller) {
		this.controller = (SWTWidgetController) controller;
	}

	public SWTWidgetController getController() {
		return controller;
	}

	/** Expands or collapses the section. */
	public void setExpanded(boolean expanded) {
		FixedSection section = (FixedSection) getParent().getParent();
		section.setExpanded(expanded);
		section.getParent().layout(true, true);
	}
}
