/*
 * Imports configuration files from one or more project folders into the current tresos project,
 * with the folder list and filter settings read from the guided-config memento. doValidate checks
 * that every listed folder resolves inside the project and is a directory; it creates the
 * "ImporterInputFiles" list from the single text-field path when that list is missing, and doRun
 * reads that list without a null check. doRun collects the filtered files of all folders and hands
 * them to importUsingInternalAPI. That method loads each file into a fresh merged model, tags its
 * leaf nodes with the split tag taken from the file name, and deletes project list entries
 * carrying an imported tag. It then merges the matching module configurations into the project,
 * with statuses collected into the returned list throughout.
 */
package eb.tresos.splitimex.importer;

import dreisoft.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.datamodel2.asc.utility.ModuleConfiguration;
import dreisoft.tresos.datamodel2.asc.utility.internal.ARPackageInternal;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.attribute.IAttribute;
import dreisoft.tresos.datamodel2.data.node.IAttributeConstants;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.datamodel2.resource.AbstractResource;
import dreisoft.tresos.datamodel2.resource.ResourceManager;
import dreisoft.tresos.datamodel2.resource.URI;
import dreisoft.tresos.datamodel2.utility.MergeOptions;
import dreisoft.tresos.datamodel2.utility.SyncAndBindOptions;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.importexport.ProjectPathMapping;
import dreisoft.tresos.launcher2.plugin.PlugInLauncher2;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.errorlog.ErrorLog;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.splitimex.common.AbstractSplitableBackend;
import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;
import eb.tresos.splitimex.utils.SplitableUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The backend for the import function, containing the logic which is needed to perform the import
 */
public class ImportBackend extends AbstractSplitableBackend {

    /**
     * Read once per instance; when true, successful statuses are also reported (see
     * checkForDebugTrace and addChildren), not only failures.
     */
    private final boolean DEBUG_TRACE = Platform.inDebugMode();

    /**
     * Import-info value compared in removeDuplicateElementsFromProjectModel; a list entry whose
     * single import-info value equals this is kept even if its split tag is being imported again.
     */
    private static final String SPLITTABLE_IMP = "SplittableImp";

    /**
     * Validates the configured input folders of the import.
     *
     * @return {@link List} of {@link ValidationResult} with field-properties and forwarded
     *         {@link APIOperationStatus} messages.
     */
    @Override
    public List<ValidationResult> doValidate() {
        ArrayList<ValidationResult> result = new ArrayList<ValidationResult>();

        ArrayList<Memento> inputFileListMementos = new ArrayList<>();
        Memento root = getMemento();
        Memento memento = root.getMemento("ImporterInputFiles");
        // With no folder list stored yet, a list is created with one entry whose Path is the
        // text-field value, so the loop below always works on the list form.
        if (memento == null) {
            memento = root.setMemento("ImporterInputFiles");

            Memento child = memento.setMemento();
            child.setString("Path", getMemento().getString("TextFieldImportMementoId"));
        }
        // getChildren may return null; that case counts as an empty list and yields the
        // NO_INPUT_FOLDER error.
        inputFileListMementos.addAll(root.getMemento("ImporterInputFiles").getChildren() != null
                ? getMemento().getMemento("ImporterInputFiles").getChildren()
                : new ArrayList<Memento>());
        if (inputFileListMementos.isEmpty()) {
            result.add(
                    new ValidationResult("TextFieldImportMementoId", SplitableImpExpOperationStatus.NO_INPUT_FOLDER()));
            return result;
        }

        File inputFolder = null;
        APIOperationStatus status = getOkStatus();

        // The first missing or non-directory entry ends validation, so entries after it are not
        // checked. One status object is shared by every getPathInProject call in the loop.
        for (Memento inputFileListMemento : inputFileListMementos) {
            inputFolder = getConfigurationProject().getPathInProject(inputFileListMemento.getString("Path"), status);
            checkStatus(result, status);
            if (inputFolder == null || !inputFolder.exists()) {
                result.add(new ValidationResult("TextFieldImportMementoId", SplitableImpExpOperationStatus
                        .INPUT_PATH_NOT_VALID(inputFileListMemento.getString("Path"))));
                return result;
            }

            if (!inputFolder.isDirectory()) {
                result.add(new ValidationResult("TextFieldImportMementoId",
                        SplitableImpExpOperationStatus.INPUT_PATH_NO_FOLDER()));
                return result;
            }

        }

        return result;
    }

