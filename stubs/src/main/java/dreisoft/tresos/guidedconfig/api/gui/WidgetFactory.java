// Plain stand-in for the host tool's API: builds a page's SWT widgets bound to the backend's root
// memento under their memento ids, and registers their controllers with the backend.
package dreisoft.tresos.guidedconfig.api.gui;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTComboBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTable;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTWidgetController;
import dreisoft.tresos.lib2.form.swt.FixedSection;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.widgets.Section;

public class WidgetFactory {

	public enum GroupDecoration { TITLE }

	public enum GroupLayout { VERTICAL }

	public enum TextFormat { TEXT, TREE }

	public enum TreeTableFlags { SHOW_READONLY_ROW_CONTENT, HIDE_DEFAULT_ICONS, HIDE_COLUMN_TYPE_ICON }

	public enum TableFlags { HIDE_INDEX, ACTION_ADD, ACTION_REMOVE, HIDE_COLUMN_TYPE_ICON }

	private final AbstractBackend backend;
	private final Map<String, ISWTWidget> widgets = new HashMap<String, ISWTWidget>();

	public WidgetFactory(AbstractBackend backend) {
		this.backend = backend;
	}

	/** The widget created with this id, or null. */
	public ISWTWidget getWidget(String widgetId) {
		return widgets.get(widgetId);
	}

	/** A titled, collapsible section (expanded) holding the group in its client composite. */
	public SWTGroup createGroup(Composite parent, String widgetId, GroupDecoration decoration, GroupLayout layout,
			String title) {
		FixedSection section = new FixedSection(parent, Section.TITLE_BAR | Section.TWISTIE | Section.EXPANDED);
		section.setText(title);
		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		Composite client = new Composite(section, SWT.NONE);
		client.setLayout(new FillLayout());
		section.setClient(client);
		return bind(new SWTGroup(client, widgetId), null);
	}

	public SWTLabel createLabel(Composite parent, String widgetId, String mementoId, String text) {
		return bind(new SWTLabel(parent, widgetId, text), mementoId);
	}

	public SWTText createText(Composite parent, String widgetId, String mementoId, TextFormat format) {
		return bind(new SWTText(parent, widgetId), mementoId);
	}

	public SWTComboBox createCombo(Composite parent, String widgetId, String mementoId, TextFormat format,
			String[] items) {
		return bind(new SWTComboBox(parent, widgetId, items), mementoId);
	}

	public SWTCheckBox createCheckBox(Composite parent, String widgetId, String mementoId) {
		return bind(new SWTCheckBox(parent, widgetId), mementoId);
	}

	/** An empty cell spanning the given columns and rows of the parent's grid. */
	public void createSpacer(Composite parent, int columns, int rows) {
		new Label(parent, SWT.NONE).setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, columns, rows));
	}

	public SWTTable createTable(Composite parent, String widgetId, String mementoId, String label, int rows,
			SWTColumnDescription[] columns, TableFlags[] flags) {
		return bind(new SWTTable(parent, widgetId, label, rows, columns,
				Arrays.asList(flags).contains(TableFlags.ACTION_ADD),
				Arrays.asList(flags).contains(TableFlags.ACTION_REMOVE)), mementoId);
	}

	public SWTTreeTable createTreeTable(Composite parent, String widgetId, String mementoId, String label, int rows,
			SWTColumnDescription[] columns, TreeTableFlags[] flags) {
		return bind(new SWTTreeTable(parent, widgetId, label, rows, columns), mementoId);
	}

	/** Registers the controller with the backend and has it show the current state. */
	public void registerWidgetController(AbstractWidgetController controller) {
		backend.registerWidgetController(controller);
		controller.doUpdateView(Collections.singletonList("/"));
	}

	public void layout(Composite parent) {
		parent.layout(true, true);
	}

	private <W extends ISWTWidget> W bind(W widget, String mementoId) {
		SWTWidgetController controller = new SWTWidgetController(widget, mementoId);
		widget.setController(controller);
		widgets.put(widget.getWidgetId(), widget);
		registerWidgetController(controller);
		return widget;
	}
}
