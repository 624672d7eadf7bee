// Plain stand-in for the host tool's API: an open project: its Eclipse project, folder and data model.
package dreisoft.tresos.launcher2.project;

import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.lib2.util.HostMessages;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.variables.VariablesPlugin;

public class ConfigurationProject {

	private final IProject project;
	private final File folder;
	private final DataModel dataModel;

	public ConfigurationProject(IProject project, File folder, DataModel dataModel) {
		this.project = project;
		this.folder = folder;
		this.dataModel = dataModel;
	}

	public IProject getProject() {
		return project;
	}

	public File getFolder() {
		return folder;
	}

	public DataModel getDataModel() {
		return dataModel;
	}

	/**
	 * The path with its Eclipse string variables substituted, resolved against the project folder when
	 * relative; null, with an error in status, when it cannot be resolved.
	 */
	public File getPathInProject(String path, OperationStatus status) {
		if (path == null) {
			status.addStatus(OperationStatus.error(HostMessages.PATH_NOT_RESOLVED, path, "no path"));
			return null;
		}
		try {
			File file = new File(VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(path));
			return file.isAbsolute() ? file : new File(folder, file.getPath());
		} catch (CoreException e) {
			status.addStatus(OperationStatus.error(HostMessages.PATH_NOT_RESOLVED, path, e.getMessage()));
			return null;
		}
	}
}