    public APIOperationStatus getOkStatus() {
        return SplitableImpExpOperationStatus.getOkStatus();
    }

    /**
     * Adds the status under the import text-field id only when it is not OK, so warnings alone do
     * not produce a validation entry.
     */
    public void checkStatus(ArrayList<ValidationResult> result, APIOperationStatus status) {
        if (!status.isOk()) {
            result.add(new ValidationResult("TextFieldImportMementoId", status));
        }

    }

    /**
     * Performs the import of the files in the configured input folders into the configuration project.
     *
     * @return a {@link List} of {@link APIOperationStatus} containing the {@link APIOperationStatus} messages.
     */
    @Override
    public List<APIOperationStatus> doRun() {
        ArrayList<APIOperationStatus> result = new ArrayList<APIOperationStatus>();
        // Used only to name the folder in the NO_INPUTFILES message.
        String importFolderRelativePath = getMemento().getString("TextFieldImportMementoId");

        ArrayList<Memento> inputFileListMementos = new ArrayList<>();
        inputFileListMementos.addAll(getMemento().getMemento("ImporterInputFiles").getChildren());

        APIOperationStatus status = getOkStatus();
        File inputFolder = null;
        String rootpath = "";
        String excludedFilePatternSelection = getMemento().getString("MementoIncludeOrExportFilePattern");
        // Only the exact value "Exclude" selects exclude mode; any other value, including null,
        // makes the patterns an include list.
        boolean doExclude = "Exclude".equals(excludedFilePatternSelection);
        String excludedFilesTextFieldPatterns = getMemento().getString("TextFieldForExcludedOrIncludedPatterns");
        List<File> inputFiles = new ArrayList<>();
        for (Memento inputFileListMemento : inputFileListMementos) {

            rootpath = inputFileListMemento.getString("Path");
            inputFolder = getConfigurationProject().getPathInProject(rootpath, status);
            // A status that carries a warning but is still OK is recorded and processing goes on;
            // only an error stops the run before anything is imported.
            if (!status.isAbsolutelyOk()) {
                result.add(status);
                if (!status.isOk()) {
                    return result;
                }
            }
           // Files of all folders are appended in folder order into one list; getInputFiles
           // returns an empty list when a folder cannot be read, so that folder adds nothing.
           inputFiles.addAll(getInputFiles(inputFolder, excludedFilesTextFieldPatterns, doExclude));
        }
        /*
         * If inputFiles is empty then return without proceed
         */
        if (inputFiles.isEmpty()) {
            result.add(SplitableImpExpOperationStatus.NO_INPUTFILES(importFolderRelativePath));
            return result;
        }
        // All statuses of the actual import are appended to the same result list returned here.
        importUsingInternalAPI(result, inputFiles);
        return result;
    }

