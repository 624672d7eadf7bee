// Plain stand-in for the host tool's API: workspace resource helpers.
package dreisoft.tresos.lib2.platform;

import dreisoft.tresos.lib2.errorlog.ErrorLog;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public final class ResourceUtils {

	private ResourceUtils() {
	}

	public static void refreshResource(IResource resource) {
		try {
			resource.refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			ErrorLog.INSTANCE.log(e);
		}
	}
}
