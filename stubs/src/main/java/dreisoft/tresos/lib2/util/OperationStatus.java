// Plain stand-in for the host tool's API: a status with a code, a severity, message parameters,
// sub-statuses and children; its message comes from the bundle registered for its bundle name.
package dreisoft.tresos.lib2.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;

public class OperationStatus {

	static {
		ResourceHandler.registerResourceBundle(HostMessages.BUNDLE, HostMessages.class.getName(), HostMessages.class.getClassLoader());
	}

	private final String code;
	private final int severity;
	private final Object[] parameters;
	private final List<OperationStatus> subStati = new ArrayList<OperationStatus>();
	private final List<OperationStatus> children = new ArrayList<OperationStatus>();

	public OperationStatus(String code, int severity, Object[] parameters) {
		this.code = code;
		this.severity = severity;
		this.parameters = parameters;
	}

	public static OperationStatus getOkStatus() {
		return new OperationStatus(HostMessages.OK, IStatus.OK, new Object[0]);
	}

	public static OperationStatus error(String code, Object... parameters) {
		return new OperationStatus(code, IStatus.ERROR, parameters);
	}

	public String getCode() {
		return code;
	}

	/** The worst severity of this status, its sub-statuses and its children. */
	public int getSeverity() {
		int worst = severity;
		for (OperationStatus s : subStati) {
			worst = Math.max(worst, s.getSeverity());
		}
		for (OperationStatus s : children) {
			worst = Math.max(worst, s.getSeverity());
		}
		return worst;
	}

	/**
	 * A status whose worst severity is WARNING still counts as OK here; only isAbsolutelyOk
	 * rejects it.
	 */
	public boolean isOk() {
		return getSeverity() < IStatus.ERROR;
	}

	public boolean isAbsolutelyOk() {
		return getSeverity() < IStatus.WARNING;
	}

	public void addStatus(OperationStatus status) {
		subStati.add(status);
	}

	public void addChildren(OperationStatus status) {
		children.add(status);
	}

	/**
	 * Moves rather than copies: the source is left without sub-statuses, while its children stay
	 * where they are.
	 */
	public void moveSubStati(OperationStatus from) {
		subStati.addAll(from.subStati);
		from.subStati.clear();
	}

	public List<OperationStatus> getSubStati() {
		return subStati;
	}

	public List<OperationStatus> getChildren() {
		return children;
	}

	public String getResourceBundleName() {
		return HostMessages.BUNDLE;
	}

	public String getMessage() {
		return ResourceHandler.getMessage(getResourceBundleName(), code, parameters);
	}

	@Override
	public String toString() {
		return getMessage();
	}
}