    /**
     * Order matters: the input files are merged first, since that step fills splitTagsImported.
     * The duplicate removal reads that set and changes the project model before importNodes writes
     * the merged configurations into it.
     */
    private void importUsingInternalAPI(ArrayList<APIOperationStatus> result, List<File> inputFiles) {
        // Filled by mergeInputFiles with the split tag of every file that had one, in file order,
        // without repeats.
        Set<String> splitTagsImported = new LinkedHashSet<String>();
        ConfigurationProject project = getConfigurationProject();
        DataModel projectModel = project.getDataModel();
        DataModel mergedInput = mergeInputFiles(inputFiles, result, splitTagsImported);
        // Null only when the merged model could not be created; the reason has already been added
        // to result.
        if (mergedInput == null) {
            return;
        }

        APIOperationStatus status = getOkStatus();
        List<ContainerDataNode> configsToImport = getImportableModuleConfigsFromInput(mergedInput, projectModel, status);
        // null: the project configurations could not be read; the reason is in status.
        if (configsToImport == null) {
            result.add(status);
            return;
        }
        // No input configuration matches a project configuration; the per-file NOTHING_TO_IMPORT
        // statuses from merging already explain this.
        if (configsToImport.isEmpty()) {
            return;
        }
        // Uses the same status object as importNodes, so removal messages and import messages are
        // reported together below.
        removeDuplicatesFromMatchingConfigs(mergedInput, projectModel, splitTagsImported, status);
        ASLoadSaveUtility.importNodes(configsToImport, projectModel, getMergeOptions(), null, status);

        if (!status.isAbsolutelyOk()) {
            result.add(status);
            if (!status.isOk()) {
                return;
            }
        }

        // After a warning, the status was already added above; this adds it on error or in debug
        // mode.
        checkForDebugTrace(result, status, DEBUG_TRACE);

    }

    /**
     * For each project module configuration that has a counterpart in the merged input, prunes its
     * subtree. The status from ModuleConfiguration.getAll is not checked here.
     */
    private void removeDuplicatesFromMatchingConfigs(DataModel mergedInput, DataModel projectModel,
            Set<String> splitTagsImported, APIOperationStatus status) {
        List<ContainerDataNode> projectConfigs = ModuleConfiguration.getAll(projectModel, status);
        for (ContainerDataNode prjConfig : projectConfigs) {
            ContainerDataNode matchingConfig = getMatchingConfig(mergedInput, prjConfig, status);
            if (matchingConfig != null) {
                List<INode> childsNodes = prjConfig.getChilds();
                /* Compare with splittagsImported */
                removeDuplicateElementsFromProjectModel(childsNodes, splitTagsImported, status);
            }
        }
    }

    /**
     * Walks the tree depth first. Inside every ListDataNode it deletes each entry whose first
     * split-tag value is in splitTagsImported, unless its import info is SPLITTABLE_IMP. Each
     * deletion is logged with the entry's value, and entries without a split tag are skipped.
     */
    private void removeDuplicateElementsFromProjectModel(List<INode> childsNodes, Set<String> splitTagsImported,
            APIOperationStatus status) {
        if (childsNodes.isEmpty()) {
            return;
        }

        for (INode node : childsNodes) {
            if (node instanceof ListDataNode) {
                List<INode> listDataNode = node.getChilds();
                for (int count = 0; count < listDataNode.size(); count++) {
                    String importerInfoOfNode = getImporterInfoOfNode(listDataNode.get(count), status);
                    List<String> splitTagOfNode = getSplitTagOfNode(listDataNode.get(count));

                    if (splitTagOfNode.isEmpty()) {
                        continue;
                    }

                    // Only the first split-tag value decides. Example: an entry tagged "A" whose
                    // import info is null or another importer, with "A" imported, is removed.
                    boolean contains = splitTagsImported.contains(splitTagOfNode.get(0));
                    if (contains && !SPLITTABLE_IMP.equals(importerInfoOfNode)) {

                        INode duplictedNode = listDataNode.get(count);
                        String value = getDuplicateEntryValue(duplictedNode, status);

                        /* Delete the child node if the split tag is same */
                        node.removeChild(duplictedNode, 3072, status);

                        status.addStatus(SplitableImpExpOperationStatus.REMOVE_DUPLICATE_ENTRIES(node, value));
                        // Steps the index back after a removal so the entry that shifts into this
                        // position is examined next.
                        count--;
                    }
                }
            }
            // Recurses into every child, including list nodes already pruned above, so lists
            // nested at any depth are handled.
            removeDuplicateElementsFromProjectModel(node.getChilds(), splitTagsImported, status);
        }

    }

