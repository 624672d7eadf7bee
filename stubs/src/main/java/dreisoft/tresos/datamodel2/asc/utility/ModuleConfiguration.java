// Plain stand-in for the host tool's API: finds module configurations in a data model laid out as
// root -> TOP-LEVEL-PACKAGES -> package -> ELEMENTS -> choice named after the configuration -> its
// active module configuration container.
package dreisoft.tresos.datamodel2.asc.utility;

import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ChoiceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.List;

public final class ModuleConfiguration {

	private ModuleConfiguration() {
	}

	public static List<ContainerDataNode> getAll(DataModel model, OperationStatus status) {
		return find(model, null, null);
	}

	/** The configuration of that name in the package of that qualified name, or null. */
	public static ContainerDataNode get(DataModel model, String packageName, String configName, OperationStatus status) {
		List<ContainerDataNode> found = find(model, packageName, configName);
		return found.isEmpty() ? null : found.get(0);
	}

	private static List<ContainerDataNode> find(DataModel model, String packageName, String configName) {
		List<ContainerDataNode> configs = new ArrayList<ContainerDataNode>();
		DataNode packages = model.getChild(IAutosarConstants.TYPE_DATA_TOP_LEVEL_PACKAGES);
		for (INode pkg : packages == null ? new ArrayList<INode>() : packages.getChilds()) {
			DataNode elements = ((DataNode) pkg).getChild(IAutosarConstants.TYPE_ELEMENTS);
			if (elements == null || (packageName != null && !packageName.equals("/" + pkg.getName()))) {
				continue;
			}
			for (INode choice : elements.getChilds()) {
				INode config = choice instanceof ChoiceDataNode ? ((ChoiceDataNode) choice).getContainedNode() : null;
				if (config instanceof ContainerDataNode && (configName == null || configName.equals(choice.getName()))) {
					configs.add((ContainerDataNode) config);
				}
			}
		}
		return configs;
	}
}
