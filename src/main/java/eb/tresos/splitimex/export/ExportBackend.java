package eb.tresos.splitimex.export;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.api.model.Location;
import dreisoft.tresos.datamodel2.api.model.RCtxt;
import dreisoft.tresos.datamodel2.api.model.internal.ContextHelper;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ChoiceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ReferenceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.datamodel2.utility.AttributeUtility;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.api.project.ModuleConfiguration;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.form.swt.FixedSection;
import dreisoft.tresos.lib2.platform.ResourceUtils;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.splitimex.common.AbstractSplitableBackend;
import eb.tresos.splitimex.generated.operationstatus.SplitableImpExpOperationStatus;
import eb.tresos.splitimex.utils.SplitableTableUtils;
import eb.tresos.splitimex.utils.SplitableUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

public class ExportBackend extends AbstractSplitableBackend {

	/* The default splittag for containers */
	private static final String REST_SPLITTAG = "Rest";
	
	/* The array with the filter entries */
	private static final String[] FILTER_ENTRY = { "AutoCalculated", "Default",
	        "Imported", "ManuallyEdited", "PreConfigured", "Recommended" };

	@Override
	public void doShowPage( AbstractPage page )
	{
		super.doShowPage(page);
		SplitableTableUtils.setMemento(getMemento());
		FixedSection section = null; 
		// The tags table is rebuilt only when the section holding GroupWidget3 is a FixedSection
		// and is expanded. The memento is set first so the table reads the current values.
		if(page != null && page.getWidget("GroupWidget3") != null)
		{
			section = page.getWidget("GroupWidget3").getParent().getParent() instanceof FixedSection 
				?   (FixedSection) page.getWidget("GroupWidget3").getParent().getParent() 
				: null;
		}
		if(section != null && section.isExpanded()){
			SplitableTableUtils.createTagsTable();
		}
	}

	/**
	 * Validates the output path.
	 * @return A list of possible messages.
	 */
	public List<ValidationResult> doValidate() {
		
		ArrayList<ValidationResult> result = new ArrayList<ValidationResult>();
		String outputFolder;
		Memento rootMemento = getMemento();

		// Check if an output folder is given
		outputFolder = rootMemento.getString("TextFieldExportMementoId");
		if ((outputFolder == null) || (outputFolder.isEmpty())) {
			result.add(
					new ValidationResult("TextFieldExportMementoId",
							SplitableImpExpOperationStatus.NO_OUTPUT_FOLDER()));
			return result;
		}

		Memento exportTagTable = rootMemento.getMemento("ExportOutputTableMemento");
		if (exportTagTable != null) {
			List<Memento> children = exportTagTable.getChildren();
			for (Memento child : children) {
				String splittagId = child.getString("SplittagIdMemento");
				String splittagPath = child.getString("SplittagPathMemento");
				
				// Each row's path is checked for invalid characters before the empty or
				// placeholder checks. A problem in a row does not end the loop, but a missing path
				// or splittag does.
				validateOutputPath(result,splittagPath,"ExporterOutputFolderPathWidgetID");

				if ((splittagPath.isEmpty())
						|| ("Enter the output path...".equals(splittagPath))) {
					result.add(

					new ValidationResult("ExporterOutputFolderPathWidgetID",
							SplitableImpExpOperationStatus
									.SPLITTAG_OUTPUT_PATH_EMPTY()));
					return result;
				}

				if ((splittagId == null) || (splittagId.isEmpty())
						|| ("Enter splittag...".equals(splittagId))) {
					result.add(

					new ValidationResult("ExporterOutputFolderPathWidgetID",
							SplitableImpExpOperationStatus
									.SPLITTAG_ID_NOT_PROVIDED()));
					return result;
				}
			}
		}
		// The main folder is checked last, after all table rows.
		validateOutputPath(result, outputFolder, "TextFieldExportMementoId");
		
		return result;
		
	}

