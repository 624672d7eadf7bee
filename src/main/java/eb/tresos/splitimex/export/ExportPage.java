/*
 * Builds the export page of a guided configuration wizard as three groups stacked in the parent
 * composite. The first group holds an output folder browser, an add folder widget and an AUTOSAR
 * version combo. The second holds a row of filter checkboxes, and the third a three-column tree
 * table. Both folder widget controllers are given the same memento key, and the combo and the
 * ManuallyEdited checkbox get default values only when their memento holds nothing yet. The table
 * is not filled here: its content is rebuilt through SplitableTableUtils.createTagsTable and
 * refreshed each time the enclosing FixedSection is expanded.
 */
package eb.tresos.splitimex.export;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.GroupDecoration;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.GroupLayout;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;
import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TreeTableFlags;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTCheckBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTComboBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTreeTable;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.lib2.form.swt.FixedSection;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;

import eb.tresos.splitimex.controllers.AddFolderWidget;
import eb.tresos.splitimex.controllers.AddFolderWidgetController;
import eb.tresos.splitimex.controllers.BrowseFolderWidget;
import eb.tresos.splitimex.controllers.BrowseFolderWidgetController;
import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;
import eb.tresos.splitimex.utils.SplitableTableUtils;
import eb.tresos.splitimex.utils.SplitableUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.events.ExpansionEvent;
import org.eclipse.ui.forms.events.IExpansionListener;

public class ExportPage extends AbstractPage {

	/**
	 * Width of the tag column only; the file and path columns pass their widths of 200 and 500
	 * directly.
	 */
	private static final int COLUMN_WIDTH = 100;
	/**
	 * Memento key passed to both the browse and the add folder controllers, so they are bound to
	 * the same stored value.
	 */
	private static final String BROWSE_MEMENTO = "BrowseMemento";
	/**
	 * Static, so this one description object is reused by every ExportPage instance; the image
	 * names and flag arrays are passed by position to the constructor.
	 */
	private static final SWTTreeColumnDescription TREE_COLUMN_TAGS = new SWTTreeColumnDescription(
			SplitableImpExpNLS.LABEL_COLUMN_TAG(),
			"TagMemento",
			TextFormat.TREE,
			COLUMN_WIDTH,
			null,
			"empty",
			null,
			false,
			new String[] { "methpro_obj.gif", "purple.gif",
					"html_tag_obj.gif" },
			new boolean[] { true,false },
			false,
			new boolean[] { true });

	/**
	 * Set read-only in doCreateControls before the table is built; because the field is static,
	 * that change persists for all later pages.
	 */
	private static final SWTTreeColumnDescription TREE_COLUMN_FILE = new SWTTreeColumnDescription(
			SplitableImpExpNLS.LABEL_COLUMN_FILE(), "FileMemento",
			TextFormat.TREE, 200, "error: invalid tag");

	/**
	 * Typed as SWTColumnDescription but holds a tree column description; unlike the other two
	 * columns it uses TEXT format.
	 */
	private static final SWTColumnDescription TREE_COLUMN_PATH = new SWTTreeColumnDescription(
			SplitableImpExpNLS.LABEL_COLUMN_PATH(),
			"PathMemento",
			TextFormat.TEXT,
			500,
			null,
			"no path",
			null,
			false,
			new String[] { "methpro_obj.gif", "purple.gif",
					"html_tag_obj.gif" },
			new boolean[] { false },
			false,
			new boolean[] { false });

	/**
	 * Fixed identifier string returned for this page.
	 */
	public String doGetId() {
		return "ExportPage";
	}

	@Override
	public String doGetTitle() {
		return SplitableImpExpNLS.TITLE_EXPORT();
	}

	@Override
	public String doGetDescription() {
		return SplitableImpExpNLS.TOOLTIP_EXPORT();
	}
	
