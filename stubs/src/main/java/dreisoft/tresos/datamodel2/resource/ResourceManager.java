// Plain stand-in for the host tool's API: the loaded resources by URI.
package dreisoft.tresos.datamodel2.resource;

import dreisoft.tresos.lib2.util.HostMessages;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceManager {

	public static final ResourceManager INSTANCE = new ResourceManager();

	private final Map<URI, AbstractResource> resources = new ConcurrentHashMap<URI, AbstractResource>();

	public AbstractResource getResource(URI uri) {
		return resources.computeIfAbsent(uri, u -> new AbstractResource());
	}

	public void removeResource(URI uri, OperationStatus status) {
		if (resources.remove(uri) == null) {
			status.addStatus(OperationStatus.error(HostMessages.FILE_NOT_FOUND, uri));
		}
	}
}
