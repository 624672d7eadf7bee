// Plain stand-in for the host tool's API: the section that frames a group of a wizard page.
package dreisoft.tresos.lib2.form.swt;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Section;

public class FixedSection extends Section {

	public FixedSection(Composite parent, int style) {
		super(parent, style);
	}
}