	/**
	 * Order matters: each group is created before its children, the table is created before the
	 * expansion listener that refreshes it, and pack and layout run last once every widget exists.
	 */
	@Override
	protected void doCreateControls(Composite parent) {
		
		final WidgetFactory factory = getWidgetFactory();

		// Adapts the parent with the toolkit for its display before any child widget is added.
		TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
		tft.adapt(parent);

		SWTGroup group = factory.createGroup(parent, "GroupWidget2",
				GroupDecoration.TITLE, GroupLayout.VERTICAL,
				SplitableImpExpNLS.TITLE_EXPORT_DATA_GROUP());

		SWTLabel label = factory.createLabel(group, "LabelForBrowse",
				"LabelForBrowse", SplitableImpExpNLS.LABEL_BROWSE());

		label.setToolTipText("Browse for the output folder");
		label.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false));

		// The browse and add widgets share the text field memento id "TextFieldExportMementoId" as
		// well as BROWSE_MEMENTO.
		final BrowseFolderWidget browseFolderWidget = new BrowseFolderWidget(
				"BrowseFieldWidget", group, "TextFieldExportMementoId", factory);
		final BrowseFolderWidgetController browseFolderWidgetController = new BrowseFolderWidgetController(
				browseFolderWidget, BROWSE_MEMENTO);
		// A controller only takes part once it is registered with the factory; constructing it
		// alone is not enough.
		factory.registerWidgetController(browseFolderWidgetController);

		factory.createSpacer(group, 2, 1);

		final AddFolderWidget addFolderWidget = new AddFolderWidget(
				"BrowseFieldWidgetImport", group, "TextFieldExportMementoId",
				factory);

		final AddFolderWidgetController addFolderWidgetController = new AddFolderWidgetController(
				addFolderWidget, BROWSE_MEMENTO);
		factory.registerWidgetController(addFolderWidgetController);

		label = factory.createLabel(group, "LabelForAutosarVersion",
				"MementoForAutosarVersion",
				SplitableImpExpNLS.LABEL_AUTOSAR_VERSION());
		label.setToolTipText("Set the AUTOSAR version");

		// The list of choices comes from SplitableUtil.getAutosarVersionTypes, and the same key is
		// then used to read the stored memento value.
		final SWTComboBox comboBox = factory.createCombo(group,
				"ComboBoxForAutosarVersion", "MementoAutosarVersionComboBox",
				TextFormat.TEXT, SplitableUtil.getAutosarVersionTypes());
		comboBox.setVisible(true);
		// select the default AUTOSAR version when no value has been stored yet
		if (comboBox.getController().getMemento().getString("MementoAutosarVersionComboBox") == null) {
			comboBox.getController().doSetValue(SplitableUtil.getDefaultAutosarVersion());
		}

		SWTGroup filter = factory.createGroup(parent, "GroupWidget4",
				GroupDecoration.TITLE, GroupLayout.VERTICAL,
				SplitableImpExpNLS.FILTER_TITLE_GROUP());
		// Each filter is a label followed by a checkbox whose id and memento key are the same
		// string.
		factory.createLabel(filter, "LableForDefault", "LableForDefault",
				SplitableImpExpNLS.LABEL_FILTER_DEFAULT());
		// Unlike ManuallyEdited, these checkboxes get no default, so they keep whatever value the
		// memento supplies.
		factory.createCheckBox(filter, "Default", "Default");

		factory.createLabel(filter, "LableForPreconfigure",
				"LableForPreconfigure",
				SplitableImpExpNLS.LABEL_FILTER_PRECONFIGURED());
		factory.createCheckBox(filter, "PreConfigured", "PreConfigured");

		factory.createLabel(filter, "LableForRecommended",
				"LableForRecommended",
				SplitableImpExpNLS.LABEL_FILTER_RECOMMENDED());
		factory.createCheckBox(filter, "Recommended", "Recommended");

		factory.createLabel(filter, "LableForCalculated",
				"LableForCalculated",
				SplitableImpExpNLS.LABEL_FILTER_CALCULATED());
		factory.createCheckBox(filter, "AutoCalculated", "AutoCalculated");

		factory.createLabel(filter, "LableForImported", "LableForImported",
				SplitableImpExpNLS.LABEL_FILTER_IMPORTED());
		factory.createCheckBox(filter, "Imported", "Imported");

		factory.createLabel(filter, "LabelForManual", "LabelForManual",
				SplitableImpExpNLS.LABEL_FILTER_MANUAL());

		SWTCheckBox checkbox = factory.createCheckBox(filter, "ManuallyEdited",
				"ManuallyEdited");

		// check "ManuallyEdited" by default when no value has been stored yet
		String oldValue = checkbox.getController().getMemento()
				.getString("ManuallyEdited");
		// A null result means the memento holds no value yet; a stored false is a non-null string
		// and is kept, so the user's choice survives reopening the page.
		if (oldValue == null) {
			checkbox.getController().doSetValue(true);
		}

		SWTGroup tagGroup = factory.createGroup(parent, "GroupWidget3",
				GroupDecoration.TITLE, GroupLayout.VERTICAL,
				SplitableImpExpNLS.TITLE_GROUP_TABLE_VALUES());

		// Must run before createTreeTable, which receives the column descriptions in colDescs.
		TREE_COLUMN_FILE.setEditable(false);
		SWTColumnDescription[] colDescs = new SWTColumnDescription[] {
				TREE_COLUMN_TAGS, TREE_COLUMN_FILE, TREE_COLUMN_PATH };

		final SWTTreeTable table = factory.createTreeTable(tagGroup,
				"TagsTable", "TableMemento", 
				 "Expected files and content", 10 ,colDescs, 
				new TreeTableFlags[] {TreeTableFlags.SHOW_READONLY_ROW_CONTENT,TreeTableFlags.HIDE_DEFAULT_ICONS,
						TreeTableFlags.HIDE_COLUMN_TYPE_ICON});

		// The three flags passed above control read-only row display and icon hiding; this call
		// only turns off the grid lines.
		table.setLinesVisible(false);

		// rebuild the tags table whenever the enclosing section is expanded
		FixedSection section = null;
		// Only the grandparent of tagGroup is checked; if it is not a FixedSection, no listener is
		// added and the table is never rebuilt on expansion.
		if (tagGroup.getParent().getParent() instanceof FixedSection) {
			section = (FixedSection) tagGroup.getParent().getParent();
			if (section != null) {
				final FixedSection finalSection = section;
				section.addExpansionListener(new IExpansionListener() {

					@Override
					public void expansionStateChanging(ExpansionEvent e) {
					}

					@Override
					public void expansionStateChanged(ExpansionEvent e) {
						// Collapsing the section also fires this event, so the expanded state is
						// checked and the table is rebuilt only on expansion.
						if (finalSection.isExpanded()) {
							SplitableTableUtils.createTagsTable();
							// Refresh runs after createTagsTable so the tree shows the newly built
							// content.
							table.refresh();
						}
					}
				});
			}
		}
		
		// Starts the table group collapsed.
		tagGroup.setExpanded(false);
		parent.pack();
		// Laid out again through the factory after pack, once all three groups are in place.
		factory.layout(parent);
	}

}