    /**
     * Reads the value for the removal message; if reading fails, the error goes into status and an
     * empty string is returned.
     */
    private String getDuplicateEntryValue(INode duplictedNode, OperationStatus status) {
        String value = "";
        try {
            value = duplictedNode.getValue();
        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
        }
        return value;
    }

    /**
     * Returns the import-info value only when the attribute holds exactly one value; otherwise
     * null. A null never equals SPLITTABLE_IMP, so such entries can be removed.
     */
    private String getImporterInfoOfNode(INode iNode, OperationStatus status) {
        String importerName = null;
        try {
            String[] attributeValueAsStringArray = iNode
                    .getAttributeValueAsStringArray(IAttributeConstants.ATTR_IMPORT_INFO);
            if (attributeValueAsStringArray != null && attributeValueAsStringArray.length == 1) {
                for (String importerInfo : attributeValueAsStringArray) {
                    importerName = importerInfo;
                }
            }
        } catch (InvalidOperationException ex) {
            status.addStatus(ex.getStatus());
        }

        return importerName;
    }

    /**
     * Returns the values of the "splittag" custom-data entry, or an empty list when the node has
     * no custom-data attribute.
     */
    private List<String> getSplitTagOfNode(INode iNode) {
        CustomDataAttribute attribute = (CustomDataAttribute) iNode.getAttribute(IAutosarConstants.ATTR_CUSTOM_DATA);
        if (attribute != null) {
            CustomDataAttribute.CustomAttributeEntry customAttributeEntry = attribute.getCustomAttributeEntry("splittag");
            return customAttributeEntry.getValues();
        }
        return Collections.emptyList();
    }

    /**
     * Reports the status on error, or whenever debug mode is on.
     */
    protected void checkForDebugTrace(ArrayList<APIOperationStatus> result, APIOperationStatus status,
            boolean isDebugMode) {
        if (!status.isOk() || isDebugMode) {
            result.add(status);
        }
    }

    /**
     * Options for the final merge into the project. The import strategy "Replace" switches on
     * config replacement; any other value leaves it off.
     */
    private MergeOptions getMergeOptions() {
        MergeOptions mergeOptions = new MergeOptions(getConfigurationId(), true);
        mergeOptions.setSuppressReadonlyWarnings(isSuppressReadonlyWarnings());

        String strategy = getMemento().getString("MementoImportStrategy");
        boolean doReplace = "Replace".equals(strategy);
        mergeOptions.setReplaceConfig(doReplace);

        return mergeOptions;
    }

