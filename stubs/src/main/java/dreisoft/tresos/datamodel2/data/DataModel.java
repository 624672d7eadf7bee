// Plain stand-in for the host tool's API: a data model, itself the root container of its tree.
package dreisoft.tresos.datamodel2.data;

import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;

import java.util.ArrayList;
import java.util.List;

public class DataModel extends ContainerDataNode {

	public DataModel() {
		super("");
	}

	/**
	 * The counterpart in this model of the parent of a node of another tree, created with copies of its
	 * ancestors (without their other children) where missing, so that the XPaths match.
	 */
	public DataNode ensureParentChain(DataNode node) {
		List<DataNode> chain = new ArrayList<DataNode>();
		for (DataNode p = node.getParent(); p != null && p.getParent() != null; p = p.getParent()) {
			chain.add(0, p);
		}
		DataNode target = this;
		for (DataNode p : chain) {
			DataNode child = target.getChild(p.getName());
			if (child == null) {
				child = p.copy(false);
				target.addChild(child);
			}
			target = child;
		}
		return target;
	}
}
