// Plain stand-in for the host tool's API: attribute queries on nodes.
package dreisoft.tresos.datamodel2.utility;

import dreisoft.tresos.datamodel2.asc.attribute.ImplConfigClassAttribute;
import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.lib2.util.OperationStatus;

public final class AttributeUtility {

	private AttributeUtility() {
	}

	public static boolean isReadOnly(INode node, ImplConfigClassAttribute.ConfigClass.TYPE type, int flags, OperationStatus status) {
		return ((DataNode) node).isReadOnly();
	}
}
