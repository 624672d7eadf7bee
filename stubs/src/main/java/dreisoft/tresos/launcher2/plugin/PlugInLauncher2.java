// Plain stand-in for the host tool's API: the launcher plug-in, holding the host's preferences.
package dreisoft.tresos.launcher2.plugin;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

public final class PlugInLauncher2 {

	private static final PlugInLauncher2 DEFAULT = new PlugInLauncher2();

	private final IPreferenceStore preferenceStore = new PreferenceStore();

	public static PlugInLauncher2 getDefault() {
		return DEFAULT;
	}

	public IPreferenceStore getPreferenceStore() {
		return preferenceStore;
	}
}
