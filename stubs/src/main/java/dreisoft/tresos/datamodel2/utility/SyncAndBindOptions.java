// Plain stand-in for the host tool's API: options of the host's synchronisation after a merge,
// which the stand-in does not run.
package dreisoft.tresos.datamodel2.utility;

import java.util.Map;

public class SyncAndBindOptions {

	public static SyncAndBindOptions getFromOptionsMap(Map<String, String> options) {
		return new SyncAndBindOptions();
	}

	public void setPreserveConfiguration() {
	}

	public void setForceBind(boolean forceBind) {
	}
}
