// Plain stand-in for the host tool's API: a failed data model operation, carrying its status.
package dreisoft.tresos.lib2.util;

public class InvalidOperationException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final OperationStatus status;

	public InvalidOperationException(OperationStatus status) {
		super(status.getMessage());
		this.status = status;
	}

	public OperationStatus getStatus() {
		return status;
	}
}
