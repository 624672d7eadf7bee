/*
 * Checks the start state of ImportPage after it is shown for a freshly opened sample project. The
 * pattern text, the exclude-or-include mode and the strategy come up with their defaults. The
 * folder list and the input folder memento both hold "splitconfig" as the only folder. The project
 * is opened before the page controls are created, and doShowPage fills them from the backend's
 * memento.
 */
package eb.tresos.splitimex.importer;

import static eb.tresos.splitimex.utils.Constants.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dreisoft.tresos.guidedconfig.api.gui.form.SWTWidget;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import eb.tresos.splitimex.SampleProject;
import eb.tresos.splitimex.export.ExportPageTest;

import java.nio.file.Path;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportPageTest {

    @Test
    void opensWithTheDefaultPatternModeStrategyAndTheBasePathAsFolder(@TempDir Path folder) throws Exception {
        SampleProject.open(folder);
        ImportBackend backend = new ImportBackend();
        ImportPage page = new ImportPage();
        Shell shell = new Shell(Display.getDefault());
        page.createControls(backend, shell);
        backend.doShowPage(page);

        assertEquals("*_STUDIO_CALCULATED.arxml", ((Text) control(page, WIDGETID_EXCLUDE_OR_INCLUDE_TEXT)).getText());
        assertEquals("Exclude", ((Combo) control(page, WIDGETID_EXCLUDE_OR_INCLUDE_COMBOBOX)).getText());
        assertEquals("Merge", ((Combo) control(page, WIDGETID_IMPORT_STRATEGY_COMBO)).getText());
        // The list of folders shows "splitconfig" as its only entry.
        assertArrayEquals(new String[] { "splitconfig" }, ExportPageTest.find(shell, List.class).getItems());
        Memento folders = backend.getMemento().getMemento(MEMENTOID_INPUT_FILE_LIST);
        // The shown folder is also stored in the memento as the first input folder's Path.
        assertEquals("splitconfig", folders.getChildren().get(0).getString("Path"));
        shell.dispose();
    }

    /**
     * Reaches the SWT control of a page widget by its widget ID.
     */
    private static Object control(ImportPage page, String widgetId) {
        return ((SWTWidget) page.getWidget(widgetId)).getControl();
    }
}
