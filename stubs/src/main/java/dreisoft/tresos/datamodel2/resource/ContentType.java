// Plain stand-in for the host tool's API: the content type of a resource, such as "asc:4.0.3".
package dreisoft.tresos.datamodel2.resource;

public class ContentType {

	private final String id;

	public ContentType(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return id;
	}
}
