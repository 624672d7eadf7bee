/*
 * Builds the controls of the import wizard page and supplies its id, title and description.
 * doCreateControls fills one titled, vertical group with a folder browser, a file-pattern text
 * field, an include/exclude combo and an import-strategy combo. Each field first reads any value
 * already stored in its widget controller's memento. A default is written only when nothing usable
 * is stored, so earlier choices survive reopening the page. The parent is laid out once, after
 * every widget exists.
 */
package eb.tresos.splitimex.importer;

import static eb.tresos.splitimex.utils.Constants.*;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTComboBox;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTLabel;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTText;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;

import eb.tresos.splitimex.controllers.AddFolderWidget;
import eb.tresos.splitimex.controllers.AddFolderWidgetController;
import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;

import org.eclipse.swt.widgets.Composite;

/**
 * A wizard page whose widgets are created through the page's WidgetFactory rather than directly
 * through SWT.
 */
public class ImportPage extends AbstractPage {

    private static final String BROWSE_MEMENTO = "BrowseMemento";
    private static final String GROUP_WIDGET = "GroupWidget";


    @Override
    public String doGetId() {
        // The same id string is declared next to EXPORT_ID, which keeps the two pages apart.
        return IMPORT_ID;
    }

    @Override
    public String doGetTitle() {
        return SplitableImpExpNLS.TITLE_IMPORT();
    }

    @Override
    public String doGetDescription() {
        return SplitableImpExpNLS.TOOLTIP_IMPORT();
    }

    @Override
    protected void doCreateControls(Composite parent) {
        WidgetFactory factory = getWidgetFactory();

        // The parent composite is adapted to the form toolkit of its display before any child is
        // created on it.
        TresosFormToolkit tft = TresosFormToolkit.get(parent.getDisplay());
        tft.adapt(parent);


        final SWTGroup group = factory.createGroup(parent, GROUP_WIDGET, WidgetFactory.GroupDecoration.TITLE, WidgetFactory.GroupLayout.VERTICAL, SplitableImpExpNLS.IMPORT_TITLE_GROUP());

        SWTLabel label = factory.createLabel(group, WIDGETID_IMPORT_BROWSE_LABEL, WIDGETID_IMPORT_BROWSE_LABEL, SplitableImpExpNLS.LABEL_IMPORT_BROWSE());
        label.setToolTipText(SplitableImpExpNLS.TOOLTIP_OUTPUT_FOLDER());



        // The folder browser stores its value under MEMENTOID_BROWSER_TEXT_IMPORT, a key separate
        // from the export page's text field.
        AddFolderWidget addFolderWidget = new AddFolderWidget(WIDGETID_IMPORT_BROWSE_FIELD, group, MEMENTOID_BROWSER_TEXT_IMPORT, factory);

        AddFolderWidgetController addFolderWidgetController = new AddFolderWidgetController(addFolderWidget, BROWSE_MEMENTO);
        // The controller is handed to the factory, as the include/exclude combo's controller is
        // further down.
        factory.registerWidgetController(addFolderWidgetController);

        factory.createSpacer(group, 2, 1);


        label = factory.createLabel(group, WIDGETID_EXCLUDE_OR_INCLUDE_FILE_LABEL,
                WIDGETID_EXCLUDE_OR_INCLUDE_FILE_LABEL, SplitableImpExpNLS.LABEL_FILE_PATTERNS());
        SWTText patternsTextField = factory.createText(group, WIDGETID_EXCLUDE_OR_INCLUDE_TEXT,
                WIDGETID_EXCLUDE_OR_INCLUDE_TEXT, WidgetFactory.TextFormat.TEXT);

        // This text field was created with its widget id also used as its memento id, so the
        // stored pattern is read back under that same key.
        String oldValue = patternsTextField.getController().getMemento().getString(WIDGETID_EXCLUDE_OR_INCLUDE_TEXT);

        // Both a missing and an empty stored pattern fall back to *_STUDIO_CALCULATED.arxml, so a
        // user cannot keep this field blank across sessions.
        if (oldValue == null || oldValue.equals(""))
        {
            patternsTextField.getController().doSetValue(EXCLUDE_PATTERNS_DEFAULT);
        }

        label.setToolTipText(SplitableImpExpNLS.TOOLTIP_EXCLUDED());

        label = factory.createLabel(group, WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX_LABEL,
                WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX_LABEL, SplitableImpExpNLS.LABEL_EXCLUDE_OR_INCLUDE());
        label.setToolTipText(SplitableImpExpNLS.TOOLTIP_EXCLUDE_INCLUDE_COMBO());

        SWTComboBox includeOrExcludeCombo = factory.createCombo(group, WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX, MEMENTOID_INCLUDE_OR_EXCLUDE_COMBOBOX,
                WidgetFactory.TextFormat.TEXT, new String[] { INCLUDE_FILE_PATTERN, EXCLUDE_FILE_PATTERN });

        oldValue = includeOrExcludeCombo.getController().getMemento().getString(MEMENTOID_INCLUDE_OR_EXCLUDE_COMBOBOX);

        // Only a missing value triggers the Exclude default; an empty stored string is kept,
        // unlike the pattern text above.
        if (oldValue == null)
        {
            includeOrExcludeCombo.getController().doSetValue(EXCLUDE_FILE_PATTERN);
        }

        factory.registerWidgetController(includeOrExcludeCombo.getController());

        label = factory.createLabel(group, WIDGETID_IMPORT_STRATEGY_LABEL,
                WIDGETID_IMPORT_STRATEGY_LABEL, SplitableImpExpNLS.LABEL_IMPORT_STRATEGY());
        label.setToolTipText(SplitableImpExpNLS.TOOLTIP_IMPORT_STRATEGY());

        // Merge is the only entry offered, so the stored value and the default are both Merge.
        SWTComboBox strategyCombo = factory.createCombo(group, WIDGETID_IMPORT_STRATEGY_COMBO, MEMENTOID_IMPORT_STRATEGY_COMBO, WidgetFactory.TextFormat.TEXT,
                new String[] { IMPORT_STRATEGY_MERGE });

        String strategyComboValue = strategyCombo.getController().getMemento().getString(MEMENTOID_IMPORT_STRATEGY_COMBO);

        if (strategyComboValue == null)
        {
            strategyCombo.getController().doSetValue(IMPORT_STRATEGY_MERGE);
        }


        // Layout runs after the last widget is added, so every row of the group is sized in one
        // pass.
        factory.layout(parent);

    }





}
