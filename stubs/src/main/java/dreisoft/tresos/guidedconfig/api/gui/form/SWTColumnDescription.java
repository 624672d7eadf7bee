// Plain stand-in for the host tool's API: a table column showing one value of each row memento; a
// new row gets the default text. Columns are read-only unless set editable.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory.TextFormat;

public class SWTColumnDescription {

	private final String label;
	private final String mementoId;
	private final int width;
	private final String defaultText;
	private boolean editable;

	public SWTColumnDescription(String label, String mementoId, TextFormat format, int width, String defaultText) {
		this.label = label;
		this.mementoId = mementoId;
		this.width = width;
		this.defaultText = defaultText;
	}

	public String getLabel() {
		return label;
	}

	public String getMementoId() {
		return mementoId;
	}

	public int getWidth() {
		return width;
	}

	public String getDefaultText() {
		return defaultText;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
