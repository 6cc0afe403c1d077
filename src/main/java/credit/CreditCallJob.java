/*
 * A coroutine body that, under the IoThenMainCoroutine contract, runs the function from ioCall and
 * then passes its value to onResult. The IO part hands the StateProvider to the controller's
 * SessionManager.restoreSession. The result, cast to AuthResult, goes to CreditController.onResult
 * together with step.
 */
package credit;

import app.util.IoThenMainCoroutine;

import app.session2.AuthResult;
import app.session2.StateProvider;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Runs one of CreditController's calls through the session on the IO dispatcher and hands the
 * outcome back to the controller on the main thread, with the step it belongs to.
 */
public final class CreditCallJob extends IoThenMainCoroutine {
    public final CreditController controller;
    public final StateProvider call;
    public final int step;

    public CreditCallJob(CreditController controller, StateProvider call, int step, Continuation continuation) {
        super(continuation);
        this.controller = controller;
        this.call = call;
        this.step = step;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh copy with the same controller, call and step, so each start runs with its own
        // completion.
        return new CreditCallJob(this.controller, this.call, this.step, completion);
    }

    @Override
    protected final Function2 ioCall() {
        return (scope, completion) -> controller.sessionManager.restoreSession(call);
    }

    @Override
    protected final void onResult(Object result) {
        controller.onResult(step, (AuthResult) result);
    }
}
