// Plain stand-in for the host tool's API: a module configuration of a project, named after its choice.
package dreisoft.tresos.launcher2.api.project;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;

import java.util.Collections;
import java.util.List;

public class ModuleConfiguration {

	private final ContainerDataNode config;

	public ModuleConfiguration(ContainerDataNode config) {
		this.config = config;
	}

	public String getName() {
		return config.getParent().getName();
	}

	public boolean isEnabled() {
		return config.isEnabled();
	}

	public List<DCtxt> getConfigurations() {
		return Collections.singletonList(new DCtxt(config));
	}
}
