// Plain stand-in for the host tool's API: a validation message bound to a memento id.
package dreisoft.tresos.guidedconfig.api.backend;

import dreisoft.tresos.lib2.util.OperationStatus;

public class ValidationResult {

	private final String mementoId;
	private final OperationStatus status;

	public ValidationResult(String mementoId, OperationStatus status) {
		this.mementoId = mementoId;
		this.status = status;
	}

	public String getMementoId() {
		return mementoId;
	}

	public OperationStatus getStatus() {
		return status;
	}
}
