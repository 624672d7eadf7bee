// Plain stand-in for the host tool's API: builds statuses of one kind from a code.
package dreisoft.tresos.lib2.util;

import java.util.Date;

public interface IOperationStatusFactory<T extends OperationStatus> {

	T newStatus(String code, Object[] params);

	T newStatus(String code, Object[] params, Date timestamp);
}
