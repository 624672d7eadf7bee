/*
 * Tests ImportBackend on a fresh sample project in a temporary folder. The tests cover validation
 * of the input folders, a run that imports tagged ARXML files, the warning for an empty folder,
 * and an export-then-import round trip. Setup excludes the calculated file pattern, sets the Merge
 * strategy, and names one existing input folder "in". write builds minimal model files under the
 * Can module. values and splitTag read the project data model back after a run.
 */
package eb.tresos.splitimex.importer;

import static eb.tresos.splitimex.SampleProject.codes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dreisoft.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import eb.tresos.splitimex.SampleProject;
import eb.tresos.splitimex.export.ExportBackend;
import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportBackendTest {

    /**
     * Path of the Can module configuration in the project data model.
     */
    private static final String CAN = "/TOP-LEVEL-PACKAGES/EcucDefs/ELEMENTS/Can/Can";

    @TempDir
    Path project;

    private ImportBackend backend;
    private ConfigurationProject configurationProject;
    private Memento folders;

    @BeforeEach
    void openProject() throws Exception {
        configurationProject = SampleProject.open(project);
        // The backend is created only after the project is opened.
        backend = new ImportBackend();
        Memento memento = backend.getMemento();
        memento.setString("TextFieldForExcludedOrIncludedPatterns", "*_STUDIO_CALCULATED.arxml");
        memento.setString("MementoIncludeOrExportFilePattern", "Exclude");
        memento.setString("MementoImportStrategy", "Merge");
        // Each child of this memento is one input folder, holding its folder in "Path". The folder
        // is relative, and it is found under the project folder.
        folders = memento.setMemento("ImporterInputFiles");
        folders.setMemento().setString("Path", "in");
        // The folder must exist, or validation reports it as not valid, as the missing case below
        // shows.
        Files.createDirectories(project.resolve("in"));
    }

    @Test
    void validationReportsEachInputFolderProblem() throws Exception {
        // A valid baseline gives no results. A file, a missing path and no folder at all each give
        // their own single code.
        assertEquals(List.of(), codes(backend.doValidate()));
        Files.createFile(project.resolve("file"));
        folders.getChildren().get(0).setString("Path", "file");
        assertEquals(List.of(SplitableImpExpOperationStatus.CODE_INPUT_PATH_NO_FOLDER), codes(backend.doValidate()));
        folders.getChildren().get(0).setString("Path", "missing");
        assertEquals(List.of(SplitableImpExpOperationStatus.CODE_INPUT_PATH_NOT_VALID), codes(backend.doValidate()));
        folders.unsetAllChildren();
        assertEquals(List.of(SplitableImpExpOperationStatus.CODE_NO_INPUT_FOLDER), codes(backend.doValidate()));
    }

    @Test
    void runTagsTheLeavesReplacesTaggedEntriesAndMergesValues() throws Exception {
        // The part of the file name between the module and the extension, for example Body,
        // becomes the split tag of the imported entries.
        write("Can.Body.arxml", "<list name='CanController' type='MAP'><container name='CanController_2'>"
                + "<var name='CanControllerBaudRate' value='1000'/></container></list>");
        write("Can.General.arxml", "<container name='CanGeneral'><var name='CanDevErrorDetect' value='false'/></container>");
        write("Can_STUDIO_CALCULATED.arxml", "<container name='CanGeneral'><var name='CanIndex' value='7'/></container>");

        List<APIOperationStatus> statuses = backend.doRun();

        // The two files that are not excluded give IMPORT_FILE statuses. The third status carries
        // REMOVE_DUPLICATE_ENTRIES as its first sub-status.
        assertEquals(3, statuses.size(), statuses.toString());
        statuses.subList(0, 2).forEach(s -> assertEquals(SplitableImpExpOperationStatus.CODE_IMPORT_FILE, s.getCode()));
        assertEquals(SplitableImpExpOperationStatus.CODE_REMOVE_DUPLICATE_ENTRIES, statuses.get(2).getSubStati().get(0).getCode());
        Map<String, String> values = values();
        assertEquals("1000", values.get(CAN + "/CanController/CanController_2/CanControllerBaudRate"));
        assertEquals("false", values.get(CAN + "/CanGeneral/CanDevErrorDetect"));
        // CanIndex keeps its project value 0, because the calculated file matches the exclude
        // pattern and is not read.
        assertEquals("0", values.get(CAN + "/CanGeneral/CanIndex"));
        // the project's entry tagged Body is gone, the one tagged Chassis stays
        assertNull(values.get(CAN + "/CanController/CanController_0/CanControllerBaudRate"));
        assertEquals("250", values.get(CAN + "/CanController/CanController_1/CanControllerBaudRate"));
        assertEquals(List.of("Body"), splitTag(CAN + "/CanController/CanController_2/CanControllerBaudRate"));
        assertEquals(List.of("General"), splitTag(CAN + "/CanGeneral/CanDevErrorDetect"));

        // In Include mode only the calculated file matches, so the run gives one status and
        // CanIndex becomes 7.
        backend.getMemento().setString("MementoIncludeOrExportFilePattern", "Include");
        assertEquals(1, backend.doRun().size());
        assertEquals("7", values().get(CAN + "/CanGeneral/CanIndex"));
    }

    @Test
    void folderWithoutMatchingFilesGivesNoInputFilesWarning() {
        // The input folder holds no files, so the run gives a single warning that is not
        // absolutely ok.
        List<APIOperationStatus> statuses = backend.doRun();

        assertEquals(1, statuses.size());
        assertEquals(SplitableImpExpOperationStatus.CODE_NO_INPUTFILES, statuses.get(0).getCode());
        assertFalse(statuses.get(0).isAbsolutelyOk());
    }

    @Test
    void exportThenImportLeavesTheValuesUnchanged() {
        // Exports with all four filters selected into "in", then imports from there. The values
        // must match the ones read before the export.
        Map<String, String> before = values();
        ExportBackend export = new ExportBackend();
        export.getMemento().setString("TextFieldExportMementoId", "in");
        for (String filter : new String[] { "ManuallyEdited", "Default", "Imported", "AutoCalculated" }) {
            export.getMemento().setString(filter, "true");
        }
        export.doRun();
        // the calculated file too, which the default pattern leaves out
        backend.getMemento().setString("TextFieldForExcludedOrIncludedPatterns", "");

        // Every status must be ok, and a failing one shows its message.
        backend.doRun().forEach(s -> assertTrue(s.isOk(), s.getMessage()));

        assertEquals(before, values());
    }

    /**
     * Wraps the content in the package path down to the Can module, which carries the Can
     * definition as DEF. The file is written into the "in" folder.
     */
    private void write(String name, String content) throws Exception {
        Files.writeString(project.resolve("in").resolve(name), "<model><list name='TOP-LEVEL-PACKAGES' type='TOP-LEVEL-PACKAGES'>"
                + "<container name='EcucDefs'><list name='ELEMENTS' type='ELEMENTS'><choice name='Can'>"
                + "<container name='Can' DEF='/AUTOSAR/EcucDefs/Can'>" + content + "</container></choice></list></container></list></model>");
    }

    /**
     * Maps the path of each variable node in the project data model to its value, sorted by path.
     */
    private Map<String, String> values() {
        Map<String, String> values = new TreeMap<String, String>();
        collect(configurationProject.getDataModel(), values);
        return values;
    }

    private static void collect(INode node, Map<String, String> values) {
        if (node instanceof VariableDataNode) {
            values.put(((DataNode) node).getPath(), node.getValue());
        }
        node.getChilds().forEach(c -> collect(c, values));
    }

    private List<String> splitTag(String path) {
        INode node = configurationProject.getDataModel();
        // Walks the path from the data model root one name at a time. It then reads the values of
        // the "splittag" custom attribute of the node it reaches.
        for (String name : path.substring(1).split("/")) {
            node = ((DataNode) node).getChild(name);
        }
        return ((CustomDataAttribute) node.getAttribute(IAutosarConstants.ATTR_CUSTOM_DATA)).getCustomAttributeEntry("splittag")
                .getValues();
    }
}