    /**
     * Loads all given input files and merges their importable configurations into a new data model.
     *
     * @param inputFiles
     *            List of {@link File}
     * @param result
     *            {@link APIOperationStatus}
     * @param splitTagsImported
     *            Structure to store all the imported splittags.
     * @return {@link DataModel}, or null if it could not be created
     */
    private DataModel mergeInputFiles(List<File> inputFiles, ArrayList<APIOperationStatus> result,
            Set<String> splitTagsImported) {
        // A new, empty model, so the merged result holds only content from the input files.
        DataModel mergedInputModel = null;
        try {
            mergedInputModel = new DataModel();
        } catch (InvalidOperationException ex) {
            APIOperationStatus status = getOkStatus();
            status.moveSubStati(ex.getStatus());
            result.add(status);
            return null;
        }

        ConfigurationProject project = getConfigurationProject();
        DataModel projectModel = project.getDataModel();

        // No configuration id is given; append mode lets several files add to the same module
        // configuration instead of replacing it.
        MergeOptions mergeOptions = new MergeOptions(null, true);
        mergeOptions.setSuppressReadonlyWarnings(isSuppressReadonlyWarnings());
        mergeOptions.setAppendConfig(true);
        mergeOptions.setIsSplittableImporter(true);

        Map<String, String> parserOptions = getParserOptions();
        SyncAndBindOptions syncAndBindOptions = getSyncAndBindOptionsForMergingInputFiles();
        // Each file gets its own status, added to result before processing, so any later failure
        // appears under that file. A failed step skips to the next file. The finally block always
        // unloads the file's resource, even after a failure.
        for (File file : inputFiles) {
            final APIOperationStatus status = SplitableImpExpOperationStatus.IMPORT_FILE(file.getAbsolutePath());
            result.add(status);

            AbstractResource resource = null;
            URI uri = null;
            try {
                uri = SplitableUtil.getURI(file, status);
                if (!status.isOk()) {
                    continue;
                }

                // Loads into mergedInputModel, so the resource's configurations become visible in
                // that model for the matching step below.
                resource = ASLoadSaveUtility.load(uri, mergedInputModel, parserOptions, null, status);
                if (!status.isOk()) {
                    continue;
                }

                doAutoPathMapping(resource, project, status);
                if (!status.isOk()) {
                    continue;
                }

                // Keeps only configurations whose name, package and definition reference match one
                // in the project.
                List<ContainerDataNode> configsToImport = getImportableModuleConfigsFromInput(resource, projectModel,
                        status);
                if (!status.isOk()) {
                    continue;
                }

                // The file has no configuration matching the project, so it is reported and not
                // merged.
                if (configsToImport.size() == 0) {
                    status.addStatus(SplitableImpExpOperationStatus.NOTHING_TO_IMPORT());
                    continue;
                }

                // The tag comes from the file name. When none is found, the nodes are still merged
                // but untagged, and no tag is recorded, so no project entries are removed for this
                // file.
                String splitTag = SplitableUtil.fetchSplitTag(file.getName());
                if (splitTag != null) {
                    for (ContainerDataNode node : configsToImport) {
                        applySplitTagToLeafs(node, splitTag, status);
                    }
                    splitTagsImported.add(splitTag);
                }
                // Merges this file's matching configurations into the shared mergedInputModel
                // using the append options built above.
                ASLoadSaveUtility.importNodes(configsToImport, mergedInputModel, mergeOptions, syncAndBindOptions,
                        status);
            } finally {
                removeResource(result, uri);
            }
        }
        return mergedInputModel;
    }

    /**
     * Unloads the resource behind uri from the global ResourceManager; only a failure is reported.
     * A null uri, when getURI threw before assignment, is ignored.
     */
    protected void removeResource(ArrayList<APIOperationStatus> result, URI uri) {
        if (uri != null) {
            APIOperationStatus s = getOkStatus();
            ResourceManager.INSTANCE.removeResource(uri, s);
            if (!s.isOk()) {
                result.add(s);
            }
        }
    }

    /**
     * Tags every VariableDataNode and every ContainerDataNode without children anywhere below
     * node. Each tag uses its own status, which is attached to the file status only on error or in
     * debug mode.
     */
    private void applySplitTagToLeafs(INode node, String splitTag, APIOperationStatus status) {
        List<INode> children = node.getChilds();
        if (children.isEmpty()) {
            return;
        }

        for (INode child : children) {
            if (child instanceof VariableDataNode
                    || (child instanceof ContainerDataNode && child.getChilds().isEmpty())) {

                APIOperationStatus s = getOkStatus();
                setSplitTag(child, splitTag, s);
                addChildren(status, s, DEBUG_TRACE);
            }
            // Recurses into every child, tagged or not, so leaves at any depth are reached.
            applySplitTagToLeafs(child, splitTag, status);
        }
    }

    /**
     * Attaches a child status to the parent on error, or whenever debug mode is on.
     */
    protected void addChildren(APIOperationStatus status, APIOperationStatus s, boolean isDebugMode) {
        if (!s.isOk() || isDebugMode) {
            status.addChildren(s);
        }
    }

    /**
     * Maps the loaded resource's paths onto the configuration project in "auto" mode before its
     * configurations are matched.
     */
    private void doAutoPathMapping(AbstractResource resource, ConfigurationProject cfgProject, OperationStatus status) {
        ProjectPathMapping mapping = new ProjectPathMapping(Collections.singletonList(resource), cfgProject, "auto");
        mapping.performPathMapping(resource, status);
    }

