// Plain stand-in for the host tool's API: a named attribute of a node.
package dreisoft.tresos.datamodel2.data.attribute;

import dreisoft.tresos.datamodel2.data.node.INode;

public interface IAttribute {

	String getName();

	String[] getValues(INode node);

	/** A copy for another node. */
	IAttribute copy();
}
