// Plain stand-in for the host tool's API: AUTOSAR node types and attribute names.
package dreisoft.tresos.datamodel2.asc.attribute;

public interface IAutosarConstants {

	String ATTR_CUSTOM_DATA = "CUSTOM_DATA";
	String TYPE_DATA_TOP_LEVEL_PACKAGES = "TOP-LEVEL-PACKAGES";
	String TYPE_ELEMENTS = "ELEMENTS";
	String TYPE_MAP = "MAP";
}
