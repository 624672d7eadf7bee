// Plain stand-in for the host tool's API: names of node attributes.
package dreisoft.tresos.datamodel2.data.node;

public interface IAttributeConstants {

	String ATTR_DEF = "DEF";
	String ATTR_IMPORT_INFO = "IMPORT_INFO";
}
