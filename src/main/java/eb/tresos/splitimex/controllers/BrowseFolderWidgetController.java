package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of a BrowseFolderWidget: it shows the stored folder again after every change.
 */
public class BrowseFolderWidgetController extends AbstractWidgetController {

    private BrowseFolderWidget folder;

    /**
     * constructor
     * 
     * @param [in] folder the widget view
     * @param [in] id the memento ID of the folder controllers; the widget keeps its own text ID
     */
    public BrowseFolderWidgetController(BrowseFolderWidget folder, String id) {
        this.folder = folder;
        folder.setController(this);
    }

    /** {@inheritDoc} */
    public List<String> doGetWidgetIds() {
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(folder.getWidgetId());
        return ret;
    }

    /** {@inheritDoc} */
    public boolean doCanShowWidget(String widget) {
        return widget != null && widget.equals(folder.getWidgetId());
    }

    /** {@inheritDoc} */
    public void doNavigate(String widget, String memento) {
        if (doCanShowWidget(widget)) {
            folder.setFocus();
        }
    }

    /** {@inheritDoc} */
    public void doLoadState(Memento memento) {
        // Nothing done here
    }

    /** {@inheritDoc} */
    public void doSaveState(Memento memento) {
        // Nothing done here
    }

    /** {@inheritDoc} */
    public void doUpdateView(List<String> arg0) {
        // A disposed widget is never touched.
        if (!folder.isDisposed()) {
            folder.updateText();
        }
    }

    /** {@inheritDoc} */
    public void doUpdateValidationResults(List<ValidationResult> arg0) {
        // Nothing done here, the host shows the validation results
    }
}
