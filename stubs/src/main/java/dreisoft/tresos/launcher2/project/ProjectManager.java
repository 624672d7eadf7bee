// Plain stand-in for the host tool's API: the open projects.
package dreisoft.tresos.launcher2.project;

import dreisoft.tresos.datamodel2.data.node.INode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IProject;

public final class ProjectManager {

	private static final List<ConfigurationProject> PROJECTS = new CopyOnWriteArrayList<ConfigurationProject>();

	private ProjectManager() {
	}

	public static void register(ConfigurationProject project) {
		PROJECTS.removeIf(p -> p.getProject().getName().equals(project.getProject().getName()));
		PROJECTS.add(project);
	}

	public static ConfigurationProject getConfigurationProject(IProject project) {
		return PROJECTS.stream().filter(p -> p.getProject().equals(project)).findFirst().orElse(null);
	}

	/** The project whose data model is that root node, or null. */
	public static ConfigurationProject getConfigurationProject(INode modelRoot) {
		return PROJECTS.stream().filter(p -> p.getDataModel() == modelRoot).findFirst().orElse(null);
	}
}
