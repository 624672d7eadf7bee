// Plain stand-in for the host tool's API: the host's own user interface texts.
package dreisoft.tresos.lib2.generated.nls;

public final class Lib2NLS {

	private Lib2NLS() {
	}

	public static String TXT_SELECT_FILE() {
		return "Select a folder";
	}

	public static String TXT_BROWSE_DESCRIPTION() {
		return "Opens a dialog to select a folder";
	}

	public static String ACTION_VARIABLES() {
		return "Variables..";
	}

	public static String TXT_VARIABLES_DESCRIPTION() {
		return "Appends a variable to the selected paths";
	}

	public static String TOOLTIP_TABLE_REMOVE() {
		return "Removes the selected entries";
	}
}
