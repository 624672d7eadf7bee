// Plain stand-in for the host tool's API: loads and saves data models in the stand-in's plain XML
// format (one element per node, not real ARXML) and imports module configurations into a model.
package dreisoft.tresos.datamodel2.asc.utility;

import dreisoft.tresos.datamodel2.asc.attribute.CustomDataAttribute;
import dreisoft.tresos.datamodel2.asc.attribute.IAutosarConstants;
import dreisoft.tresos.datamodel2.asc.utility.internal.ARPackageInternal;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.attribute.IAttribute;
import dreisoft.tresos.datamodel2.data.attribute.ValueAttribute;
import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.data.node.IAttributeConstants;
import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.datamodel2.data.node.types.ContainerDataNode;
import dreisoft.tresos.datamodel2.resource.AbstractResource;
import dreisoft.tresos.datamodel2.resource.URI;
import dreisoft.tresos.datamodel2.utility.MergeOptions;
import dreisoft.tresos.datamodel2.utility.SyncAndBindOptions;
import dreisoft.tresos.lib2.util.HostMessages;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads and writes node trees as nested XML elements, one per node, with the node kind as the tag
 * name and its state as attributes; custom data entries become attributes with the cd- prefix
 * holding comma-joined values. Unset or default state is left out when writing and comes back as
 * the same default on reading. A failed parse or write is added to the status rather than thrown,
 * and read and readContentType then do nothing or give null.
 */
public final class ASLoadSaveUtility {

	private static final String SPLITTABLE_IMP = "SplittableImp";
	private static final String CUSTOM_PREFIX = "cd-";

	private ASLoadSaveUtility() {
	}

	/** Loads the file of the URI into its resource, replacing what the resource held. */
	public static AbstractResource load(URI uri, DataModel model, Map<String, String> options, IProgressMonitor monitor,
			OperationStatus status) {
		AbstractResource resource = uri.getResource(status);
		resource.getChilds().clear();
		read(uri.getFile(), resource, status);
		return resource;
	}

	/**
	 * Imports each configuration into the configuration of the same package, name and DEF in target,
	 * which is created with its ancestor chain when absent: replaced with replace-config, else merged by
	 * name. With the splittable importer, the copied nodes get the import info "SplittableImp".
	 */
	public static void importNodes(List<ContainerDataNode> configs, DataModel target, MergeOptions options,
			SyncAndBindOptions syncAndBindOptions, OperationStatus status) {
		String importInfo = options.isSplittableImporter() ? SPLITTABLE_IMP : null;
		for (ContainerDataNode config : configs) {
			ContainerDataNode existing = ModuleConfiguration.get(target, ARPackageInternal.getQualifiedName(config),
					config.getParent().getName(), status);
			if (existing == null || !Arrays.equals(def(existing), def(config))) {
				DataNode copy = config.copy(true);
				if (importInfo != null) {
					copy.markImported(importInfo);
				}
				target.ensureParentChain(config).addChild(copy);
			} else {
				if (options.isReplaceConfig()) {
					existing.getChilds().clear();
				}
				existing.merge(config, importInfo);
			}
		}
	}

	private static String[] def(INode node) {
		return node.getAttributeValueAsStringArray(IAttributeConstants.ATTR_DEF);
	}

	/** The content type that the file's root element declares, or null. */
	public static String readContentType(File file, OperationStatus status) {
		Document document = parse(file, status);
		return document == null ? null : document.getDocumentElement().getAttribute("contentType");
	}

	/** Reads the file's nodes as children of root. */
	public static void read(File file, DataNode root, OperationStatus status) {
		Document document = parse(file, status);
		if (document != null) {
			readChildren(document.getDocumentElement(), root);
		}
	}

	private static Document parse(File file, OperationStatus status) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
		} catch (Exception e) {
			status.addStatus(OperationStatus.error(HostMessages.CANNOT_READ, file, e.getMessage()));
			return null;
		}
	}

	private static void readChildren(Element element, DataNode parent) {
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) {
				continue;
			}
			Element e = (Element) n;
			DataNode node = DataNode.create(e.getTagName(), e.getAttribute("name"));
			node.setNodeType(e.getAttribute("type"));
			node.setValue(e.hasAttribute("value") ? e.getAttribute("value") : null);
			node.setImporterInfo(e.hasAttribute("importerInfo") ? Integer.parseInt(e.getAttribute("importerInfo")) : 0);
			node.setReadOnly(Boolean.parseBoolean(e.getAttribute("readOnly")));
			node.setEnabled(!"false".equals(e.getAttribute("enabled")));
			for (String name : new String[] { IAttributeConstants.ATTR_DEF, IAttributeConstants.ATTR_IMPORT_INFO }) {
				if (e.hasAttribute(name)) {
					node.setAttribute(new ValueAttribute(name, e.getAttribute(name).split(",")), 0, null);
				}
			}
			CustomDataAttribute custom = new CustomDataAttribute();
			for (int i = 0; i < e.getAttributes().getLength(); i++) {
				Node a = e.getAttributes().item(i);
				if (a.getNodeName().startsWith(CUSTOM_PREFIX)) {
					// Values are split at every comma, so a value that was written with a comma in
					// it comes back as two values.
					for (String v : a.getNodeValue().split(",")) {
						custom.addValueToCustomAttribute(a.getNodeName().substring(CUSTOM_PREFIX.length()), v);
					}
				}
			}
			if (!custom.getEntries().isEmpty()) {
				node.setAttribute(custom, 0, null);
			}
			parent.addChild(node);
			readChildren(e, node);
		}
	}

	/** Writes the children of root to the file, creating its folders. */
	public static void write(DataNode root, File file, String contentType, OperationStatus status) {
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element element = document.createElement("model");
			element.setAttribute("contentType", contentType);
			document.appendChild(element);
			writeChildren(document, element, root);
			file.getAbsoluteFile().getParentFile().mkdirs();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.transform(new DOMSource(document), new StreamResult(file));
		} catch (Exception e) {
			status.addStatus(OperationStatus.error(HostMessages.CANNOT_WRITE, file, e.getMessage()));
		}
	}

	private static void writeChildren(Document document, Element element, DataNode parent) {
		for (INode child : parent.getChilds()) {
			DataNode node = (DataNode) child;
			Element e = document.createElement(DataNode.TAGS[node.getKind()]);
			e.setAttribute("name", node.getName());
			set(e, "type", node.getNodeType().isEmpty() ? null : node.getNodeType());
			set(e, "value", node.getValue());
			set(e, "importerInfo", node.getImporterInfo() == 0 ? null : String.valueOf(node.getImporterInfo()));
			set(e, "readOnly", node.isReadOnly() ? "true" : null);
			set(e, "enabled", node.isEnabled() ? null : "false");
			for (IAttribute attribute : node.getAttributes().values()) {
				if (attribute instanceof CustomDataAttribute) {
					((CustomDataAttribute) attribute).getEntries()
							.forEach((name, entry) -> e.setAttribute(CUSTOM_PREFIX + name, String.join(",", entry.getValues())));
				} else {
					e.setAttribute(attribute.getName(), String.join(",", attribute.getValues(node)));
				}
			}
			element.appendChild(e);
			writeChildren(document, e, node);
		}
	}

	private static void set(Element e, String name, String value) {
		if (value != null) {
			e.setAttribute(name, value);
		}
	}
}
