// Plain stand-in for the host tool's API: a container of parameters, lists and containers.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.DataNode;

public class ContainerDataNode extends DataNode {

	public ContainerDataNode(String name) {
		super(name);
	}

	@Override
	public int getKind() {
		return 5;
	}
}
