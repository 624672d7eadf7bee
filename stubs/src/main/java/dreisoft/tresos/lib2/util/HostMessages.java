// Plain stand-in for the host tool's API: the message bundle of the stand-in's own statuses.
package dreisoft.tresos.lib2.util;

import java.util.ListResourceBundle;

/**
 * Each code constant is also its bundle key; {0} and {1} in a message are filled from the status
 * parameters.
 */
public class HostMessages extends ListResourceBundle {

	public static final String BUNDLE = "HostMessages";
	public static final String OK = "OK";
	public static final String PATH_NOT_RESOLVED = "PATH_NOT_RESOLVED";
	public static final String FILE_NOT_FOUND = "FILE_NOT_FOUND";
	public static final String CANNOT_READ = "CANNOT_READ";
	public static final String CANNOT_WRITE = "CANNOT_WRITE";
	public static final String NO_PARENT = "NO_PARENT";
	public static final String NO_PACKAGE = "NO_PACKAGE";

	@Override
	protected Object[][] getContents() {
		return new Object[][] {
			{ OK, "OK" },
			{ PATH_NOT_RESOLVED, "The path \"{0}\" cannot be resolved: {1}" },
			{ FILE_NOT_FOUND, "The file {0} does not exist" },
			{ CANNOT_READ, "Cannot read {0}: {1}" },
			{ CANNOT_WRITE, "Cannot write {0}: {1}" },
			{ NO_PARENT, "The node {0} has no parent" },
			{ NO_PACKAGE, "The node {0} lies in no AUTOSAR package" } };
	}
}