    /**
     * <p>
     * Returns all configurations of <code>input</code> which match a module configuration of the project.
     * </p>
     *
     * @param input
     *            The {@link DataModel} containing all importable configurations represented by {@link ContainerDataNode}
     *            .
     * @param projectModel
     *            The {@link DataModel} of the current tresos project.
     * @param status
     *            A valid instance of the {@link OperationStatus} to collect the current operation status.
     * @return {@link List} of importable configurations represented by {@link ContainerDataNode}, or null if the
     *         project configurations could not be read.
     */
    protected List<ContainerDataNode> getImportableModuleConfigsFromInput(DataModel input, DataModel projectModel,
            OperationStatus status) {
        // A failure to read the project's configurations gives null, not an empty list; callers
        // tell the two apart.
        List<ContainerDataNode> projectConfigs = ModuleConfiguration.getAll(projectModel, status);
        if (!status.isOk()) {
            return null;
        }

        List<ContainerDataNode> nodesToImport = new ArrayList<ContainerDataNode>();

        for (ContainerDataNode prjConfig : projectConfigs) {
            ContainerDataNode matchingConfig = getMatchingConfig(input, prjConfig, status);
            if (matchingConfig != null) {
                nodesToImport.add(matchingConfig);
            }
        }

        return nodesToImport;
    }

    /**
     * <p>
     * Returns the configuration container that corresponds to the configuration container <code>forNode</code> from
     * <code>from</code>.
     * </p>
     * <p>
     * <b>Matching algorithm:</b> Two module configurations match, if they have <b>(1)</b> equal names, <b>(2)</b>
     * identical DefRefs and <b>(3)</b> their packages have equal names.
     * </p>
     *
     * @param from
     *            The {@link DataModel} to get the module configuration from.
     * @param forNode
     *            The {@link ContainerDataNode} the corresponding node shall be searched for.
     * @param status
     *            A valid instance of {@link OperationStatus} collecting the current operation status.
     * @return The {@link ContainerDataNode} corresponding to forNode if existent or null if not.
     */
    protected ContainerDataNode getMatchingConfig(DataModel from, ContainerDataNode forNode, OperationStatus status) {
        // The configuration name is the name of forNode's parent node.
        String configName = getConfigName(forNode);
        String packageName = getPackageName(forNode, status);
        // A failed package lookup is recorded in status, so the check here ends the match with
        // null.
        if (!status.isOk()) {
            return null;
        }

        ContainerDataNode node = ModuleConfiguration.get(from, packageName, configName, status);
        if (!status.isOk()) {
            return null;
        }

        // A name and package match alone is not enough; the definition references must also be
        // equal.
        if ((node != null) && hasEqualDefAttribute(forNode, node, status)) {
            return node;
        } else {
            return null;
        }
    }

    /**
     * Set the splittag information to the {@link INode}
     */
    private void setSplitTag(INode node, String splitTag, OperationStatus status) {
        // Builds a new custom-data attribute holding only this split tag and sets it on the node.
        // The change is logged as a SET_SPLITTAG_TO message.
        CustomDataAttribute attr = new CustomDataAttribute();
        attr.addValueToCustomAttribute("splittag", splitTag);
        node.setAttribute(attr, 1024, status);
        status.addStatus(SplitableImpExpOperationStatus.SET_SPLITTAG_TO(splitTag, node));
    }

    private String getConfigName(ContainerDataNode moduleConfigNode) {
        return moduleConfigNode.getParent().getName();
    }

    /**
     * Returns the qualified package name of the node, or null with the error added to status.
     */
    private static String getPackageName(INode node, OperationStatus status) {
        try {
            return ARPackageInternal.getQualifiedName(node);
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
            return null;
        }
    }

