package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.gui.WidgetFactory;
import dreisoft.tresos.guidedconfig.api.gui.eventing.TableSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.eventing.WidgetSelectionEvent;
import dreisoft.tresos.guidedconfig.api.gui.form.ISelectionEventListener;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTColumnDescription;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTTable;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTWidgetLayoutData;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.generated.nls.Lib2NLS;
import dreisoft.tresos.lib2.util.Files;

import eb.tresos.splitimex.generated.nls.SplitableImpExpNLS;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;

import org.eclipse.debug.ui.StringVariableSelectionDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;

/**
 * The class implementation for selecting folders used for importing or exporting Splittag files.
 * 
 */


public class AddFolder extends Composite {

    /**
     * Last folder chosen in importer mode. It is set by getLastTextPath and by the Add button, and
     * getFilterPath uses it to pick the folder the directory dialog opens in.
     */
    private String selectedPath = null;               
    private Dialog dialog;                            
    private Button addButtonImporter;            
    private GridLayout pageLayout;                    
    private List fileList;                            
    private Button variablesButtonImporter;      
    Composite parentComposite;                        
    private Button removeButtonImporter;         
    /**
     * Stored paths that lie below this folder are kept relative to it. It is normalised by
     * setBasePath only when the folder exists on disk.
     */
    private String basePath = "splitconfig"; 
    SWTTable outputPathTable;                      
    Memento inputFileListMemento;                
    Memento pathMemento;                         
    Memento rootMemento;                             
    Memento outputTableListMemento;                  
    private Button editButtonExporter;           
    private Button variablesButtonExporter;  
    /**
     * Column one holds the list or table and column two the buttons beside it.
     */
    public static final int DEFAULT_COLUMNS_NUMBER = 2;    
    /**
     * These descriptors are static, so the setEditable calls in showBrowseDialogForExporter change
     * them for every instance. "SplittagIdMemento" is the key of the ID cell in each table row.
     */
    private static final SWTColumnDescription SPLITTAG_COLUMN_ID = new SWTColumnDescription(
            SplitableImpExpNLS.SPLITTAG_ID_COLUMN(), 
            "SplittagIdMemento", WidgetFactory.TextFormat.TEXT, 150, "Enter splittag...");

    /**
     * "SplittagPathMemento" is the key that the Add/Edit and Variables buttons read and write in
     * each row.
     */
    private static final SWTColumnDescription SPLITTAG_COLUMN_PATH = new SWTColumnDescription(
            SplitableImpExpNLS.SPLITTAG_COLUMN_PATH(), 
            "SplittagPathMemento", WidgetFactory.TextFormat.TEXT, 350, "Enter the output path...");

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Composite#Composite(org.eclipse.swt.widgets.Composite, int)
     */
    public AddFolder(Composite parent, int style) {
        super(parent, style);
        // Several methods cast parentComposite to SWTGroup to reach the controller backend, so the
        // parent must be an SWTGroup or those calls throw ClassCastException.
        parentComposite = parent;
    }

    
    /**
     * A method that sets up the GUI components for importing Splittag files.
     * 
     * @param styleFileDialog
     *            standard parameter for DirectoryDialog
     */
    protected void showBrowseDialog(int styleFileDialog, WidgetFactory factory) {
        /** Check if base path is known and can be translated to a valid path */
        if (basePath != null) {
            // basePath is rewritten in File.getPath form with platform separators only when it
            // exists. This lets the prefix test in makePathRelative compare paths in the same
            // form.
            File f = new File(basePath);
            if (f.exists()) {
                setBasePath(f.getPath());
                basePath = getBasePath();
            }
        }
        // Create a composite to add different types of widgets(controllers).
        pageLayout = new GridLayout(DEFAULT_COLUMNS_NUMBER, false);
        pageLayout.marginWidth = 0;
        pageLayout.marginHeight = 0;
        setLayout(pageLayout);

        // Creating the List to hold the list of FOLDER Where we have searched
        // for
        // Splittag files
        fileList = new List(this, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
        // The list spans 6 rows of column one, so the three buttons stack in column two beside it.
        GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false, 1, 6);
        gridData.heightHint = 100;
        gridData.widthHint = 350;
        fileList.setLayoutData(gridData);
        // This must run after fileList exists because it adds items to it. It must also run before
        // the dialog's filter path is set, because it may set selectedPath.
        getLastTextPath();
        fileList.addListener(SWT.Selection, new Listener() {

            public void handleEvent(Event e) {
                updateButtons();

            }
        });
        // Get the selected FOLDER path using DirectoryDialog
        dialog = new DirectoryDialog(getShell(), styleFileDialog);
        ((DirectoryDialog)dialog).setFilterPath(selectedPath);
        dialog.setText(Lib2NLS.TXT_SELECT_FILE());

        // create Add button and assign it with last selected FOLDER path
        addButtonImporter = new Button(this, SWT.PUSH);
        addButtonImporter.setText("Add..");
        addButtonImporter.setToolTipText(Lib2NLS.TXT_BROWSE_DESCRIPTION());
        gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1);
        gridData.widthHint = 90;
        addButtonImporter.setLayoutData(gridData);
        addButtonImporter.addSelectionListener(getSelectionAdapter());

