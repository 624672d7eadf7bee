// Plain stand-in for the host program: opens a project and shows one wizard page of the plug-in
// in a shell with its description, its first validation message, Finish and Cancel.
package standin;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;
import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.gui.page.AbstractPage;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;
import dreisoft.tresos.lib2.form.swt.TresosFormToolkit;
import dreisoft.tresos.lib2.util.OperationStatus;

import eb.tresos.splitimex.export.ExportBackend;
import eb.tresos.splitimex.export.ExportPage;
import eb.tresos.splitimex.importer.ImportBackend;
import eb.tresos.splitimex.importer.ImportPage;

import java.io.File;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/** {@code WizardHost <projectFolder> export|import} */
public final class WizardHost {

	private WizardHost() {
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2 || !args[1].matches("export|import")) {
			System.err.println("usage: WizardHost <projectFolder> export|import");
			System.exit(2);
		}
		HostPlatform.start();
		HostPlatform.openProject(new File(args[0]));
		final boolean export = "export".equals(args[1]);
		final AbstractBackend backend = export ? new ExportBackend() : new ImportBackend();
		AbstractPage page = export ? new ExportPage() : new ImportPage();

		Display display = Display.getDefault();
		final Shell shell = new Shell(display);
		shell.setText(page.doGetTitle());
		shell.setLayout(new GridLayout());
		new Label(shell, SWT.WRAP).setText(page.doGetDescription());
		// a scrolled form, so an expanded section scrolls within the shell
		ScrolledForm form = TresosFormToolkit.get(display).createScrolledForm(shell);
		form.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		form.getBody().setLayout(new GridLayout());
		page.createControls(backend, form.getBody());
		final Label message = new Label(shell, SWT.WRAP);
		message.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// This controller only copies validation results into the message label; its other
		// callbacks do nothing.
		backend.registerWidgetController(new AbstractWidgetController() {
			public List<String> doGetWidgetIds() {
				return List.of();
			}

			public boolean doCanShowWidget(String widget) {
				return false;
			}

			public void doNavigate(String widget, String memento) {
			}

			public void doLoadState(Memento memento) {
			}

			public void doSaveState(Memento memento) {
			}

			public void doUpdateView(List<String> mementoPaths) {
			}

			public void doUpdateValidationResults(List<ValidationResult> results) {
				showFirst(message, results);
			}
		});

		Composite buttons = new Composite(shell, SWT.NONE);
		buttons.setLayout(new GridLayout(2, true));
		buttons.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		Button finish = new Button(buttons, SWT.PUSH);
		finish.setText("Finish");
		// Finish runs the backend only when no validation result has ERROR or a higher severity;
		// an import is then saved back to the project's config folder before the shell closes.
		finish.addListener(SWT.Selection, e -> {
			List<ValidationResult> results = backend.doValidate();
			showFirst(message, results);
			for (ValidationResult result : results) {
				if (!result.getStatus().isOk()) {
					return;
				}
			}
			for (APIOperationStatus status : backend.doRun()) {
				print(status, "");
			}
			if (!export) {
				HostPlatform.saveProject();
			}
			shell.close();
		});
		Button cancel = new Button(buttons, SWT.PUSH);
		cancel.setText("Cancel");
		cancel.addListener(SWT.Selection, e -> shell.close());

		backend.doShowPage(page);
		showFirst(message, backend.doValidate());
		shell.pack();
		// Keeps the packed width but makes the shell at least 700 pixels tall.
		shell.setSize(shell.getSize().x, Math.max(shell.getSize().y, 700));
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
		System.exit(0);
	}

	private static void showFirst(Label message, List<ValidationResult> results) {
		OperationStatus status = results.isEmpty() ? null : results.get(0).getStatus();
		message.setText(status == null ? "" : severity(status) + ": " + status.getMessage());
		message.getParent().layout(true);
	}

	private static void print(OperationStatus status, String indent) {
		System.out.println(indent + severity(status) + ": " + status.getMessage());
		for (OperationStatus sub : status.getSubStati()) {
			print(sub, indent + "  ");
		}
		for (OperationStatus child : status.getChildren()) {
			print(child, indent + "  ");
		}
	}

	private static String severity(OperationStatus status) {
		switch (status.getSeverity()) {
		case IStatus.OK:
			return "OK";
		case IStatus.INFO:
			return "INFO";
		case IStatus.WARNING:
			return "WARNING";
		case IStatus.ERROR:
			return "ERROR";
		// Any other severity, CANCEL among them, prints as CANCEL.
		default:
			return "CANCEL";
		}
	}
}
