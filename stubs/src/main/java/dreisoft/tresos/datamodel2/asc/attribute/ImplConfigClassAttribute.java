// Plain stand-in for the host tool's API: the configuration classes a node can be checked in.
package dreisoft.tresos.datamodel2.asc.attribute;

public class ImplConfigClassAttribute {

	public enum ConfigClass {
		;

		public enum TYPE {
			VALUE
		}
	}
}
