/*
 * String keys that bind the importer and exporter pages to their widgets, to the memento entries
 * that keep user input, and to the data model. WIDGETID values name widgets, MEMENTOID and MEMENTO
 * values name stored entries. The remaining values are XML attribute names, path kinds, file-name
 * pieces and button texts. Some widget ids are reused as memento keys, so changing one string can
 * change both where a widget is found and where its value is stored.
 */
package eb.tresos.splitimex.utils;

/**
 * Holds the String constants (page, widget and memento ids, labels and
 * attribute names) used by the split importer and exporter.
 */

public class Constants {

    /**
     * Each page returns one of these from doGetId, and the two values must differ.
     */
    public static final String EXPORT_ID = "ExportPage";
    public static final String IMPORT_ID = "ImportPage";

    public static final String WIDGETID_GROUP = "GroupWidget1";
    public static final String WIDGETID_GROUP3 = "GroupWidget3";

    public static final String WIDGETID_BROWSER = "Browser1";

    public static final String MEMENTOID_BROWSER = "Browser1";

    /**
     * The import and export folder fields use different keys, so each page remembers its own
     * folder.
     */
    public static final String MEMENTOID_BROWSER_TEXT_IMPORT = "TextFieldImportMementoId";
    public static final String MEMENTOID_BROWSER_TEXT_EXPORT = "TextFieldExportMementoId";

    public static final String MEMENTOID_INPUT_FILE_LIST = "ImporterInputFiles";
    public static final String MEMENTO_INPUT_FILE_PATH_TAG = "Path";

	public static final String WIDGETID_AUTOSAR_VERSION_LABEL = "LabelForAutosarVersion";
	public static final String MEMENTO_AUTOSAR_VERSION_LABEL = "MementoForAutosarVersion";

	public static final String WIDGETID_BROWSE_LABEL = "LabelForBrowse";
	public static final String WIDGETID_BROWSE_BUTTON = "ButtonForBrowse";

	public static final String WIDGETID_AUTOSAR_VERSION_COMBOBOX = "ComboBoxForAutosarVersion";
	public static final String WIDGETID_EXCLUDE_OR_INCLUDE_FILE_LABEL = "LabelForTextFieldExcludeOrInclude";
	/**
	 * ImportPage passes this value both as the widget id and as the memento key of the pattern
	 * field.
	 */
	public static final String WIDGETID_EXCLUDE_OR_INCLUDE_TEXT = "TextFieldForExcludedOrIncludedPatterns";

    public static final String WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX = "ComboBoxForExcludedOrIncludedPatterns";

    public static final String WIDGETID_BROWSE_FIELD = "BrowseFieldWidget";
	public static final String WIDGETID_IMPORT_BROWSE_FIELD = "BrowseFieldWidgetImport";

    public static final String WIDGETID_IMPORT_BROWSE_LABEL = "BrowseFieldWidgetImportLabel";

    public static final String WIDGETID_IMPORT_STRATEGY_COMBO = "ComboImportStrategy";
    public static final String WIDGETID_IMPORT_STRATEGY_LABEL = "LabelImportStrategy";

	public static final String WIDGETID_TAGS_TABLE = "TagsTable";
	/**
	 * Despite its prefix, this holds display text for the tags table, not an id.
	 */
	public static final String WIDGETID_TAGS_TABLE_LABEL = "Expected files and content";
    public static final String WIDGETID_SPILTAG_TABLE = "ExporterOutputFolderPathWidgetID";
    public static final String WIDGETID_SPLITTAG_TABLE_LABEL = "Splittag and Output folder path";
    public static final String WIDGETID_SPLITTAG_TABLE_TOOLTIP = "Specify Splittag and Output folder path to export Splittag files into different folders";
    /**
     * These texts prefill new rows of the splittag table until the user types a tag and a path.
     */
    public static final String DEFAULT_VALUE_SPLITTAG_ID_COLUMN = "Enter splittag...";
    public static final String DEFAULT_VALUE_SPLITTAG_PATH_COLUMN = "Enter the output path...";
    /**
     * SplitableTableUtils rebuilds the child memento under this key on each run; the TAG, FILE and
     * PATH keys below name the values stored in each row.
     */
    public static final String MEMENTO_TABLE = "TableMemento";
    public static final String MEMENTO_COLUMN_TAG = "TagMemento";
    public static final String MEMENTO_COLUMN_FILE = "FileMemento";
    public static final String MEMENTO_COLUMN_PATH = "PathMemento";
    public static final String MEMENTO_TABLE_EXPORT = "ExportOutputTableMemento";
    public static final String MEMENTO_SPLITTAG_ID = "SplittagIdMemento";
    public static final String MEMENTO_SPLITTAG_PATH = "SplittagPathMemento";


