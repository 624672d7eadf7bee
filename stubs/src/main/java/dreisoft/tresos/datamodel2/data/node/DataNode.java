// Plain stand-in for the host tool's API: the common part of the data model's nodes. Besides the
// INode members it keeps the stand-in's node state (value, importer info flag, read-only and enabled
// flags, attributes) and copies and merges trees by node name.
package dreisoft.tresos.datamodel2.data.node;

import dreisoft.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.data.attribute.IAttribute;
import dreisoft.tresos.datamodel2.data.attribute.ValueAttribute;
import dreisoft.tresos.datamodel2.data.node.types.ChoiceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ListDataNode;
import dreisoft.tresos.datamodel2.data.node.types.ReferenceDataNode;
import dreisoft.tresos.datamodel2.data.node.types.VariableDataNode;
import dreisoft.tresos.lib2.util.HostMessages;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class DataNode implements INode {

	/** Element names of the node kinds in the stand-in's file format, by kind. */
	public static final String[] TAGS = { "", "var", "ref", "list", "choice", "container" };

	private final String name;
	private DataNode parent;
	private final List<INode> childs = new ArrayList<INode>();
	private final Map<String, IAttribute> attributes = new LinkedHashMap<String, IAttribute>();
	private String nodeType = "";
	private String value;
	private int importerInfo;
	private boolean readOnly;
	private boolean enabled = true;

	protected DataNode(String name) {
		this.name = name;
	}

	/** A new node of the kind named by a {@link #TAGS} entry. */
	public static DataNode create(String tag, String name) {
		switch (tag) {
		case "var":
			return new VariableDataNode(name);
		case "ref":
			return new ReferenceDataNode(name);
		case "list":
			return new ListDataNode(name);
		case "choice":
			return new ChoiceDataNode(name);
		default:
			return new ContainerDataNode(name);
		}
	}

	/** 5 for containers; the other kinds are distinct. */
	public abstract int getKind();

	@Override
	public String getName() {
		return name;
	}

	@Override
	public DataNode getParent() {
		return parent;
	}

	@Override
	public List<INode> getChilds() {
		return childs;
	}

	public DataNode getChild(String childName) {
		for (INode child : childs) {
			if (child.getName().equals(childName)) {
				return (DataNode) child;
			}
		}
		return null;
	}

	public void addChild(DataNode child) {
		child.parent = this;
		childs.add(child);
	}

	@Override
	public void removeChild(INode child, int flags, OperationStatus status) {
		if (childs.remove(child)) {
			((DataNode) child).parent = null;
		} else {
			status.addStatus(OperationStatus.error(HostMessages.NO_PARENT, child));
		}
	}

	@Override
	public String getNodeType() {
		return nodeType;
	}

	public void setNodeType(String nodeType) {
		this.nodeType = nodeType;
	}

	@Override
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getImporterInfo() {
		return importerInfo;
	}

	public void setImporterInfo(int importerInfo) {
		this.importerInfo = importerInfo;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public IAttribute getAttribute(String attributeName) {
		return attributes.get(attributeName);
	}

	public Map<String, IAttribute> getAttributes() {
		return attributes;
	}

	@Override
	public void setAttribute(IAttribute attribute, int flags, OperationStatus status) {
		attributes.put(attribute.getName(), attribute);
	}

	@Override
	public String[] getAttributeValueAsStringArray(String attributeName) {
		IAttribute attribute = attributes.get(attributeName);
		return attribute == null ? null : attribute.getValues(this);
	}

	/** The values of this node's own custom data entry, or null. */
	public List<String> getCustomData(String entryName) {
		CustomDataAttribute custom = (CustomDataAttribute) attributes.get(IAutosarConstants.ATTR_CUSTOM_DATA);
		CustomDataAttribute.CustomAttributeEntry entry = custom == null ? null : custom.getCustomAttributeEntry(entryName);
		return entry == null ? null : entry.getValues();
	}

	/** A copy of this node, with copies of its children when deep. */
	public DataNode copy(boolean deep) {
		DataNode copy = create(TAGS[getKind()], name);
		copy.takeState(this);
		if (deep) {
			for (INode child : childs) {
				copy.addChild(((DataNode) child).copy(true));
			}
		}
		return copy;
	}

	private void takeState(DataNode from) {
		nodeType = from.nodeType;
		value = from.value;
		importerInfo = from.importerInfo;
		readOnly = from.readOnly;
		enabled = from.enabled;
		from.attributes.forEach((n, a) -> attributes.put(n, a.copy()));
	}

	/**
	 * Merges from into this node by name: its value and attributes overwrite these, and children that
	 * this node lacks are copied in, marked with importInfo when it is not null.
	 */
	public void merge(DataNode from, String importInfo) {
		takeState(from);
		for (INode child : from.childs) {
			DataNode source = (DataNode) child;
			DataNode target = getChild(source.getName());
			if (target == null) {
				DataNode copy = source.copy(true);
				if (importInfo != null) {
					copy.markImported(importInfo);
				}
				addChild(copy);
			} else {
				target.merge(source, importInfo);
			}
		}
	}

	public void markImported(String importInfo) {
		attributes.put(IAttributeConstants.ATTR_IMPORT_INFO, new ValueAttribute(IAttributeConstants.ATTR_IMPORT_INFO, importInfo));
		childs.forEach(c -> ((DataNode) c).markImported(importInfo));
	}

	/** The node's XPath: "/" and the names from the root. */
	public String getPath() {
		if (parent == null) {
			return "/";
		}
		String parentPath = parent.getPath();
		return (parentPath.equals("/") ? "" : parentPath) + "/" + name;
	}

	@Override
	public String toString() {
		return getPath();
	}
}
