// Plain stand-in for the host tool's API: message bundles by key, messages formatted with their parameters.
package dreisoft.tresos.lib2.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceHandler {

	private static final Map<String, ResourceBundle> BUNDLES = new ConcurrentHashMap<String, ResourceBundle>();

	private ResourceHandler() {
	}

	public static void registerResourceBundle(String key, String baseName, ClassLoader loader) {
		BUNDLES.put(key, ResourceBundle.getBundle(baseName, Locale.ROOT, loader));
	}

	public static String getMessage(String key, String code, Object[] parameters) {
		return MessageFormat.format(BUNDLES.get(key).getString(code), parameters);
	}
}