        // create variables button to append a variable to the selected FOLDER paths
        variablesButtonImporter = new Button(this, SWT.PUSH);
        variablesButtonImporter.setText(Lib2NLS.ACTION_VARIABLES());
        variablesButtonImporter.setToolTipText(Lib2NLS.TXT_VARIABLES_DESCRIPTION());
        gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1);
        gridData.widthHint = 90;
        variablesButtonImporter.setLayoutData(gridData);
        // This stays disabled until updateButtons sees at least one selected list entry.
        variablesButtonImporter.setEnabled(false);
        variablesButtonImporter.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                StringVariableSelectionDialog stringVariableSelectionDialog = new StringVariableSelectionDialog(
                        getShell());
                if (stringVariableSelectionDialog.open() == Window.OK) {
                    String variable = stringVariableSelectionDialog.getVariableExpression();
                    if (variable != null) {
                        // List entries and memento children are matched by path text. Each match
                        // gets the variable appended in both the memento and the list, and a
                        // validation is triggered per match.
                        for (String selected : fileList.getSelection()) {
                            for (Memento child : inputFileListMemento.getChildren()) {
                                String path = child.getString("Path");
                                if (selected.equals(path)) {
                                    child.setString("Path", path + variable);
                                    fileList.setItem(fileList.indexOf(selected), path + variable);
                                    performValidation();
                                }
                            }
                        }
                    }
                }
            }
        });

        // create remove button to remove FOLDER path from the list
        removeButtonImporter = new Button(this, SWT.PUSH);
        removeButtonImporter.setText("Remove");
        removeButtonImporter.setToolTipText(Lib2NLS.TOOLTIP_TABLE_REMOVE());
        gridData = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1);
        gridData.widthHint = 90;
        removeButtonImporter.setLayoutData(gridData);
        removeButtonImporter.setEnabled(false);

        removeButtonImporter.addSelectionListener(new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                // Matching children are collected first and unset only after iterating over
                // getChildren() is finished.
                ArrayList<Memento> tempList = new ArrayList<Memento>();
                for (String selected : fileList.getSelection()) {
                    for (Memento child : inputFileListMemento.getChildren()) {
                        if (selected.equals(child.getString("Path"))) {
                            tempList.add(child);
                        }
                    }
                    // List.remove(String) removes the first item equal to the text. The Add button
                    // keeps entries unique, so that item is the selected one.
                    fileList.remove(selected);
                }
                for (Memento memento : tempList) {
                    inputFileListMemento.unsetMemento(memento);
                }
                // The removed entries take their selection with them, so Remove and Variables are
                // disabled again.
                updateButtons();
                performValidation();
            }

        });
    }

    /**
     * updates the remove and variables buttons
     */
    private void updateButtons() {
        int[] selectionIndices = fileList.getSelectionIndices();
        updateRemoveButton(selectionIndices);
        updateVariableButton(selectionIndices);
    }

    /**
     * updates the remove button
     * 
     * @param selectionIndices
     *            selected list item indices
     */
    private void updateRemoveButton(int[] selectionIndices) {
        // At least one entry must be selected.
        removeButtonImporter.setEnabled(selectionIndices.length >= 1);
    }

    /**
     * updates the variables button
     * 
     * @param selectionIndices
     *            selected list item indices
     */
    private void updateVariableButton(int[] selectionIndices) {
        variablesButtonImporter.setEnabled(selectionIndices.length >= 1);
    }

    /**
     * sets the last memento text path to list
     */
    public void getLastTextPath() {
        rootMemento = ( (SWTGroup)parentComposite).getController().getBackend().getMemento();

        // The importer folder list lives as "Path" children of this memento under the widget's
        // root memento.
        inputFileListMemento = rootMemento.getMemento("ImporterInputFiles");

        // On first use the list memento is created and, when a value is stored under
        // "TextFieldImportMementoId", seeded from it. That seeded child then makes the isEmpty
        // check below false.
        if (inputFileListMemento == null) {
            inputFileListMemento = rootMemento.setMemento("ImporterInputFiles");
            if (rootMemento.getString("TextFieldImportMementoId") != null) {
                pathMemento = inputFileListMemento.setMemento();
                // transform path to relative
                pathMemento.setString("Path", harmonizePathSep(makePathRelative(rootMemento
                        .getString("TextFieldImportMementoId"))));
            }

            selectedPath = basePath;
        }
        // If the list is empty (no stored text on first use, or every entry removed earlier), it
        // is seeded with basePath, so it never opens empty. makePathRelative returns basePath
        // itself unchanged.
        if (inputFileListMemento.getChildren().isEmpty()) {
            pathMemento = inputFileListMemento.setMemento();
            pathMemento.setString("Path", harmonizePathSep(makePathRelative(basePath)));
            fileList.add(basePath);
            selectedPath = basePath;
        }
        else {
            // The list is rebuilt in stored child order.
            for (Memento child : inputFileListMemento.getChildren()) {
                fileList.add(child.getString("Path"));
            }
        }
    }

    /**
     * 
     * @return SelectionAdapter
     */
    private SelectionAdapter getSelectionAdapter() {
        return new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {

                // This is an existing folder derived from selectedPath, or null.
                String filterPath = getFilterPath();

                if (dialog instanceof DirectoryDialog) {
                    // open a new DirectoryDialog for selecting FOLDER
                    ( ( DirectoryDialog )dialog).setFilterPath(filterPath);
                    String file = ( ( DirectoryDialog )dialog).open();
                    // A null result means the dialog was cancelled.
                    if (file == null) {
                        return;
                    }
                    else {
                        // transforms path from absolute to relative
                        String filePath = harmonizePathSep(makePathRelative(file));
                        // add selected path to List
                        if (filePath != null
                                && !Arrays.asList(fileList.getItems()).contains(filePath)) {
                            pathMemento = inputFileListMemento.setMemento();
                            pathMemento.setString("Path", filePath);
                            fileList.add(filePath);
                            // The next dialog starts at the folder just added.
                            selectedPath = filePath;
                            performValidation();
                        }
                    }
                }
                setFocus();
            }
        };
    }

    /**
     * get method to get the base Path
     * 
     * @return base Path
     */
    public String getBasePath() {
        return basePath;
    }

    /**
     * performs a validation over a memento
     */
    public void performValidation() {
        ( (SWTGroup)parentComposite).getController().getBackend().getMementoOperationHandler()
                .informValueChange(new String[] {"/TextFieldExportMementoId"});
    }

    

    

    /**
     * set method used to set the basePath
     * 
     * @param path
     */
    public void setBasePath(String path) {
        // A null path throws in replaceAll.
        basePath = harmonizePathSep(path);
    }

    

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Composite#addFocusListener(org.eclipse.swt.events.FocusListener)
     */
    public void addFocusListener(FocusListener listener) {
        // Focus listeners go to the importer list and its Variables button, not to this Composite
        // itself.
        fileList.addFocusListener(listener);
        variablesButtonImporter.addFocusListener(listener);       
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Control#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
        // Importer mode is detected by its widgets existing; otherwise exporter mode is assumed.
        // Only the list and Add button are toggled here, while Remove and Variables follow the
        // list selection.
        if (fileList != null && addButtonImporter != null) {
            if (fileList.isDisposed() || addButtonImporter.isDisposed()) {
                return;
            }
            super.setEnabled(enabled);
            fileList.setEnabled(enabled);
            addButtonImporter.setEnabled(enabled);
        }
        else {
            // In exporter mode only the Add/Edit button is toggled here. The table and Variables
            // button are left as they are.
            if (editButtonExporter.isDisposed()) {
                return;
            }
            super.setEnabled(enabled);
            editButtonExporter.setEnabled(enabled);
        }
    }

    /**
     * Makes the given path relative to the base path if it lies below it.
     * 
     * @param file
     * @return the relative path, or the given path unchanged
     */
    private String makePathRelative(String file) {
        /* Check if basePath is known and if path is a child of base path */
        if (basePath != null) {
            // File.getPath applies the platform's path normalisation before the prefix test
            // against basePath.
            String filePath = new File(file).getPath();
            // basePath itself is returned unchanged rather than made relative to itself.
            if ( (!filePath.equals(basePath)) && filePath.startsWith(basePath)) {
                return Files.getRelativePath(basePath, filePath, file);
            }
        }
        return file;
    }

    /**
     * Replaces all slashes and backslashes with the platform file separator.
     * 
     * @param path
     * @return the harmonized path
     */
    private String harmonizePathSep(String path) {
        // The regex "\\\\" matches one backslash. quoteReplacement is needed because a bare "\" in
        // a replacement string is an escape. For example, "a/b\c" becomes "a\b\c" on Windows and
        // "a/b/c" on Unix.
        String removedBackslash = path.replaceAll("\\\\", Matcher.quoteReplacement(File.separator));
        return removedBackslash.replaceAll("/", Matcher.quoteReplacement(File.separator));
    }

    /**
     * (non-Javadoc)
     * 
     * @see org.eclipse.swt.widgets.Composite#computeSize(int, int, boolean)
     */
    public Point computeSize(int wHint, int hHint, boolean changed) {
        // use the preferred size of the super control
        // super.computeSize override need to be overridden to resize the
        // parent if the text-button is resized
        Point superSize = super.computeSize(wHint, hHint, changed);
        
        // A non-null variablesButtonImporter means importer mode; otherwise the exporter button is
        // used.
        if(variablesButtonImporter != null){
            // If button has been destroyed get size 0/0
            if(variablesButtonImporter.isDisposed()){
                return new Point(0, 0);
            }

            // Use the preferred size of the widget size
            Point buttonExtent = variablesButtonImporter.computeSize(SWT.DEFAULT, SWT.DEFAULT, false);

            // Add button widget width to the preferred size (to avoid 
            // over-prioritizing label size).
            int width = superSize.x + buttonExtent.x;
            // The preferred width is the layout's width plus the button's own preferred width, for
            // example 440 + 80 = 520. The height is left as the layout computed it.
            return new Point(width, superSize.y);
        }else{
            // If button has been destroyed get size 0/0
            if(variablesButtonExporter.isDisposed()){
                return new Point(0, 0);
            }

            // Use the preferred size of the widget size
            Point buttonExtent = variablesButtonExporter.computeSize(SWT.DEFAULT, 
                    SWT.DEFAULT, false);

            // Add button widget width to the preferred size (to avoid 
            // over-prioritizing label size).
            int width = superSize.x + buttonExtent.x;
            return new Point(width, superSize.y);
        }

    }    

    /**
     * Method to set the GUI components used to export Splittag files to the different
     * directories
     * 
     * @param styleFileDialog
     * @param factory
     */
    protected void showBrowseDialogForExporter(int styleFileDialog, WidgetFactory factory) {
        /** Check if base path is known and can be translated to a valid path */
        if (basePath != null) {
            File f = new File(basePath);
            if (f.exists()) {
                setBasePath(f.getPath());
                basePath = getBasePath();
            }
        }
        // Create a composite to add different types of widgets(controllers).
        pageLayout = new GridLayout(DEFAULT_COLUMNS_NUMBER, false);
        pageLayout.marginWidth = 0;
        pageLayout.marginHeight = 0;
        setLayout(pageLayout);

        // Creating the table to hold the list of Splittag files
        SPLITTAG_COLUMN_ID.setEditable(true);
        SPLITTAG_COLUMN_PATH.setEditable(true);

        SWTColumnDescription[] colDescs = new SWTColumnDescription[] {
            SPLITTAG_COLUMN_ID, SPLITTAG_COLUMN_PATH
        };

        // create table with configured column description
        WidgetFactory.TableFlags[] flags = new WidgetFactory.TableFlags[] {
            WidgetFactory.TableFlags.HIDE_INDEX, WidgetFactory.TableFlags.ACTION_ADD,
            WidgetFactory.TableFlags.ACTION_REMOVE,
            WidgetFactory.TableFlags.HIDE_COLUMN_TYPE_ICON
        };

        // The table reads and writes its rows under the memento "ExportOutputTableMemento". The
        // widget ID must match the one used for the selection listener below.
        outputPathTable = factory.createTable(this, "ExporterOutputFolderPathWidgetID",
                "ExportOutputTableMemento", "Splittag and Output folder path", 5, colDescs, flags);
        outputPathTable.setToolTipText("Specify Splittag and Output folder path to export "
                + "Splittag files into different folders");
        

        SWTWidgetLayoutData layoutdata = (SWTWidgetLayoutData)outputPathTable.getLayoutData();

        // set layout data
        GridData data = new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 5);
        data.widthHint = 700;
        layoutdata.setHorizontalGridData(data);
        layoutdata.setVerticalGridData(data);

        // ISelectionEventListener to hold event changes
        ( (SWTGroup)parentComposite).getController().getBackend().addSelectionEventListener(
                "ExporterOutputFolderPathWidgetID", new ISelectionEventListener() {
                    public void selectionChanged(WidgetSelectionEvent event) {
                        // Other selection events are ignored; only table row selections affect the
                        // Variables button.
                        if (!(event instanceof TableSelectionEvent)) {
                            return;
                        }
                        updateButtonsExporter();
                    }
                });
       
        getLastTextPathExporter();

        // Get the selected FOLDER path using DirectoryDialog
        dialog = new DirectoryDialog(getShell(), styleFileDialog);
        ( ( DirectoryDialog )dialog).setFilterPath(selectedPath);
        dialog.setText(Lib2NLS.TXT_SELECT_FILE());

        // create edit button and assign it with last selected FOLDER path
        editButtonExporter = new Button(this, SWT.PUSH);
        editButtonExporter.setText("Add/Edit..");
        editButtonExporter.setToolTipText("Edits the selected entry(s) Output folder path, "
                + "opening a file selection dialog \nAdds to a new row if no rows are selected");
        GridData gridData = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
        gridData.widthHint = 90;
        gridData.verticalIndent = 32;
        editButtonExporter.setLayoutData(gridData);
        editButtonExporter.addSelectionListener(getSelectionAdapterExporter());

        // create variables button to append a variable to the selected output paths
        variablesButtonExporter = new Button(this, SWT.PUSH);
        variablesButtonExporter.setText(Lib2NLS.ACTION_VARIABLES());
        variablesButtonExporter.setToolTipText(Lib2NLS.TXT_VARIABLES_DESCRIPTION());
        gridData = new GridData(SWT.BEGINNING, SWT.CENTER, true, false);
        gridData.widthHint = 90;
        variablesButtonExporter.setLayoutData(gridData);
        // This stays disabled until a table row is selected.
        variablesButtonExporter.setEnabled(false);

        variablesButtonExporter.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                StringVariableSelectionDialog stringVariableSelectionDialog = new StringVariableSelectionDialog(
                        getShell());

                if (stringVariableSelectionDialog.open() == Window.OK) {
                    String variable = stringVariableSelectionDialog.getVariableExpression();

                    // add selected variable to table element
                    if (variable != null) {
                        // Each selected row's path cell gets the variable appended. The write goes
                        // through the memento operation handler, addressed by the row path plus
                        // the column key.
                        Memento[] selectedMementos = outputPathTable.getSelectedMementos();
                        for (Memento memento : selectedMementos) {
                            ( ( SWTGroup )parentComposite).getController().getBackend().
                            getMementoOperationHandler().
                            setString(memento.getPath() + "/" + "SplittagPathMemento",
                                    memento.getString("SplittagPathMemento") + variable);
                        }
                    }
                }
            }
        });
    }

    /**
     * Updates the variables button state
     */
    private void updateButtonsExporter() {
        // These are the indices of the selected table rows.
        int[] selectionIndices = outputPathTable.getSelections();
        updateVariableButtonExporter(selectionIndices);
    }

    /**
     * Checking whether the selection has an entry before enabling/disabling
     * 
     * @param selectionIndices
     */
    private void updateVariableButtonExporter(int[] selectionIndices) {
        // At least one row must be selected.
        variablesButtonExporter.setEnabled(selectionIndices.length >= 1);
    }

    /**
     * Finds the previously set base text path and its respective child entry
     */
    public void getLastTextPathExporter() {
        rootMemento = ( (SWTGroup)parentComposite).getController().getBackend().getMemento();

        // there is a memento for the text string
        outputTableListMemento = rootMemento.getMemento("ExportOutputTableMemento");

    }

    /**
     * Returns a custom selection adapter
     * 
     * @return SelectionAdapter edit button used to export Splittag files to
     *              its respective entries
     */
    private SelectionAdapter getSelectionAdapterExporter() {
        return new SelectionAdapter() {

            public void widgetSelected(SelectionEvent e) {
                // validising if  path is available or not using selected path
                String filterPath = getFilterPath();

                if (dialog instanceof DirectoryDialog) {
                    // open a new DirectoryDialog for selecting FOLDER
                    ( ( DirectoryDialog )dialog).setFilterPath(filterPath);
                    String file = ( ( DirectoryDialog )dialog).open();
                    // A null result means the dialog was cancelled.
                    if (file == null) {
                        return;
                    }
                    else {
                        // Reformat path with platform separator characters
                        String filePath = harmonizePathSep(makePathRelative(file));

                        Memento[] selectedMementos = outputPathTable.getSelectedMementos();
                        // There were no rows selected, so we create a new key value pair
                        if (selectedMementos.length == 0) {                           
                            // The table memento is fetched again here rather than taken from
                            // outputTableListMemento.
                            Memento tableMemento = rootMemento.getMemento("ExportOutputTableMemento");
                            Memento tagsMemento = tableMemento.setMemento();
                           
                            ( ( SWTGroup )parentComposite).getController().getBackend()
                            .getMementoOperationHandler()
                            .setString(tagsMemento.getPath() + "/" + "SplittagPathMemento", filePath);
                            
                        }//Update selected rows
                        else {
                            // Every selected row gets the same folder. No duplicate check is made.
                            for (Memento memento : selectedMementos) {
                                ( ( SWTGroup )parentComposite).getController().getBackend()
                                .getMementoOperationHandler().setString(memento.getPath() + "/"
                                        + "SplittagPathMemento", filePath);
                            }
                        }
                    }
                }
                setFocus();
            }

        };

    }

    /**
     * Validates if the selected path is available or is it recently added path.
     * 
     * @return filter path
     */
    private String getFilterPath() {

        // This returns selectedPath if it exists as given, otherwise basePath/selectedPath if that
        // exists, otherwise null. For example, a stored "out" with basePath "splitconfig" resolves
        // to "splitconfig/out".
        String filterPath = null;

        if (selectedPath != null) {
            File f = new File(selectedPath);
            if (f.exists()) {
                filterPath = selectedPath;
            }
            if (filterPath == null) {
                if (getBasePath() != null) {
                    f = new File(getBasePath() + File.separatorChar + selectedPath);
                    if (f.exists()) {
                        filterPath = f.getPath();
                    }
                }
            }
        }
        // With null, DirectoryDialog opens in its platform default folder.
        return filterPath;
    }

}
