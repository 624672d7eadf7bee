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

    private Composite mementoParent;
    private String mementoWidgetId;
    private String mementoTextId;
    private Composite mementoEntry;
    private Text mementoText;
    private BrowseFolderWidgetController mementoController;

    /**
     * Custom constructor
     */
    public BrowseFolderWidget(String widgetID, Composite parent, String textID,
            WidgetFactory factory) {

        mementoWidgetId = widgetID;
        mementoParent = parent;
        mementoTextId = textID;
        mementoEntry = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout(2, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        mementoEntry.setLayout(layout);
        mementoEntry.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));

        mementoText = new Text(mementoEntry, SWT.BORDER | SWT.SINGLE);
        mementoText.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
        mementoText.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                storeText();
            }
        });

        Button browseButton = new Button(mementoEntry, SWT.PUSH);
        browseButton.setText("Browse..");
        browseButton.setToolTipText(Lib2NLS.TXT_BROWSE_DESCRIPTION());
        browseButton.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                DirectoryDialog dialog = new DirectoryDialog(mementoEntry.getShell(), SWT.OPEN);
                dialog.setText(Lib2NLS.TXT_SELECT_FILE());
                dialog.setFilterPath(mementoText.getText());
                String folder = dialog.open();
                // A null result means the dialog was cancelled.
                if (folder != null) {
                    // The modify listener stores the new text.
                    mementoText.setText(folder);
                }
            }
        });
    }

    /**
     * Shows the stored folder; the text is set only when it differs, so no change is stored again.
     */
    public void updateText() {
        String value = mementoController.getMemento().getString(mementoTextId);
        if (value == null) {
            value = "";
        }
        if (!mementoText.getText().equals(value)) {
            mementoText.setText(value);
        }
    }

    /**
     * Writes the text through the memento operation handler when it differs from the stored
     * value. Nothing is written before the controller is registered with the backend.
     */
    private void storeText() {
        if (mementoController == null || mementoController.getBackend() == null) {
            return;
        }
        String value = mementoText.getText();
        if (!value.equals(mementoController.getMemento().getString(mementoTextId))) {
            mementoController.getBackend().getMementoOperationHandler()
                    .setString("/" + mementoTextId, value);
        }
    }

    /** {@inheritDoc} */
    public String getWidgetId() {
        return mementoWidgetId;
    }

    /** {@inheritDoc} */
    public Composite getParent() {
        return mementoParent;
    }

    /** {@inheritDoc} */
    public void setController(AbstractWidgetController controller) {
        if (!(controller instanceof BrowseFolderWidgetController)) {
            throw new IllegalStateException("Wrong controller");
        }
        mementoController = (BrowseFolderWidgetController) controller;
    }

    /** {@inheritDoc} */
    public boolean setFocus() {
        return mementoText.setFocus();
    }

    /** {@inheritDoc} */
    public void setEnabled(boolean enabled) {
        mementoEntry.setEnabled(enabled);
    }

    /** {@inheritDoc} */
    public boolean isEnabled() {
        return mementoEntry.isEnabled();
    }

    /** {@inheritDoc} */
    public boolean isDisposed() {
        return mementoEntry.isDisposed();
    }
}
