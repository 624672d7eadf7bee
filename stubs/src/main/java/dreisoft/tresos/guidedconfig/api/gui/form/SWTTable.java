// Plain stand-in for the host tool's API: a table whose rows are the row children of its memento,
// one column per description. Editable cells open an editor on double-click; Add appends a row
// with each column's default text, Remove drops the selected rows; all changes go through the
// operation handler. A row selection is sent to the backend's listeners for the widget id.
package dreisoft.tresos.guidedconfig.api.gui.form;

import dreisoft.tresos.guidedconfig.api.gui.eventing.TableSelectionEvent;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public class SWTTable extends SWTWidget {

	protected final Table table;
	private final SWTColumnDescription[] columns;
	private final SWTWidgetLayoutData layoutData;
	private final TableEditor editor;

	public SWTTable(Composite parent, String widgetId, String label, int rows, SWTColumnDescription[] columns,
			boolean add, boolean remove) {
		super(widgetId, new Composite(parent, SWT.NONE));
		this.columns = columns;
		Composite box = (Composite) getControl();
		box.setLayout(new GridLayout(2, false));
		Label title = new Label(box, SWT.NONE);
		title.setText(label);
		title.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		table = new Table(box, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		table.setHeaderVisible(true);
		for (SWTColumnDescription column : columns) {
			TableColumn tableColumn = new TableColumn(table, SWT.NONE);
			tableColumn.setText(column.getLabel());
			tableColumn.setWidth(column.getWidth());
		}
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1);
		data.heightHint = table.getHeaderHeight() + rows * table.getItemHeight();
		table.setLayoutData(data);
		table.addListener(SWT.Selection, e -> fireSelection());
		table.addListener(SWT.MouseDoubleClick, e -> edit(new Point(e.x, e.y)));
		editor = new TableEditor(table);
		editor.grabHorizontal = true;
		if (add) {
			button(box, "Add").addListener(SWT.Selection, e -> addRow());
		}
		if (remove) {
			button(box, "Remove").addListener(SWT.Selection, e -> removeRows());
		}
		layoutData = new SWTWidgetLayoutData(box);
	}

	public SWTWidgetLayoutData getLayoutData() {
		return layoutData;
	}

	public Memento[] getSelectedMementos() {
		int[] selection = table.getSelectionIndices();
		List<Memento> rows = getRows();
		Memento[] selected = new Memento[selection.length];
		for (int i = 0; i < selection.length; i++) {
			selected[i] = rows.get(selection[i]);
		}
		return selected;
	}

	public int[] getSelections() {
		return table.getSelectionIndices();
	}

	protected void update() {
		List<Memento> rows = getRows();
		table.setItemCount(rows.size());
		for (int r = 0; r < rows.size(); r++) {
			for (int c = 0; c < columns.length; c++) {
				String value = rows.get(r).getString(columns[c].getMementoId());
				table.getItem(r).setText(c, value == null ? "" : value);
			}
		}
	}

	private List<Memento> getRows() {
		return getController().getMemento().setMemento(getController().getMementoId()).getChildren();
	}

	private static Button button(Composite parent, String text) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text);
		return button;
	}

	private void fireSelection() {
		getController().getBackend().fireSelectionEvent(new TableSelectionEvent(getWidgetId()));
	}

	private void addRow() {
		Memento row = getController().getMemento().setMemento(getController().getMementoId()).setMemento();
		for (SWTColumnDescription column : columns) {
			row.setString(column.getMementoId(), column.getDefaultText());
		}
		getController().getBackend().getMementoOperationHandler().informValueChange(new String[] { row.getPath() });
	}

	private void removeRows() {
		Memento memento = getController().getMemento().getMemento(getController().getMementoId());
		for (Memento row : getSelectedMementos()) {
			memento.unsetMemento(row);
		}
		table.deselectAll();
		getController().getBackend().getMementoOperationHandler().informValueChange(new String[] { memento.getPath() });
		fireSelection();
	}

	/** Opens a text editor on the editable cell at the point; Enter or leaving it stores the text. */
	private void edit(Point point) {
		TableItem item = table.getItem(point);
		for (int c = 0; item != null && c < columns.length; c++) {
			if (columns[c].isEditable() && item.getBounds(c).contains(point)) {
				final String path = getRows().get(table.indexOf(item)).getPath() + "/" + columns[c].getMementoId();
				final Text text = new Text(table, SWT.NONE);
				text.setText(item.getText(c));
				text.selectAll();
				editor.setEditor(text, item, c);
				text.setFocus();
				Listener done = new Listener() {
					private boolean stored;

					public void handleEvent(Event e) {
						if (!stored) {
							stored = true;
							String value = text.getText();
							text.dispose();
							getController().getBackend().getMementoOperationHandler().setString(path, value);
						}
					}
				};
				text.addListener(SWT.DefaultSelection, done);
				text.addListener(SWT.FocusOut, done);
			}
		}
	}
}
