// Plain stand-in for the host tool's API: options of a merge into a data model.
package dreisoft.tresos.datamodel2.utility;

public class MergeOptions {

	private boolean replaceConfig;
	private boolean splittableImporter;

	public MergeOptions(String configurationId, boolean merge) {
	}

	public void setSuppressReadonlyWarnings(boolean suppress) {
	}

	public void setAppendConfig(boolean append) {
	}

	public void setReplaceConfig(boolean replace) {
		replaceConfig = replace;
	}

	public boolean isReplaceConfig() {
		return replaceConfig;
	}

	public void setIsSplittableImporter(boolean splittable) {
		splittableImporter = splittable;
	}

	public boolean isSplittableImporter() {
		return splittableImporter;
	}
}
