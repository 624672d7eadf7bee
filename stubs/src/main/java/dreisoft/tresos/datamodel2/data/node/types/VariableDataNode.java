// Plain stand-in for the host tool's API: a parameter holding a value.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.DataNode;

public class VariableDataNode extends DataNode {

	public VariableDataNode(String name) {
		super(name);
	}

	@Override
	public int getKind() {
		return 1;
	}
}
