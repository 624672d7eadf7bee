package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;
import dreisoft.tresos.lib2.generated.nls.Lib2NLS;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Text;

/**
 * This ISWTWidget is a text field with a Browse.. button for one folder. The text shows the value
 * stored in the root memento under the text ID; a typed or browsed change is written through the
 * backend's memento operation handler, so the page is validated again.
 */
public class BrowseFolderWidget implements ISWTWidget {

    private Composite parent;
    private String widgetId;
    private String mementoTextId;
    private Composite entry;
    private Text text;
    private BrowseFolderWidgetController controller;

    /**
     * Custom constructor
     */
    public BrowseFolderWidget(String widgetID, Composite parent, String textID,
            WidgetFactory factory) {

        widgetId = widgetID;
        this.parent = parent;
        mementoTextId = textID;
        entry = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        entry.setLayout(layout);
        entry.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));

        text = new Text(entry, SWT.BORDER | SWT.SINGLE);
        text.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
        text.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                storeText();
            }
        });

        Button browseButton = new Button(entry, SWT.PUSH);
        browseButton.setText("Browse..");
        browseButton.setToolTipText(Lib2NLS.TXT_BROWSE_DESCRIPTION());
        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                DirectoryDialog dialog = new DirectoryDialog(entry.getShell(), SWT.OPEN);
                dialog.setText(Lib2NLS.TXT_SELECT_FILE());
                dialog.setFilterPath(text.getText());
                String folder = dialog.open();
                // A null result means the dialog was cancelled.
                if (folder != null) {
                    // The modify listener stores the new text.
                    text.setText(folder);
                }
            }
        });
    }

    /**
     * Shows the stored folder; the text is set only when it differs, so no change is stored again.
     */
    public void updateText() {
        String value = controller.getMemento().getString(mementoTextId);
        if (value == null) {
            value = "";
        }
        if (!text.getText().equals(value)) {
            text.setText(value);
        }
    }

    /**
     * Writes the text through the memento operation handler when it differs from the stored
     * value. Nothing is written before the controller is registered with the backend.
     */
    private void storeText() {
        if (controller == null || controller.getBackend() == null) {
            return;
        }
        String value = text.getText();
        if (!value.equals(controller.getMemento().getString(mementoTextId))) {
            controller.getBackend().getMementoOperationHandler()
                    .setString("/" + mementoTextId, value);
        }
    }

    /** {@inheritDoc} */
    public String getWidgetId() {
        return widgetId;
    }

    /** {@inheritDoc} */
    public Composite getParent() {
        return parent;
    }

    /** {@inheritDoc} */
    public void setController(AbstractWidgetController controller) {
        if (!(controller instanceof BrowseFolderWidgetController)) {
            throw new IllegalStateException("Wrong controller");
        }
        this.controller = (BrowseFolderWidgetController) controller;
    }

    /** {@inheritDoc} */
    public boolean setFocus() {
        return text.setFocus();
    }

    /** {@inheritDoc} */
    public void setEnabled(boolean enabled) {
        entry.setEnabled(enabled);
    }

    /** {@inheritDoc} */
    public boolean isEnabled() {
        return entry.isEnabled();
    }

    /** {@inheritDoc} */
    public boolean isDisposed() {
        return entry.isDisposed();
    }
}
