// Plain stand-in for the host tool's API: a resource context, a new data model saved to one file.
package dreisoft.tresos.datamodel2.api.model;

import dreisoft.tresos.datamodel2.asc.utility.ASLoadSaveUtility;
import dreisoft.tresos.datamodel2.data.DataModel;
import dreisoft.tresos.datamodel2.data.node.DataNode;
import dreisoft.tresos.datamodel2.utility.MergeOptions;
import dreisoft.tresos.lib2.util.OperationStatus;

import java.util.Map;

public class RCtxt {

	public final Options opt = new Options();

	private final Location location;
	private final DataModel model = new DataModel();

	private RCtxt(Location location) {
		this.location = location;
	}

	public static RCtxt create(Location location) {
		return new RCtxt(location);
	}

	public static class Options {

		private boolean existingNodesOnly = true;

		public void setExistingNodesOnly(boolean existingNodesOnly) {
			this.existingNodesOnly = existingNodesOnly;
		}
	}

	/**
	 * Merges the context's node with its ancestor chain into this context. With existing nodes only,
	 * nothing that this context lacks is added.
	 */
	public void merge(DCtxt from, MergeOptions options, OperationStatus status) {
		DataNode source = (DataNode) from.getNode();
		DataNode parent = model.ensureParentChain(source);
		DataNode target = parent.getChild(source.getName());
		if (target != null) {
			target.merge(source, null);
		} else if (!opt.existingNodesOnly) {
			parent.addChild(source.copy(true));
		}
	}

	/** The root; callers ask for "ASPath:/" only. */
	public DCtxt get(String path) {
		return new DCtxt(model);
	}

	public void save(DCtxt ctxt, Map<String, String> options, OperationStatus status) {
		ASLoadSaveUtility.write(model, location.getFile(), location.getContentType(), status);
	}
}
