// Plain stand-in for the host tool's API: the host maps the paths inside imported resources to the
// project; the stand-in's files need no mapping.
package dreisoft.tresos.launcher2.importexport;

import dreisoft.tresos.datamodel2.resource.AbstractResource;
import dreisoft.tresos.launcher2.project.ConfigurationProject;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.List;

public class ProjectPathMapping {

	public ProjectPathMapping(List<AbstractResource> resources, ConfigurationProject project, String mode) {
	}

	public void performPathMapping(AbstractResource resource, OperationStatus status) {
	}
}
