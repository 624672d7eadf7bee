// Plain stand-in for the host program's part: starts the Eclipse platform (Equinox through Atomos on
// the class path) once, and opens a project folder the way the host does: loads its config/ files,
// creates and opens the Eclipse project at that folder, registers it and sets the ECU context.
package standin;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.datamodel2.asc.utility.ModuleConfiguration;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.utility.MergeOptions;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.launcher2.project.ProjectManager;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.atomos.Atomos;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;

public final class HostPlatform {

	private static final String[] BUNDLES = { "org.apache.felix.scr", "org.eclipse.equinox.common", "org.eclipse.core.jobs",
			"org.eclipse.equinox.registry", "org.eclipse.equinox.preferences", "org.eclipse.core.runtime",
			"org.eclipse.core.resources", "org.eclipse.core.variables" };

	/** The content type the project files are saved with. */
	private static final String CONTENT_TYPE = "asc:4.0.3";

	private static Framework framework;

	private HostPlatform() {
	}

	/** Starts the platform once per JVM, with a new workspace folder. */
	public static synchronized void start() throws Exception {
		if (framework != null) {
			return;
		}
		File workspace = Files.createTempDirectory("splitimex-workspace").toFile();
		Map<String, String> props = new HashMap<String, String>();
		props.put("osgi.instance.area", workspace.toURI().toString());
		props.put("org.osgi.framework.storage", new File(workspace, ".osgi").getPath());
		props.put("org.osgi.framework.storage.clean", "onFirstInit");
		framework = Atomos.newAtomos().newFramework(props);
		framework.start();
		for (String name : BUNDLES) {
			for (Bundle bundle : framework.getBundleContext().getBundles()) {
				if (name.equals(bundle.getSymbolicName())) {
					bundle.start();
				}
			}
		}
	}

	/** Opens the project folder and makes it the current one. */
	public static ConfigurationProject openProject(File folder) throws Exception {
		folder = folder.getAbsoluteFile();
		DataModel model = new DataModel();
		OperationStatus status = OperationStatus.getOkStatus();
		File[] files = new File(folder, "config").listFiles();
		Arrays.sort(files);
		for (File file : files) {
			DataModel content = new DataModel();
			ASLoadSaveUtility.read(file, content, status);
			ASLoadSaveUtility.importNodes(ModuleConfiguration.getAll(content, status), model, new MergeOptions(null, true), null, status);
		}
		if (!status.isOk()) {
			throw new IllegalArgumentException(status.getSubStati().toString());
		}
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(folder.getName());
		if (project.exists()) {
			project.delete(false, true, null);
		}
		IProjectDescription description = workspace.newProjectDescription(project.getName());
		description.setLocation(new Path(folder.getPath()));
		project.create(description, null);
		project.open(null);
		ConfigurationProject configurationProject = new ConfigurationProject(project, folder, model);
		ProjectManager.register(configurationProject);
		ECUConfigContext.getInstance().setDCtxt(new DCtxt(model));
		return configurationProject;
	}

	/** Saves each module configuration of the current project to config/<name>.xdm. */
	public static void saveProject() {
		DataModel model = (DataModel) ECUConfigContext.getInstance().getDCtxt().getNode();
		ConfigurationProject project = ProjectManager.getConfigurationProject(model);
		OperationStatus status = OperationStatus.getOkStatus();
		for (ContainerDataNode config : ModuleConfiguration.getAll(model, status)) {
			DataModel content = new DataModel();
			content.ensureParentChain(config).addChild(config.copy(true));
			ASLoadSaveUtility.write(content, new File(project.getFolder(), "config/" + config.getParent().getName() + ".xdm"), CONTENT_TYPE, status);
		}
		if (!status.isOk()) {
			throw new IllegalStateException(status.getSubStati().toString());
		}
	}
}
