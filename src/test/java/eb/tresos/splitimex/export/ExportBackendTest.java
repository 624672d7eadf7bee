/*
 * Tests ExportBackend against a fresh sample project in a temporary folder. The tests cover
 * validation of the output folder and the split-tag rows, the files an export run writes, and the
 * preview table of tags. Setup gives a valid baseline: output folder "out", only the
 * ManuallyEdited filter, and AUTOSAR version 4.0.3. files and leafPaths read the written results
 * back from disk.
 */
package eb.tresos.splitimex.export;

import static eb.tresos.splitimex.SampleProject.codes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.splitimex.SampleProject;
import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;
import eb.tresos.splitimex.utils.SplitableTableUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportBackendTest {

    /**
     * Memento key of the export output folder text. The relative value "out" ends up under the
     * project folder, as the file checks below show.
     */
    private static final String OUTPUT = "TextFieldExportMementoId";
    /**
     * Data-model path of the Can module configuration. The leaf paths expected in the written
     * files are built on it.
     */
    private static final String CAN = "/TOP-LEVEL-PACKAGES/EcucDefs/ELEMENTS/Can/Can";

    @TempDir
    Path project;

    /**
     * JUnit creates a new instance for each test, so every test gets a new backend and memento.
     */
    private final ExportBackend backend = new ExportBackend();
    private Memento memento;

    @BeforeEach
    void openProject() throws Exception {
        // The project is opened before the memento is filled, so the backend works on this test's
        // copy.
        SampleProject.open(project);
        memento = backend.getMemento();
        memento.setString(OUTPUT, "out");
        memento.setString("ManuallyEdited", "true");
        memento.setString("MementoAutosarVersionComboBox", "4.0.3");
    }

    @Test
    void validationReportsEachOutputPathProblem() throws Exception {
        // The baseline yields no results. Each later step changes one setting and expects exactly
        // one code.
        assertEquals(List.of(), codes(backend.doValidate()));
        memento.setString(OUTPUT, "");
        assertEquals(List.of(SplitableImpExpOperationStatus.CODE_NO_OUTPUT_FOLDER), codes(backend.doValidate()));
        // The '|' makes the path text invalid. This is reported apart from an empty path.
        memento.setString(OUTPUT, "out|1");
        assertEquals(List.of(SplitableImpExpOperationStatus.CODE_OUTPUT_PATH_NOT_VALID), codes(backend.doValidate()));
        // An existing regular file is a valid path that is not a folder, which gives a third,
        // different code.
        Files.createFile(project.resolve("file"));
        memento.setString(OUTPUT, "file");
        assertEquals(List.of(SplitableImpExpOperationStatus.CODE_OUTPUT_PATH_NO_FOLDER), codes(backend.doValidate()));

        memento.setString(OUTPUT, "out");
        // Restores the valid folder and adds one split-tag row. An empty row path is then the only
        // problem reported.
        Memento row = memento.setMemento("ExportOutputTableMemento").setMemento();
        row.setString("SplittagIdMemento", "Body");
        row.setString("SplittagPathMemento", "");
        assertEquals(List.of(SplitableImpExpOperationStatus.CODE_SPLITTAG_OUTPUT_PATH_EMPTY), codes(backend.doValidate()));
        // "Enter splittag..." is the default text of a new row, and it counts as no tag given even
        // though the path is now filled.
        row.setString("SplittagIdMemento", "Enter splittag...");
        row.setString("SplittagPathMemento", "body");
        assertEquals(List.of(SplitableImpExpOperationStatus.CODE_SPLITTAG_ID_NOT_PROVIDED), codes(backend.doValidate()));
    }

    @Test
    void runWritesOneFilePerSplitTagOfEachEnabledModule() throws Exception {
        // Runs with only ManuallyEdited selected.
        List<APIOperationStatus> statuses = backend.doRun();

        // Checks every status code. An empty status list would pass this line, so the file set
        // below checks that files were written.
        statuses.forEach(s -> assertEquals(SplitableImpExpOperationStatus.CODE_WROTE_FILE, s.getCode()));
        // Names follow module.tag.arxml, one file per split tag of each module that has values
        // under that filter.
        assertEquals(Set.of("Can.Body.arxml", "Can.Chassis.arxml", "Can.General.arxml", "Can.Rest.arxml", "CanIf.Body.arxml"),
                files(project.resolve("out")));
        // only the leaves of that tag, with the path down to them
        assertEquals(Set.of(CAN + "/CanController/CanController_0/CanControllerBaudRate", CAN + "/CanSupportedIds/0"),
                leafPaths(project.resolve("out/Can.Body.arxml")));
    }

    @Test
    void calculatedFilterAndSplitTagRowChooseTheFiles() throws Exception {
        // Swaps the filters, so only calculated values are written. The row sends the Body tag to
        // the folder "body".
        memento.setString("ManuallyEdited", "false");
        memento.setString("AutoCalculated", "true");
        Memento row = memento.setMemento("ExportOutputTableMemento").setMemento();
        row.setString("SplittagIdMemento", "Body");
        row.setString("SplittagPathMemento", "body");

        backend.doRun();

        // Body files move to "body", and the calculated values gather in
        // Can_STUDIO_CALCULATED.arxml. Can.Rest.arxml is not written under this filter.
        assertEquals(Set.of("Can.Chassis.arxml", "Can.General.arxml", "Can_STUDIO_CALCULATED.arxml"), files(project.resolve("out")));
        assertEquals(Set.of("Can.Body.arxml", "CanIf.Body.arxml"), files(project.resolve("body")));
        assertEquals(Set.of(CAN + "/CanGeneral/CanIndex", CAN + "/CanController/CanController_0/CanControllerId"),
                leafPaths(project.resolve("out/Can_STUDIO_CALCULATED.arxml")));
    }

    @Test
    void previewTableListsTagsFilesAndPaths() {
        // createTagsTable reads the memento set just before, so setMemento must come first.
        SplitableTableUtils.setMemento(memento);
        SplitableTableUtils.createTagsTable();

        List<String> rows = new ArrayList<String>();
        for (Memento row : memento.getMemento("TableMemento").getChildren()) {
            // String concatenation prints unset entries as "null". This tells tag rows, which have
            // no path, apart from path rows, which have no tag or file.
            rows.add(row.getString("TagMemento") + " " + row.getString("FileMemento") + " " + row.getString("PathMemento"));
        }
        // The first row is a tag row and the second a path row. The remaining rows are checked
        // only for presence, not position.
        assertEquals("Rest Can.Rest.arxml null", rows.get(0));
        assertEquals("null null " + CAN, rows.get(1));
        assertTrue(rows.contains("STUDIO_CALCULATED Can_STUDIO_CALCULATED.arxml null"), rows.toString());
        assertTrue(rows.contains("Body CanIf.Body.arxml null"), rows.toString());
    }

    /**
     * Lists only the direct entries of the folder, sorted by name. The listing stream is closed
     * after use.
     */
    private static Set<String> files(Path folder) throws Exception {
        Set<String> names = new TreeSet<String>();
        try (var list = Files.list(folder)) {
            list.forEach(p -> names.add(p.getFileName().toString()));
        }
        return names;
    }

    /**
     * Reads the written file into a new DataModel and returns the sorted paths of all childless
     * nodes.
     */
    static Set<String> leafPaths(Path file) {
        DataModel model = new DataModel();
        ASLoadSaveUtility.read(file.toFile(), model, OperationStatus.getOkStatus());
        Set<String> paths = new TreeSet<String>();
        collectLeaves(model, paths);
        return paths;
    }

    /**
     * A node is recorded only when it has no children. Recursion then visits every child, so all
     * leaves at any depth are found.
     */
    private static void collectLeaves(INode node, Set<String> paths) {
        if (node.getChilds().isEmpty()) {
            paths.add(((DataNode) node).getPath());
        }
        node.getChilds().forEach(c -> collectLeaves(c, paths));
    }
}
