// Plain stand-in for the host tool's API: a column of a tree table. The stand-in shows plain rows,
// so the texts, icons and flags after the default text of the long form are not used.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;

public class SWTTreeColumnDescription extends SWTColumnDescription {

	public SWTTreeColumnDescription(String label, String mementoId, TextFormat format, int width, String defaultText) {
		super(label, mementoId, format, width, defaultText);
	}

	public SWTTreeColumnDescription(String label, String mementoId, TextFormat format, int width, String defaultText,
			String emptyText, String toolTip, boolean option, String[] icons, boolean[] iconOptions,
			boolean treeOption, boolean[] treeOptions) {
		super(label, mementoId, format, width, defaultText);
	}
}
