// Plain stand-in for the host tool's API: an attribute holding fixed string values.
package dreisoft.tresos.datamodel2.data.attribute;

import dreisoft.tresos.datamodel2.data.node.INode;

public class ValueAttribute implements IAttribute {

	private final String name;
	private final String[] values;

	public ValueAttribute(String name, String... values) {
		this.name = name;
		this.values = values;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String[] getValues(INode node) {
		return values.clone();
	}

	@Override
	public IAttribute copy() {
		return this;
	}
}
