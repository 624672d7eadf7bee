// Plain stand-in for the host tool's API: the status type that plug-ins return to the host.
package dreisoft.tresos.lib2.api.log;

import dreisoft.tresos.lib2.util.HostMessages;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;

public class APIOperationStatus extends OperationStatus {

	public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
		super(code, severity, parameters);
	}

	public APIOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters);
	}

	public static APIOperationStatus getOkStatus() {
		return new APIOperationStatus(HostMessages.OK, IStatus.OK, new Object[0], false);
	}
}
