// Plain stand-in for the host tool's API: writes memento values by path and tells the backend of
// changes, which re-validates and updates the widgets.
package dreisoft.tresos.guidedconfig.api.memento;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;

public class MementoOperationHandler {

	private final AbstractBackend backend;

	public MementoOperationHandler(AbstractBackend backend) {
		this.backend = backend;
	}

	/** Sets the value at a path such as "/ExportOutputTableMemento/2/SplittagPathMemento". */
	public void setString(String path, String value) {
		int slash = path.lastIndexOf('/');
		backend.getMemento().find(path.substring(0, slash)).setString(path.substring(slash + 1), value);
		informValueChange(new String[] { path });
	}

	public void informValueChange(String[] paths) {
		backend.valueChanged(paths);
	}
}
