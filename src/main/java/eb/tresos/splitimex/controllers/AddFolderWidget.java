/*
 * Wraps an AddFolder composite as a guided-config widget. The constructor builds either the
 * importer folder list or the exporter splittag/path table, then gives it a white background.
 * Enable, focus and disposed queries are forwarded to that composite. When the composite is
 * disposed, the attached AddFolderWidgetController is told through doWidgetIsDisposed.
 */
package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.form.ISWTWidget;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class AddFolderWidget implements ISWTWidget {
    
    private Composite parent;
    private String widgetId;
    private AddFolder entry;
    /**
     * Stays null until setController runs, so the dispose listener checks it.
     */
    private AddFolderWidgetController controller;
    
    public static final int COLUMNS_NUMBER = 5;
    
    /** Default constructor */
    public AddFolderWidget(){
        
    }
    
    /**
     * Custom constructor
     */
    public AddFolderWidget(String widgetID, Composite parent, String textID, 
            WidgetFactory factory){
        
        widgetId = widgetID;
        this.parent = parent;
        entry = new AddFolder(parent, SWT.NONE);
        
        // Only this exact ID selects the importer list. Any other value, null included, gets the
        // exporter table; equals on the literal keeps null from throwing.
        if ("TextFieldImportMementoId".equals(textID)){
            /** Display files selector widgets for the importer */
            entry.showBrowseDialog(SWT.OPEN, factory);          
            entry.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, false));
        } else {
            /** Display files selector widgets for the exporter */
            entry.showBrowseDialogForExporter(SWT.OPEN, factory); 
           
            // The exporter composite spans COLUMNS_NUMBER (5) columns of the parent grid, while
            // the importer one takes a single column.
            GridData gridData =  new GridData(GridData.FILL, GridData.FILL, true, false, COLUMNS_NUMBER, 1);
            entry.setLayoutData(gridData);
        }
        
        
        // Display.getCurrent() returns null on a thread without a display, so this constructor
        // must run on the UI thread.
        Display display = Display.getCurrent();

        // set background color as white
        Color white = display.getSystemColor(SWT.COLOR_WHITE);
        entry.setBackground(white);       
        
        entry.addDisposeListener(new DisposeListener() {
            public void widgetDisposed(DisposeEvent e) {
                if (controller != null) {
                    controller.doWidgetIsDisposed();
                }
            }
        });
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
        // Any other controller type, or null, is rejected, since the dispose listener calls a
        // method only AddFolderWidgetController has.
        if (!(controller instanceof AddFolderWidgetController)) {
            throw new IllegalStateException("Wrong controller");
        }
        this.controller = (AddFolderWidgetController) controller;
    }

    /** {@inheritDoc} */
    public boolean setFocus() {
        return getEntry().setFocus();
    }

    /** {@inheritDoc} */
    public void setEnabled(boolean enabled) {
        // AddFolder.setEnabled toggles the list and Add button in importer mode, or the Add/Edit
        // button in exporter mode.
        getEntry().setEnabled(enabled);
    }

    /** {@inheritDoc} */
    public boolean isEnabled() {

        return getEntry().isEnabled();
    }

    /**
     * retrieves the customized entryfolder
     * 
     * @return the new folder entry
     */
    private AddFolder getEntry() {
        return entry;
    }

    /** {@inheritDoc} */
    public boolean isDisposed() {
        return entry.isDisposed();
    }    
}