	/**
	 * Validates the given output path
	 * @param result List to which the messages are added
	 * @param outputFolder Path to check
	 * @param mementoId For the validation result
	 * @return The given list of messages
	 */
	private ArrayList<ValidationResult> 
		validateOutputPath(ArrayList<ValidationResult> result, 
				String outputFolder,
				String mementoId) {

		char specialCharacters_linux[] = {'\\', '<', '?', '|', '*', '>', '"'} ;
		char specialCharacters_win[] =  {'/', '\\', '<', '?', '|', '*', '>', '"'} ;

		// Check if the output is a valid path
		char specialCharacters[] = specialCharacters_win;
		String osName = SplitableUtil.getOSName();
		if ("linux".equals(osName)) {
			specialCharacters = specialCharacters_linux;
		}

		// '/' is in the Windows list only, so on Linux it may appear anywhere. '/' and '\\' are
		// rejected only as the first character, e.g. "out/dir" passes and "/out" fails on Windows.
		// Returns at the first problem found.
		for (char c : specialCharacters) {
			// Backslash and slash characters are only not allowed as first
			// character
			if (c == '/' || c == '\\') {
				if (0 == outputFolder.indexOf(c)) {
					result.add(new ValidationResult(mementoId,
							SplitableImpExpOperationStatus
									.OUTPUT_PATH_NOT_VALID()));
					return result;
				}

				continue;
			}

			// All other characters are not allowed at all
			if (-1 != outputFolder.indexOf(c)) {
				result.add(new ValidationResult(mementoId,
						SplitableImpExpOperationStatus.OUTPUT_PATH_NOT_VALID()));
				return result;
			}
		}
		
		APIOperationStatus status = getOkStatus();
		File file = getConfigurationProject()
				.getPathInProject(outputFolder, status);
		// Failures from resolving the path are always reported under the main folder field,
		// whatever mementoId is.
		checkStatus(result, status);

		if(file == null){
			result.add(new ValidationResult(
					mementoId,
					SplitableImpExpOperationStatus.OUTPUT_PATH_NOT_VALID()));
			return result;
		}
		else if (( file.exists() ) &&  ( !file.isDirectory())) {
			result.add(new ValidationResult(
					mementoId,
					SplitableImpExpOperationStatus.OUTPUT_PATH_NO_FOLDER()));
			return result;
		}
		
		return result;
	}
	
	/**
	 * Factory to init and get an ok status.
	 * 
	 * @return APIStatus instance with status ok.
	 */
	public APIOperationStatus getOkStatus() {
		return SplitableImpExpOperationStatus.getOkStatus();
	}

	/**
	 * Checks the given status and adds a {@link ValidationResult} to the given
	 * list if the status is not {@code ok}.
	 * 
	 * @param result
	 *            List that holds the {@link ValidationResult} instances.
	 * @param status
	 *            Status to check.
	 */
	public void checkStatus(ArrayList<ValidationResult> result,
			APIOperationStatus status) {
		if (!status.isOk()) {
			result.add(new ValidationResult("TextFieldExportMementoId",
					status));
		}
	}
	
	/**
	 * Obtains the currently selected configuration project.
	 * 
	 * @return the configuration project
	 */
	public ConfigurationProject getConfigurationProject() {
		return ProjectManager.getConfigurationProject(SplitableUtil
				.getCurrentPrj());
	}

	/**
	 * Exports the configuration of all enabled module configurations (which
	 * describe the complete ECU configuration).
	 * 
	 * @return A list of operation status objects which are printed on the
	 *         console.
	 */
	public List<APIOperationStatus> doRun() {
		ArrayList<APIOperationStatus> operationStatus = new ArrayList<APIOperationStatus>();

		Project prj = obtainProjectFromEcuConfigContext();

		List<ModuleConfiguration> moduleConfigurations = prj
				.getModuleConfigurations();
		for (ModuleConfiguration modCfg : moduleConfigurations) {
			// Disabled modules produce no files.
			if (!modCfg.isEnabled()) {
				continue;
			}

			List<DCtxt> cfgCtxts = modCfg.getConfigurations();

			Assert.isNotNull(cfgCtxts);

			doExport(modCfg.getName(), cfgCtxts, operationStatus);
		}
		
		// Runs after all modules, even when one of them stopped early, so the workspace sees the
		// written files.
		refreshSelectedProject();

		return operationStatus;
	}

	/**
	 * Refreshes the current project.
	 */
	private void refreshSelectedProject() {

		ConfigurationProject configurationProject = getConfigurationProject();
		ResourceUtils.refreshResource(configurationProject.getProject());

	}

	/**
	 * Obtains the current project from an active guided config context.
	 * 
	 * @return The current project.
	 */
	public Project obtainProjectFromEcuConfigContext() {
		return Project.get(ECUConfigContext.getInstance().getDCtxt());
	}

