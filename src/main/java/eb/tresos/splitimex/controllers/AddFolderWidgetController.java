package eb.tresos.splitimex.controllers;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.guidedconfig.api.gui.form.AbstractWidgetController;
import dreisoft.tresos.guidedconfig.api.memento.Memento;

import java.util.ArrayList;
import java.util.List;

public class AddFolderWidgetController extends AbstractWidgetController {

    private AddFolderWidget folder;
    private String mementoId;

    /**
     * constructor
     * 
     * @param [in] folder the widget view
     * @param [in] id the memento ID
     */
    public AddFolderWidgetController(AddFolderWidget folder, String id) {
        mementoId = id;
        if (folder != null) {
            this.folder = folder;
            // This gives the widget a back reference so that its dispose listener reaches this
            // controller.
            folder.setController(this);
            // Update enabled
            folder.setEnabled(folder.isEnabled());
            folder.setFocus();
        }
    }

    /** {@inheritDoc} */
    public List<String> doGetWidgetIds() {
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(folder.getWidgetId());
        return ret;
    }

    /** {@inheritDoc} */
    public boolean doCanShowWidget(String widget) {
        // A null widget ID never matches.
        return widget != null && widget.equals(folder.getWidgetId());
    }

    /** {@inheritDoc} */
    public boolean doCanShowMemento(String memento) {
        // The root path is always shown.
        if (memento.equals("/")) {
            return true;
        }
        Memento rootMemento = getMemento();
        // getWidgetMemento creates the memento under mementoId if it is missing, so this check can
        // add it. A match is a substring test on the path.
        if (getMemento().getMementoPath(memento, true).contains(
                getWidgetMemento(rootMemento).getPath())) {
            return true;
        }
        return super.doCanShowMemento(memento);
    }

    /** {@inheritDoc} */
    public void doNavigate(String widget, String memento) {
        if (folder != null) {
            if (doCanShowWidget(widget)) {
                folder.setFocus();
            }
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
        // if the widget is disposed quit method
        if (folder.isDisposed()) {
            // A disposed widget is never touched. Apart from this check, the method does nothing.
            return;
        }
    }

    /** {@inheritDoc} */
    public void doUpdateValidationResults(List<ValidationResult> arg0) {
        // Nothing done here, no Validation Results
    }

    /**
     * get Memento
     * 
     * @param rootMemento
     *            the root memento
     * @return the memento for this widget
     */
    private Memento getWidgetMemento(Memento rootMemento) {
        // This is get-or-create: the memento for mementoId is created on first request.
        Memento memento = rootMemento.getMemento(mementoId);
        if (memento != null) {
            return memento;
        }
        return rootMemento.setMemento(mementoId);
    }

    /** {@inheritDoc} */
    @Override
    public void doUpdateData() {
        super.doUpdateData();
    }
}