    /**
     * Compares only the first value of each node's definition attribute; false when either value
     * is null or reading fails.
     */
    private boolean hasEqualDefAttribute(ContainerDataNode node1, ContainerDataNode node2, OperationStatus status) {
        IAttribute attr1 = node1.getAttribute(IAttributeConstants.ATTR_DEF);
        IAttribute attr2 = node2.getAttribute(IAttributeConstants.ATTR_DEF);
        String ref1 = null;
        String ref2 = null;

        try {
            ref1 = attr1.getValues(node1)[0];
            ref2 = attr2.getValues(node2)[0];
        } catch (InvalidOperationException e) {
            status.addStatus(e.getStatus());
            return false;
        }

        return (ref1 != null) && (ref2 != null) && ref1.equals(ref2);
    }

    /**
     * Options for merging input files into the merged model: the "_NO_SyncNoAddNodes" option is
     * set to "true", configuration is preserved and binding is not forced.
     */
    private SyncAndBindOptions getSyncAndBindOptionsForMergingInputFiles() {
        Map<String, String> options = new HashMap<String, String>();
        options.put("_NO_SyncNoAddNodes", "true");
        SyncAndBindOptions fromMap = SyncAndBindOptions.getFromOptionsMap(options);
        fromMap.setPreserveConfiguration();
        fromMap.setForceBind(false);
        return fromMap;
    }

    /**
     * Taken from the launcher plug-in's preference store on every call, so a changed preference
     * applies to the next import.
     */
    private boolean isSuppressReadonlyWarnings() {
        IPreferenceStore preferenceStore = PlugInLauncher2.getDefault().getPreferenceStore();
        return preferenceStore.getBoolean("_SF_SuppressReadOnlyWarnings");
    }

    /**
     * Input files are parsed with the "Validate" option set to "false".
     */
    private Map<String, String> getParserOptions() {
        Map<String, String> options = new HashMap<String, String>();
        options.put("Validate", "false");
        return options;
    }

    /**
     * Resolves the current project on every call rather than caching it.
     */
    public ConfigurationProject getConfigurationProject() {
        return ProjectManager.getConfigurationProject(SplitableUtil.getCurrentPrj());
    }

    /**
     * Collects the files of the input folder that match the comma separated glob patterns and returns the accepted
     * input files, either excluding or including the matched ones.
     *
     * @param inputFolder
     *            the folder to search
     * @param excludeOrIncludePatternText
     *            comma separated glob patterns
     * @param doExclude
     *            true to exclude the matched files, false to include only them
     * @return the accepted input files, or an empty list if the folder could not be read
     */
    protected List<File> getInputFiles(File inputFolder, String excludeOrIncludePatternText,
            boolean doExclude) {
        List<File> inputFiles = new ArrayList<File>();
        Set<File> excludedFiles = new HashSet<>();
        // Splits on commas with surrounding whitespace, e.g. "*.arxml , Com*.xdm" gives the two
        // patterns "*.arxml" and "Com*.xdm".
        String[] filesArray = excludeOrIncludePatternText.split("\\s*,\\s*");
        for (String excludeGlobPattern : filesArray) {
            // Each pattern is a glob over the folder's direct entries only; matches of all
            // patterns go into one set, so a file matched twice counts once.
            try (DirectoryStream<Path> dirStream = Files.newDirectoryStream(inputFolder.toPath(),
                    excludeGlobPattern);) {
                dirStream.forEach(path -> excludedFiles.add(path.toFile()));
            } catch (IOException ex) {
                ErrorLog.INSTANCE.log(ex);
                // Any read error discards every match and makes the whole folder contribute no
                // files.
                return Collections.emptyList();
            }
        }
        // The matched set is passed to SplitableUtil, either as the files to leave out or as the
        // only files to accept.
        if (doExclude) {
            inputFiles = SplitableUtil.getAcceptedInputFilesToExclude(inputFolder, excludedFiles);
        } else {
            inputFiles = SplitableUtil.getAcceptedInputFilesToInclude(inputFolder, excludedFiles);
        }
        return inputFiles;
    }

}