    public static final String MEMENTOID_AUTOSAR_VERSION_COMBOBOX = "MementoAutosarVersionComboBox";
	/**
	 * Both constants hold the same string, so a value written under one is read back under the
	 * other.
	 */
	public static final String MEMENTOID_BROWSE_FIELD = "BrowseFieldMemento";
	public static final String MEMENTOID_BROWSE_BUTTON = "BrowseFieldMemento";
    public static final String MEMENTOID_IMPORT_STRATEGY_COMBO = "MementoImportStrategy";

    /**
     * ImportPage offers only the Merge value in its strategy combo.
     */
    public static final String IMPORT_STRATEGY_REPLACE = "Replace";
    public static final String IMPORT_STRATEGY_MERGE = "Merge";


    /**
     * The combo shows Include and Exclude, and a page without a stored choice starts on Exclude.
     */
    public static final String MEMENTOID_INCLUDE_OR_EXCLUDE_COMBOBOX = "MementoIncludeOrExportFilePattern";
    public static final String INCLUDE_FILE_PATTERN = "Include";
    public static final String EXCLUDE_FILE_PATTERN = "Exclude";

    public static final String XML_ID = "id";
    public static final String XML_CD_V = "cd:v";

    public static final String XML_NAME = "name";


    /**
     * getFileName appends this after the splittag, and it carries the leading dot.
     */
    public static final String FILE_EXTENSION_ARXML = ".arxml";

    /**
     * The Java literal holds one backslash followed by config.
     */
    public static final String PATH_CONFIG = "\\config";
    public static final String PATH_ASPATH = "ASPath";
    /**
     * addTagToMap passes this as the path kind to DCtxt.getPath, so the table lists XPath strings.
     */
    public static final String PATH_XPATH = "XPath";
    /**
     * Name of the custom attribute that is read from every data-model node when grouping by
     * splittag.
     */
    public static final String SPLITTAG_ATTR_ID = "splittag";
    public static final String LABEL_ATTR_ID = "label";

    /**
     * Used as a splittag for calculated values; getFileName joins it with an underscore instead of
     * a dot.
     */
    public static final String LABEL_ATTR_CALCULATED = "STUDIO_CALCULATED";

    public static final String PREFIX_SPLITTAG = "SPLITTAG_";

    public static final String ADD_EDIT_BUTTON_NAME = "Add/Edit..";

    public static final String ADD_BUTTON_NAME= "Add..";

    public static final String REMOVE_BUTTON_NAME = "Remove";

    public static final String ADD_EDIT_BUTTON_TOOLTIP_TEXT = "Edits the selected entry(s) Output folder path, opening a file selection dialog \nAdds to a new row if no rows are selected";

    public static final String WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX_LABEL = "LabelForComboExcludeOrInclude";

    // Mementos for importer checkboxes
    public static final String MEMENTOID_FILTER_MANUAL_LABEL = "LabelForManual";
    public static final String MEMENTOID_FILTER_CALCULATED_LABEL = "LableForCalculated";
    public static final String MEMENTOID_FILTER_IMPORTED_LABEL = "LableForImported";
    public static final String MEMENTOID_FILTER_DEFAULT_LABEL = "LableForDefault";
    public static final String MEMENTOID_FILTER_RECOMMENDED_LABEL = "LableForRecommended";
    public static final String MEMENTOID_FILTER_PRECONFIG_LABEL = "LableForPreconfigure";


    public static final String MEMENTOID_FILTER_MANUAL_CHECKBOX = "ManuallyEdited";
    public static final String MEMENTOID_FILTER_CALCULATED_CHECKBOX = "AutoCalculated";
    public static final String MEMENTOID_FILTER_IMPORTED_CHECKBOX = "Imported";
    public static final String MEMENTOID_FILTER_DEFAULT_CHECKBOX = "Default";
    public static final String MEMENTOID_FILTER_PRECONFIGURED_CHECKBOX = "PreConfigured";
    public static final String MEMENTOID_FILTER_RECOMMENDED_CHECKBOX = "Recommended";

    /**
     * Matches the names getFileName builds for calculated values: module Can gives
     * Can_STUDIO_CALCULATED.arxml, which this glob excludes by default.
     */
    public static final String EXCLUDE_PATTERNS_DEFAULT = "*_STUDIO_CALCULATED.arxml";

}