	/**
	 * Creates a filter based on the values selected in the GuiSection.
	 * 
	 * @return a hashset containing all flag values to get included
	 */
	protected HashSet<Integer> getFilter() {
		// Each checked box maps to ImporterInfo flag values, e.g. AutoCalculated plus Imported
		// gives {8, 12, 64}. With nothing checked the set is empty and only explicit splittags are
		// exported.
		HashSet<Integer> filter = new HashSet<Integer>();
		
		for (String s : FILTER_ENTRY) {
			if (getMemento().getBoolean(s)) {
				// map each selected entry to its ImporterInfo flag values
				switch (s) {
				case "AutoCalculated":
					filter.add(8);
					filter.add(12);
					break;
				case "Default":
					filter.add(4);
					break;
				case "Imported":
					filter.add(64);
					break;
				case "ManuallyEdited":
					filter.add(2);
					break;
				case "PreConfigured":
					filter.add(16);
					break;
				case "Recommended":
					filter.add(32);
					break;

				default:
					break;
				}
			}

		}
		return filter;
	}
	
	/**
	 * Exports an ECU configuration of a module.
	 * <p>
	 * This function creates an XML file for every splittag used by the
	 * configuration of a module. The configuration is merged into a RCtxt,
	 * reduced to the elements of the splittag and then saved.
	 * 
	 * 	
	 * @param configName	Name of the module that gets exported
	 * @param cfgCtxts		The configuration of the module 
	 * @param result		A list of operation status objects which are printed on the console.
	 */
	protected void doExport(String configName,
			List<DCtxt> cfgCtxts,
			ArrayList<APIOperationStatus> result) {

		Map<String,String> optionsMap = null;
		if(cfgCtxts.isEmpty()) {
			return;
		}
		// Exactly one configuration context per module is expected. An empty list exports nothing,
		// and more than one fails the assertion.
		Assert.isTrue(cfgCtxts.size() == 1);
		DCtxt modCfgDCtxt = cfgCtxts.get(0);

		// collect all log/leaf splittags as well as their respective XPath in
		// order to optimize the size of resulting file
		Map<String, Set<String>> taggedXPaths = new HashMap<String, Set<String>>();
		
		HashSet<Integer> filter = getFilter();
		// The keys collected here decide which files are written, one per splittag, so a module
		// with nothing collected writes no file.
		collectTaggedLeafs(modCfgDCtxt, taggedXPaths, filter);
		
		String uiExportPath = getMemento().getString(
				"TextFieldExportMementoId");
		File pathInProject = getConfigurationProject().getPathInProject(
				uiExportPath, getOkStatus());		
		
		String uiAutosarVersion = 
				getMemento().getString("MementoAutosarVersionComboBox");
		String contentType = "asc:" + uiAutosarVersion;
		
		// fill UI input (splittag-path mapping)
		LinkedHashMap<String, String> splitagPathPair = new LinkedHashMap<String, String>();
		Memento exportTagTable = getMemento().getMemento("ExportOutputTableMemento");
		if (exportTagTable != null) {
			List<Memento> children = exportTagTable.getChildren();
			for (Memento child : children) {
				String splittagId = child.getString("SplittagIdMemento");
				String splittagPath = child.getString("SplittagPathMemento");
				splitagPathPair.put(splittagId, splittagPath);
			}
		}

		// produce reduced files for each splittag encountered
		for (Map.Entry<String, Set<String>> entry : taggedXPaths.entrySet()) {
			String splitTag = entry.getKey();
			Set<String> xPaths = entry.getValue();

			File outfile = null;
			// Rows with an empty path or the placeholder text fall back to the main export folder.
			if (   splitagPathPair.containsKey(splitTag)
				&& !splitagPathPair.get(splitTag).isEmpty()
				&& !"Enter the output path...".equals(splitagPathPair.get(splitTag)) ) {
				File filePathInProject = getConfigurationProject().getPathInProject(
						splitagPathPair.get(splitTag), getOkStatus());
				outfile = new File(filePathInProject.getAbsolutePath() + File.separator
						+ SplitableTableUtils.getFileName(configName, splitTag));
			} else {
				outfile = new File(pathInProject.getAbsolutePath() + File.separator
						+ SplitableTableUtils.getFileName(configName, splitTag));		
			}

			Location location = new Location(outfile, contentType);
			RCtxt outCtxt = RCtxt.create(location);
			// Turned off so the merge into the freshly created output context is not limited to
			// nodes it already has.
			outCtxt.opt.setExistingNodesOnly(false);
			
			APIOperationStatus status = getOkStatus();			
			// Every splittag file starts as a full copy of the module configuration; removeOthers
			// then prunes it down to that splittag's paths.
			outCtxt.merge(modCfgDCtxt, null, status);
						
			// Warnings are reported and processing goes on with a fresh ok status. A non-ok status
			// ends this module's export, skipping its remaining splittags, while doRun continues
			// with the next module.
			if (!status.isAbsolutelyOk()) {
				result.add(status);
				
				// stop processing on an error
				if (!status.isOk()) {
					return;
				}
				
				// A fresh status lets the save below report only its own problems.
				status = APIOperationStatus.getOkStatus();
			}

			// Pruning starts at the ASPath root. Its failures are reported but do not prevent
			// saving.
			result.addAll(removeOthers(outCtxt.get("ASPath:/"), xPaths, splitTag));
		

			outCtxt.save(modCfgDCtxt, optionsMap, status);
			if (!status.isAbsolutelyOk()) {
				result.add(status);
				if (!status.isOk()) {
					return;
				}
			}
			
			// Reached only when the save produced no error.
			result.add(SplitableImpExpOperationStatus.WROTE_FILE(outfile.getAbsolutePath()));
		}
	}
	/**
	 * Checks if the given container is of a type which is list and valid. 
	 * @param parent : container to check
	 * @return boolean value {@code false} if the list type  is not valid.
	 *  {@code true} if the list type is valid.
	 */
	protected boolean isListofValidType(INode parent) {
		
		// Nodes with an empty type count as valid lists. Elements, top-level package and map nodes
		// are excluded from per-entry filtering.
		if (!parent.getNodeType().equals("")){
			if (IAutosarConstants.TYPE_ELEMENTS.equals(parent.getNodeType())
					|| IAutosarConstants.TYPE_DATA_TOP_LEVEL_PACKAGES.equals(parent.getNodeType())
					|| IAutosarConstants.TYPE_MAP.equals(parent.getNodeType())) {
				return false;
				}	
			}					
		return true;		
	}
	
