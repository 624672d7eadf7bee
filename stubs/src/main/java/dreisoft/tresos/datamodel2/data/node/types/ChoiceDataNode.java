// Plain stand-in for the host tool's API: a choice, whose active child is named by its value.
package dreisoft.tresos.datamodel2.data.node.types;

import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.INode;

public class ChoiceDataNode extends DataNode {

	public ChoiceDataNode(String name) {
		super(name);
	}

	@Override
	public int getKind() {
		return 4;
	}

	/** The active child: the one named by the value, else the first. */
	public INode getContainedNode() {
		DataNode active = getValue() == null ? null : getChild(getValue());
		return active != null || getChilds().isEmpty() ? active : getChilds().get(0);
	}
}
