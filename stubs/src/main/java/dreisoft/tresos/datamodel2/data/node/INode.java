// Plain stand-in for the host tool's API: a node of the data model tree.
package dreisoft.tresos.datamodel2.data.node;

import dreisoft.tresos.datamodel2.data.attribute.IAttribute;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.List;

public interface INode {

	String getName();

	INode getParent();

	/** The live list of children. */
	List<INode> getChilds();

	String getNodeType();

	String getValue();

	void removeChild(INode child, int flags, OperationStatus status);

	IAttribute getAttribute(String name);

	void setAttribute(IAttribute attribute, int flags, OperationStatus status);

	String[] getAttributeValueAsStringArray(String name);
}
