// Plain stand-in for the host tool's API: the form toolkit shared by the pages of a display.
package dreisoft.tresos.lib2.form.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class TresosFormToolkit extends FormToolkit {

	private static final Map<Display, TresosFormToolkit> TOOLKITS = new HashMap<Display, TresosFormToolkit>();

	private TresosFormToolkit(Display display) {
		super(display);
	}

	public static synchronized TresosFormToolkit get(Display display) {
		return TOOLKITS.computeIfAbsent(display, TresosFormToolkit::new);
	}
}
