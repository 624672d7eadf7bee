// Plain stand-in for the host tool's API: a reference holding its target path as value.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.DataNode;

public class ReferenceDataNode extends DataNode {

	public ReferenceDataNode(String name) {
		super(name);
	}

	@Override
	public int getKind() {
		return 2;
	}
}
