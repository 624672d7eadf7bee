/*
 * Defines the status messages that a split import/export operation reports, each tied to a code
 * that is registered with OperationStatusRegistry together with a default severity. A static block
 * registers a resource bundle under the same name that getResourceBundleName returns. Callers can
 * build a status in two ways. The static factory methods fix the code, the severity and the
 * parameter list for each message. The nested factory builds a status from a bare code string and
 * looks up its severity in the registry.
 */
package eb.tresos.splitimex.generated.operationstatus;

import dreisoft.tresos.datamodel2.data.node.INode;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.util.IOperationStatusFactory;
import dreisoft.tresos.lib2.util.ResourceHandler;
import dreisoft.tresos.lib2.util.eclipse.OperationStatusRegistry;

import java.util.Date;

import org.eclipse.core.runtime.IStatus;

@SuppressWarnings({ "nls", "unused" })
public class SplitableImpExpOperationStatus extends APIOperationStatus {

	static { // static constructor
		// This runs once, when the class is initialized, so the bundle is registered before any
		// status of this class is created. The bundle is looked up through this class's own class
		// loader.
		ResourceHandler.registerResourceBundle("SplitableImpExpOperationStatus", "eb.tresos.splitimex.generated.resources.SplitableImpExpOperationStatus",
				SplitableImpExpOperationStatus.class.getClassLoader());
	}

	// Builds statuses when only a code and parameters are at hand. Severity is not passed in. It
	// is read from OperationStatusRegistry for this class and code, so it follows whatever
	// severity was given at registration. userStatus is always false.
	public static class SplitableImpExpOperationStatusFactory implements IOperationStatusFactory<SplitableImpExpOperationStatus> {
		@Override
		public SplitableImpExpOperationStatus newStatus(String code, Object[] params) {
			return new SplitableImpExpOperationStatus(code, OperationStatusRegistry.getSeverity(SplitableImpExpOperationStatus.class, code), params, false);
		}

		@Override
		public SplitableImpExpOperationStatus newStatus(String code, Object[] params, Date timestamp) {
			// Same as the method above, but it goes through the public constructor so the given
			// timestamp is kept instead of a default.
			return new SplitableImpExpOperationStatus(code, OperationStatusRegistry.getSeverity(SplitableImpExpOperationStatus.class, code), params, false, timestamp);
		}

		public Class<SplitableImpExpOperationStatus> getOperationStatusClass() {
			return SplitableImpExpOperationStatus.class;
		}
	};

