// Plain stand-in for the host tool's API: an open project and its module configurations.
package dreisoft.tresos.launcher2.api.project;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a context to its project by climbing to the node that has no parent and matching that root,
 * by identity, against the projects ProjectManager holds.
 */
public class Project {

	private final ConfigurationProject configurationProject;

	private Project(ConfigurationProject configurationProject) {
		this.configurationProject = configurationProject;
	}

	/** The project whose model holds the context's node, or null. */
	public static Project get(DCtxt ctxt) {
		INode root = ctxt.getNode();
		while (root.getParent() != null) {
			root = root.getParent();
		}
		ConfigurationProject project = ProjectManager.getConfigurationProject(root);
		return project == null ? null : new Project(project);
	}

	public String getName() {
		return configurationProject.getProject().getName();
	}

	public List<ModuleConfiguration> getModuleConfigurations() {
		List<ModuleConfiguration> configurations = new ArrayList<ModuleConfiguration>();
		for (ContainerDataNode config : dreisoft.tresos.datamodel2.asc.utility.ModuleConfiguration
				.getAll(configurationProject.getDataModel(), OperationStatus.getOkStatus())) {
			configurations.add(new ModuleConfiguration(config));
		}
		return configurations;
	}
}
