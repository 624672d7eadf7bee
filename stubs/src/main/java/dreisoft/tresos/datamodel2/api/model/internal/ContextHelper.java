// Plain stand-in for the host tool's API: reaches the node behind a context.
package dreisoft.tresos.datamodel2.api.model.internal;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.datamodel2.data.node.INode;

public final class ContextHelper {

	private ContextHelper() {
	}

	public static INode getNode(DCtxt ctxt) {
		return ctxt == null ? null : ctxt.getNode();
	}
}