	// The third argument of each registration is this prefix plus an underscore and an index. For
	// example, IMPORT_FILE gets "SPLITIMPEXP_0".
	public static final String CODEPREFIX = "SPLITIMPEXP";
	// Each constant holds what register returns for this class, a symbolic name, a prefixed id and
	// a default severity. The constants are initialized in textual order during class
	// initialization, after the static block above.
	public static final String CODE_IMPORT_FILE = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "IMPORT_FILE", CODEPREFIX + "_0", IStatus.INFO);
	public static final String CODE_WROTE_FILE = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "WROTE_FILE", CODEPREFIX + "_1", IStatus.INFO);
	public static final String CODE_NO_INPUT_FOLDER = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "NO_INPUT_FOLDER", CODEPREFIX + "_2",
			IStatus.ERROR);
	public static final String CODE_NO_OUTPUT_FOLDER = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "NO_OUTPUT_FOLDER", CODEPREFIX + "_3",
			IStatus.ERROR);
	public static final String CODE_NOTHING_TO_IMPORT = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "NOTHING_TO_IMPORT", CODEPREFIX + "_4",
			IStatus.WARNING);
	public static final String CODE_INPUT_PATH_NO_FOLDER = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "INPUT_PATH_NO_FOLDER",
			CODEPREFIX + "_5", IStatus.ERROR);
	public static final String CODE_INPUT_PATH_NOT_VALID = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "INPUT_PATH_NOT_VALID",
			CODEPREFIX + "_6", IStatus.ERROR);
	public static final String CODE_NO_INPUTFILES = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "NO_INPUTFILES", CODEPREFIX + "_7",
			IStatus.WARNING);
	public static final String CODE_NO_AUTOSAR_VERSION = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "NO_AUTOSAR_VERSION",
			CODEPREFIX + "_8", IStatus.ERROR);
	public static final String CODE_NORMALIZING_SPLITTAGS = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "NORMALIZING_SPLITTAGS",
			CODEPREFIX + "_9", IStatus.INFO);
	public static final String CODE_SET_SPLITTAG_TO = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "SET_SPLITTAG_TO", CODEPREFIX + "_10",
			IStatus.INFO);
	public static final String CODE_REMOVED_SPLITTAG = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "REMOVED_SPLITTAG", CODEPREFIX + "_11",
			IStatus.INFO);
	public static final String CODE_OUTPUT_PATH_NOT_VALID = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "OUTPUT_PATH_NOT_VALID",
			CODEPREFIX + "_12", IStatus.ERROR);
	public static final String CODE_OUTPUT_PATH_NO_FOLDER = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "OUTPUT_PATH_NO_FOLDER",
			CODEPREFIX + "_13", IStatus.ERROR);
	public static final String CODE_VERSION_NOT_MATCH_REGEX = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "VERSION_NOT_MATCH_REGEX",
			CODEPREFIX + "_14", IStatus.ERROR);
	// Ids do not follow declaration order here: REMOVE_DUPLICATE_ENTRIES takes _16 and
	// CANNOT_REMOVE_NODE takes _15. Keep each id attached to its own name if the lines are
	// reordered.
	public static final String CODE_REMOVE_DUPLICATE_ENTRIES = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "REMOVE_DUPLICATE_ENTRIES",
			CODEPREFIX + "_16", IStatus.WARNING);
	public static final String CODE_CANNOT_REMOVE_NODE = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "CANNOT_REMOVE_NODE",
			CODEPREFIX + "_15", IStatus.WARNING);
	public static final String CODE_SPLITTAG_ID_NOT_PROVIDED = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "SPLITTAG_ID_NOT_PROVIDED",
			CODEPREFIX + "_17", IStatus.ERROR);
	public static final String CODE_SPLITTAG_OUTPUT_PATH_EMPTY = OperationStatusRegistry.register(SplitableImpExpOperationStatus.class, "SPLITTAG_OUTPUT_PATH_EMPTY",
			CODEPREFIX + "_18", IStatus.ERROR);

	// Used by the static factory methods and by the nested factory's first newStatus, none of
	// which supply a timestamp.
	protected SplitableImpExpOperationStatus(String code, int severity, Object[] parameters, boolean userStatus) {
		super(code, severity, parameters, userStatus);
	}

	// Public variant that also records an explicit timestamp. The nested factory uses it when
	// recreating a status with a known time.
	public SplitableImpExpOperationStatus(String code, int severity, Object[] parameters, boolean userStatus, Date timestamp) {
		super(code, severity, parameters, userStatus, timestamp);
	}

	// Must return exactly the bundle name registered in the static block, or the two will refer to
	// different bundles.
	public String getResourceBundleName() {
		return "SplitableImpExpOperationStatus";
	}

	/*
	 * Use these static methods to ensure correct parameter count/types.
	 */
	public static final SplitableImpExpOperationStatus IMPORT_FILE(String filename) {
		// Unlike the nested factory, these methods hard-code the severity. Each literal matches
		// the severity given at registration, so change both together. The position in the Object
		// array is the position of each parameter in the status.
		return new SplitableImpExpOperationStatus(CODE_IMPORT_FILE, IStatus.INFO, new Object[] { filename }, false);
	}

	public static final SplitableImpExpOperationStatus WROTE_FILE(String filename) {
		return new SplitableImpExpOperationStatus(CODE_WROTE_FILE, IStatus.INFO, new Object[] { filename }, false);
	}

	// Messages without parameters pass an empty array rather than null, so code reading the
	// parameters always gets an array.
	public static final SplitableImpExpOperationStatus NO_INPUT_FOLDER() {
		return new SplitableImpExpOperationStatus(CODE_NO_INPUT_FOLDER, IStatus.ERROR, new Object[] {}, false);
	}

	public static final SplitableImpExpOperationStatus NO_OUTPUT_FOLDER() {
		return new SplitableImpExpOperationStatus(CODE_NO_OUTPUT_FOLDER, IStatus.ERROR, new Object[] {}, false);
	}

	public static final SplitableImpExpOperationStatus NOTHING_TO_IMPORT() {
		return new SplitableImpExpOperationStatus(CODE_NOTHING_TO_IMPORT, IStatus.WARNING, new Object[] {}, false);
	}

	public static final SplitableImpExpOperationStatus INPUT_PATH_NO_FOLDER() {
		return new SplitableImpExpOperationStatus(CODE_INPUT_PATH_NO_FOLDER, IStatus.ERROR, new Object[] {}, false);
	}

	public static final SplitableImpExpOperationStatus INPUT_PATH_NOT_VALID(String invalidPath) {
		return new SplitableImpExpOperationStatus(CODE_INPUT_PATH_NOT_VALID, IStatus.ERROR, new Object[] { invalidPath }, false);
	}

	public static final SplitableImpExpOperationStatus NO_INPUTFILES(String basePath) {
		return new SplitableImpExpOperationStatus(CODE_NO_INPUTFILES, IStatus.WARNING, new Object[] { basePath }, false);
	}

	public static final SplitableImpExpOperationStatus NO_AUTOSAR_VERSION() {
		return new SplitableImpExpOperationStatus(CODE_NO_AUTOSAR_VERSION, IStatus.ERROR, new Object[] {}, false);
	}

	public static final SplitableImpExpOperationStatus NORMALIZING_SPLITTAGS() {
		return new SplitableImpExpOperationStatus(CODE_NORMALIZING_SPLITTAGS, IStatus.INFO, new Object[] {}, false);
	}

	// The parameters are ordered tag first, node second. REMOVED_SPLITTAG uses the same order.
	public static final SplitableImpExpOperationStatus SET_SPLITTAG_TO(String splitTag, INode node) {
		return new SplitableImpExpOperationStatus(CODE_SET_SPLITTAG_TO, IStatus.INFO, new Object[] { splitTag, node }, false);
	}

	public static final SplitableImpExpOperationStatus REMOVED_SPLITTAG(String splitTag, INode from) {
		return new SplitableImpExpOperationStatus(CODE_REMOVED_SPLITTAG, IStatus.INFO, new Object[] { splitTag, from }, false);
	}

	public static final SplitableImpExpOperationStatus OUTPUT_PATH_NOT_VALID() {
		return new SplitableImpExpOperationStatus(CODE_OUTPUT_PATH_NOT_VALID, IStatus.ERROR, new Object[] {}, false);
	}

	public static final SplitableImpExpOperationStatus OUTPUT_PATH_NO_FOLDER() {
		return new SplitableImpExpOperationStatus(CODE_OUTPUT_PATH_NO_FOLDER, IStatus.ERROR, new Object[] {}, false);
	}

	public static final SplitableImpExpOperationStatus VERSION_NOT_MATCH_REGEX() {
		return new SplitableImpExpOperationStatus(CODE_VERSION_NOT_MATCH_REGEX, IStatus.ERROR, new Object[] {}, false);
	}

	// Here the node comes first and the string second, the reverse of SET_SPLITTAG_TO and
	// REMOVED_SPLITTAG. Keep that order wherever the parameters are read.
	public static final SplitableImpExpOperationStatus REMOVE_DUPLICATE_ENTRIES(INode parent, String value) {
		return new SplitableImpExpOperationStatus(CODE_REMOVE_DUPLICATE_ENTRIES, IStatus.WARNING, new Object[] { parent, value }, false);
	}

	// The node whose removal failed is the only parameter. Severity is WARNING, matching the
	// registration of CODE_CANNOT_REMOVE_NODE.
	public static final SplitableImpExpOperationStatus CANNOT_REMOVE_NODE(INode node) {
		return new SplitableImpExpOperationStatus(CODE_CANNOT_REMOVE_NODE, IStatus.WARNING, new Object[] { node }, false);
	}

	public static final SplitableImpExpOperationStatus SPLITTAG_ID_NOT_PROVIDED() {
		return new SplitableImpExpOperationStatus(CODE_SPLITTAG_ID_NOT_PROVIDED, IStatus.ERROR, new Object[] {}, false);
	}

	public static final SplitableImpExpOperationStatus SPLITTAG_OUTPUT_PATH_EMPTY() {
		// ERROR here matches the severity registered for CODE_SPLITTAG_OUTPUT_PATH_EMPTY, so this
		// method and the nested factory give the same severity for this code.
		return new SplitableImpExpOperationStatus(CODE_SPLITTAG_OUTPUT_PATH_EMPTY, IStatus.ERROR, new Object[] {}, false);
	}
}
