// Plain stand-in for the host tool's API: a node's custom data, named entries of string values
// (such as "splittag").
package dreisoft.tresos.datamodel2.asc.attribute;

import dreisoft.tresos.datamodel2.data.attribute.IAttribute;
import dreisoft.tresos.datamodel2.data.node.INode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps named lists of string values in insertion order; getValues gives the entry names only, and
 * copy rebuilds each entry value by value.
 */
public class CustomDataAttribute implements IAttribute {

	private final Map<String, CustomAttributeEntry> entries = new LinkedHashMap<String, CustomAttributeEntry>();

	public static class CustomAttributeEntry {

		private final List<String> values = new ArrayList<String>();

		public List<String> getValues() {
			return values;
		}
	}

	public void addValueToCustomAttribute(String name, String value) {
		entries.computeIfAbsent(name, n -> new CustomAttributeEntry()).values.add(value);
	}

	/** The entry of that name, or null. */
	public CustomAttributeEntry getCustomAttributeEntry(String name) {
		return entries.get(name);
	}

	public Map<String, CustomAttributeEntry> getEntries() {
		return entries;
	}

	@Override
	public String getName() {
		return IAutosarConstants.ATTR_CUSTOM_DATA;
	}

	@Override
	public String[] getValues(INode node) {
		return entries.keySet().toArray(new String[0]);
	}

	@Override
	public IAttribute copy() {
		CustomDataAttribute copy = new CustomDataAttribute();
		entries.forEach((name, entry) -> entry.values.forEach(v -> copy.addValueToCustomAttribute(name, v)));
		return copy;
	}
}
