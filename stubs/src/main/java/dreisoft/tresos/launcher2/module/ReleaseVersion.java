// Plain stand-in for the host tool's API: the AUTOSAR release versions the stand-in offers, "*" being
// the mixed version.
package dreisoft.tresos.launcher2.module;

import java.util.Arrays;

public class ReleaseVersion {

	private static final String[] VERSIONS = { "*", "4.0.3", "4.2.2", "4.4.0" };

	private final String version;

	private ReleaseVersion(String version) {
		this.version = version;
	}

	public static ReleaseVersion[] getAvailableReleaseVersions(boolean includeMixed) {
		return Arrays.stream(VERSIONS).skip(includeMixed ? 0 : 1).map(ReleaseVersion::new).toArray(ReleaseVersion[]::new);
	}

	@Override
	public String toString() {
		return version;
	}
}
