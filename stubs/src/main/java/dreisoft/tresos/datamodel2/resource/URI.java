// Plain stand-in for the host tool's API: the address of a file resource.
package dreisoft.tresos.datamodel2.resource;

import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.lib2.util.HostMessages;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.io.File;

public final class URI {

	private final File file;

	private URI(File file) {
		this.file = file.getAbsoluteFile();
	}

	public static URI createFileURI(File file, boolean absolute, OperationStatus status) {
		if (!file.isFile()) {
			status.addStatus(OperationStatus.error(HostMessages.FILE_NOT_FOUND, file));
		}
		return new URI(file);
	}

	public File getFile() {
		return file;
	}

	/** The content type that the file declares, else the given default. */
	public ContentType autoDetectContentType(ContentType defaultType, OperationStatus status) {
		String declared = ASLoadSaveUtility.readContentType(file, status);
		return declared == null || declared.isEmpty() ? defaultType : new ContentType(declared);
	}

	public AbstractResource getResource(OperationStatus status) {
		return ResourceManager.INSTANCE.getResource(this);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof URI && ((URI) other).file.equals(file);
	}

	@Override
	public int hashCode() {
		return file.hashCode();
	}

	@Override
	public String toString() {
		return file.toURI().toString();
	}
}
