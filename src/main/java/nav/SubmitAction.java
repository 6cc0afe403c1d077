/*
 * Runs once a package form has been submitted: it re-enables the controller's save button, if
 * there is one, and then invokes the stored callback. The kind field is stored but invoke does not
 * read it.
 */
package nav;

import android.widget.Button;

import app.plan.PackageFormController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The deferred step after a package form submission: the save button, disabled by submitForm, is
 * enabled again and then the callback runs.
 */
public final class SubmitAction implements Function0<Unit> {
    public final PackageFormController controller;
    public final int kind;
    public final Function0<?> callback;

    public SubmitAction(PackageFormController controller, int kind, Function0<?> callback) {
        this.controller = controller;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        Button save = this.controller.formSave;
        // formSave can be null, and the callback still runs in that case.
        if (save != null) {
            save.setEnabled(true);
        }
        // The button is enabled before the callback, so the callback is free to disable it again.
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
