// Plain stand-in for the host tool's API: AUTOSAR package lookups.
package dreisoft.tresos.datamodel2.asc.utility.internal;

import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.lib2.util.HostMessages;
import dreisoft.tresos.lib2.util.InvalidOperationException;
import dreisoft.tresos.lib2.util.OperationStatus;

public final class ARPackageInternal {

	private ARPackageInternal() {
	}

	/** "/" and the name of the top-level package that holds the node. */
	public static String getQualifiedName(INode node) {
		for (INode n = node; n.getParent() != null; n = n.getParent()) {
			if (IAutosarConstants.TYPE_DATA_TOP_LEVEL_PACKAGES.equals(n.getParent().getNodeType())) {
				return "/" + n.getName();
			}
		}
		throw new InvalidOperationException(OperationStatus.error(HostMessages.NO_PACKAGE, node));
	}
}
