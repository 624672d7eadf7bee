// Plain stand-in for the host tool's API: reads Java system properties.
package dreisoft.tresos.lib2.util;

public final class SystemProperties {

	private SystemProperties() {
	}

	public static String getString(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}
}
