// Plain stand-in for the host tool's API: records the default severity of each status code.
package dreisoft.tresos.lib2.util.eclipse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.eclipse.core.runtime.IStatus;

public final class OperationStatusRegistry {

	private static final Map<String, Integer> SEVERITIES = new ConcurrentHashMap<String, Integer>();

	private OperationStatusRegistry() {
	}

	public static String register(Class<?> owner, String name, String code, int severity) {
		SEVERITIES.put(owner.getName() + "#" + code, severity);
		return code;
	}

	public static int getSeverity(Class<?> owner, String code) {
		return SEVERITIES.getOrDefault(owner.getName() + "#" + code, IStatus.ERROR);
	}
}
