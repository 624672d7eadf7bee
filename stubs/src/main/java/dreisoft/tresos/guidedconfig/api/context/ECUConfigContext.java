// Plain stand-in for the host tool's API: the ECU configuration that the wizards work on, set by the
// host when it opens a project.
package dreisoft.tresos.guidedconfig.api.context;

import dreisoft.tresos.datamodel2.api.model.DCtxt;

public final class ECUConfigContext {

	private static final ECUConfigContext INSTANCE = new ECUConfigContext();

	private DCtxt dctxt;

	public static ECUConfigContext getInstance() {
		return INSTANCE;
	}

	public DCtxt getDCtxt() {
		return dctxt;
	}

	public void setDCtxt(DCtxt dctxt) {
		this.dctxt = dctxt;
	}
}
