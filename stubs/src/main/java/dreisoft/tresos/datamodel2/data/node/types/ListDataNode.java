// Plain stand-in for the host tool's API: a list of containers or values.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.DataNode;

public class ListDataNode extends DataNode {

	public ListDataNode(String name) {
		super(name);
	}

	@Override
	public int getKind() {
		return 3;
	}
}
