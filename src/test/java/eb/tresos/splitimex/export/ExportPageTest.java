/*
 * Tests ExportPage on a real SWT shell bound to an ExportBackend, with a fresh sample project for
 * each test. Setup opens the project, creates the page controls, and shows the page through the
 * backend, in that order; teardown disposes the shell. control reaches a widget's SWT control by
 * widget ID, and find searches the control tree for the first control of a given type. The tests
 * check the start values, the preview filled on expanding its section, and the row that Add
 * creates.
 */
package eb.tresos.splitimex.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTGroup;
import dreisoft.tresos.guidedconfig.api.gui.form.SWTWidget;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.splitimex.SampleProject;
import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.forms.widgets.ToggleHyperlink;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ExportPageTest {

    /**
     * A new shell on the default display for each test instance. It is disposed after every test
     * so no windows pile up.
     */
    private final Shell shell = new Shell(Display.getDefault());
    private final ExportBackend backend = new ExportBackend();
    private final ExportPage page = new ExportPage();

    @BeforeEach
    void open(@TempDir Path folder) throws Exception {
        SampleProject.open(folder);
        // Controls are created on the shell first. doShowPage then binds the page to the backend
        // and fills it from the memento.
        page.createControls(backend, shell);
        backend.doShowPage(page);
    }

    @AfterEach
    void close() {
        shell.dispose();
    }

    @Test
    void opensWithManuallyEditedAndTheDefaultVersionAndFillsThePreviewWhenExpanded() {
        assertTrue(((Button) control("ManuallyEdited")).getSelection());
        assertEquals("4.0.3", ((Combo) control("ComboBoxForAutosarVersion")).getText());
        // The preview stays empty while its section is collapsed.
        Table preview = find((Composite) control("TagsTable"), Table.class);
        assertEquals(0, preview.getItemCount());
        // the user opens the collapsed section with its twistie
        Composite section = ((SWTGroup) page.getWidget("GroupWidget3")).getParent().getParent();
        // Sends a KeyDown carrying '\r' to the twistie, as a keyboard user would, instead of
        // clicking it. The preview is filled after this.
        Event enter = new Event();
        enter.character = '\r';
        find(section, ToggleHyperlink.class).notifyListeners(SWT.KeyDown, enter);
        List<String> files = new ArrayList<String>();
        for (TableItem item : preview.getItems()) {
            // Column 1 of the preview holds the file names.
            files.add(item.getText(1));
        }
        assertTrue(files.containsAll(List.of("Can.General.arxml", "Can_STUDIO_CALCULATED.arxml")), files.toString());
    }

    @Test
    void aRowAddedToTheSplittagTableGetsTheDefaultTextsAndIsValidated() {
        // Sets a valid output folder through the operation handler. After that, the new row is the
        // only source of a validation result.
        backend.getMementoOperationHandler().setString("/TextFieldExportMementoId", "out");
        Composite splittags = (Composite) control("ExporterOutputFolderPathWidgetID");
        Button add = find(splittags, Button.class);
        assertEquals("Add", add.getText());
        // Firing Selection directly runs the button's listeners at once, without a display event
        // loop.
        add.notifyListeners(SWT.Selection, new Event());
        Memento row = backend.getMemento().getMemento("ExportOutputTableMemento").getChildren().get(0);
        assertEquals("Enter splittag...", row.getString("SplittagIdMemento"));
        assertEquals("Enter the output path...", row.getString("SplittagPathMemento"));
        // The table shows the row's stored default path text in column 1.
        assertEquals("Enter the output path...", find(splittags, Table.class).getItem(0).getText(1));
        // The placeholder path counts as empty, so the new row is reported right away.
        assertEquals(List.of(SplitableImpExpOperationStatus.CODE_SPLITTAG_OUTPUT_PATH_EMPTY), SampleProject.codes(backend.doValidate()));
    }

    private Control control(String widgetId) {
        return ((SWTWidget) page.getWidget(widgetId)).getControl();
    }

    /** The first control of the type in the tree below parent. */
    public static <T> T find(Composite parent, Class<T> type) {
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            // Descends into a composite before moving to its next sibling, so the result is the
            // first match in depth-first order. When nothing matches, null is returned.
            T found = child instanceof Composite ? find((Composite) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
