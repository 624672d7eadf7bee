/*
 * Serves the user interface texts of the split importer and exporter as static accessors, each
 * returning the bundle entry whose key is the accessor's own name. The static block registers the
 * bundle with ResourceHandler the first time the class is used, before any accessor can run. Each
 * accessor then resolves its key through getMessage against that one registration, so the class
 * holds no state of its own beyond it.
 */
package eb.tresos.splitimex.generated.nls;

import dreisoft.tresos.lib2.util.ResourceHandler;

/**
 * The user interface texts of the split importer and exporter, looked up by key in the bundle
 * SplitableImpExpNLS.properties.
 */
@SuppressWarnings("nls")
public class SplitableImpExpNLS {

	static { // static constructor
		// This key must stay equal to the one getMessage passes to ResourceHandler.
		ResourceHandler.registerResourceBundle("SplitableImpExpNLS", "eb.tresos.splitimex.generated.resources.SplitableImpExpNLS",
				SplitableImpExpNLS.class.getClassLoader());
	}

	/**
	 * Looks the key up in the bundle registered as "SplitableImpExpNLS" and passes an empty
	 * argument array, so no placeholders are filled in. This name must match the one in the static
	 * block, or every accessor reads from a bundle that was never registered here.
	 */
	private static String getMessage(String key) {
		return ResourceHandler.getMessage("SplitableImpExpNLS", key, new Object[] {});
	}

	/**
	 * Each accessor's key is the same text as its method name, for example TITLE_EXPORT reads the
	 * entry TITLE_EXPORT. Renaming one without the other makes the accessor read another entry, or
	 * an entry that does not exist.
	 */
	public static String TITLE_EXPORT() {
		return getMessage("TITLE_EXPORT");
	}

	public static String TOOLTIP_EXPORT() {
		return getMessage("TOOLTIP_EXPORT");
	}

	public static String TITLE_EXPORT_DATA_GROUP() {
		return getMessage("TITLE_EXPORT_DATA_GROUP");
	}

	public static String LABEL_BROWSE() {
		return getMessage("LABEL_BROWSE");
	}

	public static String LABEL_AUTOSAR_VERSION() {
		return getMessage("LABEL_AUTOSAR_VERSION");
	}

	public static String FILTER_TITLE_GROUP() {
		return getMessage("FILTER_TITLE_GROUP");
	}

	public static String LABEL_FILTER_DEFAULT() {
		return getMessage("LABEL_FILTER_DEFAULT");
	}

	public static String LABEL_FILTER_PRECONFIGURED() {
		return getMessage("LABEL_FILTER_PRECONFIGURED");
	}

	public static String LABEL_FILTER_RECOMMENDED() {
		return getMessage("LABEL_FILTER_RECOMMENDED");
	}

	public static String LABEL_FILTER_CALCULATED() {
		return getMessage("LABEL_FILTER_CALCULATED");
	}

	public static String LABEL_FILTER_IMPORTED() {
		return getMessage("LABEL_FILTER_IMPORTED");
	}

	public static String LABEL_FILTER_MANUAL() {
		return getMessage("LABEL_FILTER_MANUAL");
	}

	public static String TITLE_GROUP_TABLE_VALUES() {
		return getMessage("TITLE_GROUP_TABLE_VALUES");
	}

	public static String LABEL_COLUMN_TAG() {
		return getMessage("LABEL_COLUMN_TAG");
	}

	public static String LABEL_COLUMN_FILE() {
		return getMessage("LABEL_COLUMN_FILE");
	}

	public static String LABEL_COLUMN_PATH() {
		return getMessage("LABEL_COLUMN_PATH");
	}

	/**
	 * The split-tag column keys are kept apart from the LABEL_COLUMN_* keys above. Each set has
	 * its own entries in the bundle, so changing one does not change the other.
	 */
	public static String SPLITTAG_ID_COLUMN() {
		return getMessage("SPLITTAG_ID_COLUMN");
	}

	public static String SPLITTAG_COLUMN_PATH() {
		return getMessage("SPLITTAG_COLUMN_PATH");
	}

	/**
	 * Texts from here down belong to the import page. The keys above serve the export page.
	 */
	public static String TITLE_IMPORT() {
		return getMessage("TITLE_IMPORT");
	}

	public static String TOOLTIP_IMPORT() {
		return getMessage("TOOLTIP_IMPORT");
	}

	public static String IMPORT_TITLE_GROUP() {
		return getMessage("IMPORT_TITLE_GROUP");
	}

	public static String LABEL_IMPORT_BROWSE() {
		return getMessage("LABEL_IMPORT_BROWSE");
	}

	public static String TOOLTIP_OUTPUT_FOLDER() {
		return getMessage("TOOLTIP_OUTPUT_FOLDER");
	}

	public static String LABEL_FILE_PATTERNS() {
		return getMessage("LABEL_FILE_PATTERNS");
	}

	public static String TOOLTIP_EXCLUDED() {
		return getMessage("TOOLTIP_EXCLUDED");
	}

	public static String LABEL_EXCLUDE_OR_INCLUDE() {
		return getMessage("LABEL_EXCLUDE_OR_INCLUDE");
	}

	public static String TOOLTIP_EXCLUDE_INCLUDE_COMBO() {
		return getMessage("TOOLTIP_EXCLUDE_INCLUDE_COMBO");
	}

	public static String LABEL_IMPORT_STRATEGY() {
		return getMessage("LABEL_IMPORT_STRATEGY");
	}

	public static String TOOLTIP_IMPORT_STRATEGY() {
		return getMessage("TOOLTIP_IMPORT_STRATEGY");
	}
}
