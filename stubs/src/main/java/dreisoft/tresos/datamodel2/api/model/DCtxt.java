// Plain stand-in for the host tool's API: a context over one node of a data model.
package dreisoft.tresos.datamodel2.api.model;

import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.INode;

import java.util.ArrayList;
import java.util.List;

public class DCtxt {

	/** Queries on the node's attributes. */
	public final Any any = new Any();

	private final DataNode node;

	public DCtxt(INode node) {
		this.node = (DataNode) node;
	}

	public class Any {

		/** The node's own custom data values of that name, else the nearest ancestor's, else null. */
		public String[] getCustomAttributeValues(String name) {
			for (DataNode n = node; n != null; n = n.getParent()) {
				List<String> values = n.getCustomData(name);
				if (values != null) {
					return values.toArray(new String[0]);
				}
			}
			return null;
		}

		public boolean isCustomAttributeValueSet(String name) {
			return node.getCustomData(name) != null;
		}

		public int getImporterInfo() {
			return node.getImporterInfo();
		}
	}

	public INode getNode() {
		return node;
	}

	public DCtxt getParent() {
		return node.getParent() == null ? null : new DCtxt(node.getParent());
	}

	/** A new list each call. */
	public List<DCtxt> getChildren() {
		List<DCtxt> children = new ArrayList<DCtxt>();
		node.getChilds().forEach(c -> children.add(new DCtxt(c)));
		return children;
	}

	/** The node's path, "/" and the names from the root, whatever the path kind. */
	public String getPath(String kind) {
		return node.getPath();
	}

	public int getKind() {
		return node.getKind();
	}
}