	/**
	 * Recursively removes all containers and parameters from the given tree if
	 * they are not found in the parameter xPaths which represents the list of
	 * paths which should be kept.
	 * 
	 * @param from
	 *            The tree from which containers should be removed.
	 * @param xPaths
	 *            The path which should be kept.
	 * @param splitTag 
	 *            The splittag which identifies the output file
	 * @return A list of operation status objects for nodes that could not be removed.
	 */
	protected ArrayList<APIOperationStatus> removeOthers(DCtxt from, Set<String> xPaths, String splitTag) {
			
		ArrayList<APIOperationStatus> result = new ArrayList<APIOperationStatus>();
		OperationStatus status = getOkStatus();
		String tag = ""; 
		// The parent is taken before any child is removed so the emptiness check below sees the
		// result of this call.
		DCtxt parentNode = from.getParent();
				
		List<DCtxt> children = from.getChildren();
		if (!children.isEmpty()) {
			for (DCtxt child : children) {
				INode childNode = getNodeFromContextHelper(child);
				if (childNode instanceof ListDataNode) {					
					if (!childNode.getChilds().isEmpty()) {
						if (isListofValidType(childNode)){
							INode parent = null;
							removeOtherListEntries(xPaths, child, status);
							
							if (childNode.getChilds().isEmpty()) {
								parent = getNodeFromContextHelper(from);
								parent.removeChild(childNode,
										3072,
										status);
								}
							if (!status.isOk()) {
								result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(childNode));
								return result;
								}
							
							// If removing the emptied list also emptied its owner, the owner is
							// removed unless its own splittag is the exported one.
							if (parent != null && parent.getChilds().isEmpty()){
								removeParentOfList(from, splitTag, status,
										result);
							}							
							// Skips the recursive descent, because the list entries were already
							// filtered by removeOtherListEntries.
							continue;
							}
						}					
					}				
				result.addAll(removeOthers(child, xPaths, splitTag));
				}
		} else {
				String xPath = from.getPath("XPath");
				INode node = getNodeFromContextHelper(from);
						
				if (!xPaths.contains(xPath)) {							
					node.getParent().removeChild(node,
							3072, status);
					if (!status.isOk()) {
						result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(node));
						return result;
						}
					}
			}
		// Runs after this call's removals. A parent left without children is removed too, unless
		// its explicit splittag equals the exported one; without an explicit tag the decision
		// depends on xPaths.
		if (parentNode != null) {
			if (parentNode.getChildren().size() == 0) {
				INode modelDataNode = getNodeFromContextHelper(parentNode);
				INode parent = modelDataNode.getParent();
				if (SplitableTableUtils.isSplitTagSetExplicitly(parentNode)) {
					tag = fetchSplitTag(parentNode);
					if (!tag.equals(splitTag)) { 					
						parent.removeChild(
								modelDataNode,
								3072, status);
					}
					if (!status.isOk()) {
						result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(modelDataNode));
						return result;
					}
				} else {
					removeParentContainer(xPaths, status, parentNode,
							modelDataNode, parent, result);
				}
			}
		}

		return result;
	}

	private void removeParentOfList(DCtxt parentOfList, String splitTag, OperationStatus status, ArrayList<APIOperationStatus> result) {
		INode modelDataNode = getNodeFromContextHelper(parentOfList);
		if (modelDataNode != null){
			INode parent = modelDataNode.getParent();
			
			String tag = fetchSplitTag(parentOfList);
			if (!tag.equals(splitTag)) {
				parent.removeChild(
						modelDataNode,
						3072, status);
			}
			if (!status.isOk()) {
				result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(modelDataNode));			
			}			
		}		
	}

	private void removeParentContainer(Set<String> xPaths,
			OperationStatus status, DCtxt parentNode, INode modelDataNode,
			INode parent, 
			ArrayList<APIOperationStatus> result) {
		// an emptied choice is removed together with its container
		if (parent != null && parent instanceof ChoiceDataNode && parent.getChilds().size() == 0) {
			modelDataNode = parent;
			if (modelDataNode.getParent() != null) {
				parent = modelDataNode.getParent();
			}					
		}
		// Kept when the parent's path was collected for this splittag. When the choice above was
		// emptied, the choice itself is removed from its own parent.
		if (!xPaths.contains(parentNode.getPath("XPath"))) {		
			parent.removeChild(modelDataNode, 3072,
					status);			
		}
		if (!status.isOk()) {
			result.add(SplitableImpExpOperationStatus.CANNOT_REMOVE_NODE(modelDataNode));
		}
	}	
		
	/**
	 * Only VariableDataNode entries are candidates; other entries always stay. Removal happens in
	 * a second loop so the child list is not changed while it is iterated. Failures are left in
	 * status for the caller to check.
	 */
	private void removeOtherListEntries(Set<String> xPaths, DCtxt node, OperationStatus status) {
				
		// Obtain the path of the element.
		String childPath = "";	
		List<DCtxt> listToDelete = new ArrayList<DCtxt>();
		List<DCtxt> childsOfList = node.getChildren();
			
		for (DCtxt dctxt : childsOfList) {
			INode child = getNodeFromContextHelper(dctxt);
			if (child instanceof VariableDataNode) {				
				childPath = dctxt.getPath("XPath");
				// Check if there is a path of the element within the list of to-be-kept
			 	// splittags.
				if (!xPaths.contains(childPath)) {
					listToDelete.add(dctxt);
				}
			}
		}			
		if (!listToDelete.isEmpty()) {

			for(DCtxt dCtxt : listToDelete) {
			INode childNode = getNodeFromContextHelper(dCtxt);
				childNode.getParent().removeChild(childNode,
							3072,
							status);
				}
			}
		}
	
	/**
	 * Recursively iterates over the given {@link DCtxt} and collects the XPaths
	 * of the exported elements in a map keyed by their splittag.
	 * <P>
	 * An explicitly set splittag is used first. Otherwise the ImporterInfo
	 * flag of the element is checked against the filter to choose the
	 * {@code STUDIO_CALCULATED} or {@link ExportBackend#REST_SPLITTAG} key.
	 * 
	 * @param from
	 *            Root of the tree to traverse.
	 * @param taggedXPaths
	 *            Map from each splittag to the XPaths associated with it.
	 * @param filter
	 *            ImporterInfo flag values to include.
	 */
	private void collectTaggedLeafs(DCtxt from,
			Map<String, Set<String>> taggedXPaths, HashSet<Integer> filter) {
		
		
		String splitTag = null;
		DCtxt parent = from.getParent();
		INode node = getNodeFromContextHelper(from);
		INode parentNode = getNodeFromContextHelper(parent);
		List<DCtxt> children = from.getChildren();
		boolean isNodeExport = true;

		// A read-only node never gets a computed splittag. addToMap ignores null, so its leaves
		// are not collected unless an earlier branch set a tag.
		boolean isReadOnly = AttributeUtility.isReadOnly(node,
				ImplConfigClassAttribute.ConfigClass.TYPE.VALUE, 
				2048
				, OperationStatus.getOkStatus());

		// An explicit splittag is honoured only below a choice, either directly or through a
		// valid-type list under a choice, and only for the active choice element, matched by name.
		if (SplitableTableUtils.isSplitTagSetExplicitly(from) && checkForParentType(parentNode) && !isReadOnly) {
			isNodeExport = isActiveChoiceContainer(isNodeExport, parentNode);
			// Export the selected element
			if (isNodeExport) {
				String[] customAttributeValues = from.any.getCustomAttributeValues("splittag");
				splitTag = customAttributeValues[0];				
				addToMap(splitTag, taggedXPaths, from.getPath("XPath"));
			}
		}
		
		// Lists, list entries and choices record their own path so pruning keeps them. Plain
		// containers are never recorded here and survive only through their leaves.
		if (!children.isEmpty()) {
			// compute the splittag for lists, children of lists and choices
			if (node instanceof ListDataNode
					|| parentNode instanceof ListDataNode
					|| node instanceof ChoiceDataNode) {
				if (!isReadOnly) {
					splitTag = mapRelativeSplitTag(from, filter, splitTag);
					addToMap(splitTag, taggedXPaths, from.getPath("XPath"));
				}
				// drop the parent path from the Rest entry
				removeParentFromTaggedLeafs(taggedXPaths, parent, splitTag);
			}

			for (DCtxt child : children) {
				collectTaggedLeafs(child, taggedXPaths, filter);
			}

			
		} else {
			String xPath = from.getPath("XPath");
			Assert.isNotNull(xPath);
			
			// choose correct splittag
			if (isNodeExport && !isReadOnly ) {
				splitTag = mapRelativeSplitTag(from, filter, splitTag);
			}	

			// do actual add to map
			removeParentFromTaggedLeafs(taggedXPaths, parent, splitTag);
			addToMap(splitTag, taggedXPaths, xPath);
		}

	}
	
	private void removeParentFromTaggedLeafs(
			Map<String, Set<String>> taggedXPaths, DCtxt parent,
			String splitTag) {
		boolean containsKey = taggedXPaths.containsKey(REST_SPLITTAG);
		
		if (splitTag != null) {
			if (containsKey) {
				if (isSplittagUserDefined(splitTag)) {
					Set<String> paths = taggedXPaths.get(REST_SPLITTAG);	
					paths.remove(parent.getPath("XPath"));
					if (paths.isEmpty()) {
						taggedXPaths.remove(REST_SPLITTAG);
					}
				}
			}			
		}
	}
	
	private static boolean isSplittagUserDefined(String splittag) {
		if (splittag.equals(REST_SPLITTAG)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Precedence: an explicit splittag wins. Otherwise a tag is chosen only if the importer info
	 * is in the filter, and the incoming splitTag is returned unchanged when it is not. For
	 * example, with only "Default" checked the filter is {4}, and an untagged node with info 2
	 * stays null and is not exported.
	 */
	private String mapRelativeSplitTag(DCtxt from, HashSet<Integer> filter, String splitTag) {
		
		String tags[] = from.any.getCustomAttributeValues("splittag");
		boolean splitTagDirectlySet = SplitableTableUtils
				.isSplitTagSetExplicitly(from);
		int importInfo = from.any.getImporterInfo();

		// if there is splittag set explicitly set it		
		if (tags != null && tags.length > 0 && splitTagDirectlySet) {					
			splitTag = tags[0];
		} else if (filter.contains(importInfo)){
			if ((importInfo == 8)
					|| (importInfo == 12) || hasParentCALCFlag(from)) {
				splitTag = "STUDIO_CALCULATED";
			} else {
					if (tags != null && tags.length == 1) {
						splitTag = tags[0];
					} else {
						switch (importInfo) {
						case 4:
							splitTag = REST_SPLITTAG;
							break;
						case 64:
							splitTag = REST_SPLITTAG;
							break;
						case 32:
							splitTag = REST_SPLITTAG;
							break;
						case 16:
							splitTag = REST_SPLITTAG;
							break;
						case 2:
							INode node = getNodeFromContextHelper(from);
							// isContainerManuallyEdited is true only for containers whose
							// descendants are all containers, an empty container included. Such a
							// container gets null and is not recorded; a container holding any
							// parameter or reference goes to Rest.
							boolean typeManuallyEditedContainer = isContainerManuallyEdited(node);
							if(typeManuallyEditedContainer) {
								splitTag = null;
							} else {
								splitTag = REST_SPLITTAG;								
							}
							break;
						default:
							break;
						}
					}
			}		
				
		}
		return splitTag;
	}

	private void addToMap(String splitTag,
			Map<String, Set<String>> taggedXPaths, 
			String xPath) {
		// do actual add to map
		if (splitTag != null) {
			Set<String> paths = taggedXPaths.get(splitTag);
			if (paths == null) {
				paths = new HashSet<String>();
				taggedXPaths.put(splitTag, paths);
			}
			paths.add(xPath);
		}
	}
	
	/**
	 * True when the parent is a choice, or when the grandparent is a choice and the parent is of a
	 * valid list type.
	 */
	private boolean checkForParentType(INode parentNode) {
		if ((parentNode instanceof ChoiceDataNode) ||
			((parentNode.getParent() instanceof ChoiceDataNode
						&& isListofValidType(parentNode.getParent()))))
			{
			return true;
			}
		return false;
	}

	/**
	 * Walks up the ancestors. It stops with false at the root, at an ancestor with info 2 while
	 * any filter entry is selected, or at an explicitly tagged ancestor. It stops with true at the
	 * first ancestor with info 8 or 12, and passes over parents of kind 5.
	 */
	private boolean hasParentCALCFlag(DCtxt from) {
		DCtxt parent = from.getParent();
		if (parent == null) {
			return false;
		}
		if (from.any.getImporterInfo() == 2
				&& getFilter().size() > 0)
			return false;
		boolean splitTagExplicitlySet = SplitableTableUtils
				.isSplitTagSetExplicitly(parent);
		if (splitTagExplicitlySet) {
			return false;
		}

		if (parent.getKind() == 5) {
			return hasParentCALCFlag(parent);
		}

		if (parent.any.getImporterInfo() == 8
				|| parent.any.getImporterInfo() == 12) {
			return true;
		} else {
			return hasParentCALCFlag(parent);
		}
	}

	/**
	 * Returns an explicit tag first, then STUDIO_CALCULATED for calculated nodes or nodes under a
	 * calculated ancestor, and otherwise the initial empty value.
	 */
	protected String fetchSplitTag(DCtxt from) {
		String splittag = "";
		String[] tags = from.any.getCustomAttributeValues("splittag");
		if (tags != null && tags.length > 0
				&& SplitableTableUtils.isSplitTagSetExplicitly(from)) {
			splittag = tags[0];
		} else {
			if (((from.any.getImporterInfo() == 8)
					|| (from.any.getImporterInfo() == 12) || hasParentCALCFlag(from))
					&& !SplitableTableUtils.isSplitTagSetExplicitly(from)) {
				splittag = "STUDIO_CALCULATED";
			}

		}
		return splittag;
	}

	private boolean isActiveChoiceContainer(boolean isNodeExport, INode node) {
		if (node.getParent() instanceof ChoiceDataNode) {
			INode childNode = ((ChoiceDataNode) node.getParent())
					.getContainedNode();
			if (!(childNode.getName().equals(node.getName()))) {
				isNodeExport = false;
			}
		}
		return isNodeExport;
	}

	private INode getNodeFromContextHelper(DCtxt from) {
		return ContextHelper.getNode(from);
	}

	private boolean isContainerManuallyEdited(INode node) {
		if (node instanceof VariableDataNode || node instanceof ReferenceDataNode) {
			return false;
		}
		if (node instanceof ContainerDataNode)
		{
			List<INode> childs = node.getChilds();
			if (!childs.isEmpty()) {
				for (INode iNode : childs) {
					if (!isContainerManuallyEdited(iNode)) {
						return false;
					}
		
				}
			}
			return true;
		}
		return false;

	}

}
