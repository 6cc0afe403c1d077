/*
 * Loads the balance for BalanceActivity. ioCall gives BalanceLoadJob, onResult hands its
 * AuthResult to showResult, and create rebuilds the job with the same activity for each launch.
 */
package app.balance;

import app.util.IoThenMainCoroutine;

import com.pelmetia.tenant.balance.BalanceActivity;

import app.session2.AuthResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The UI half of the balance load, run in the activity's lifecycle scope: BalanceLoadJob runs on
 * the IO dispatcher and its outcome is handed to BalanceActivity.showResult on the main thread.
 */
public final class BalanceScreenJob extends IoThenMainCoroutine {
    public final BalanceActivity activity;

    public BalanceScreenJob(BalanceActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BalanceScreenJob(this.activity, completion);
    }

    @Override
    protected final Function2 ioCall() {
        return new BalanceLoadJob(activity, null);
    }

    @Override
    protected final void onResult(Object result) {
        // Success and failure both go to showResult; the outcome is cast without a check.
        activity.showResult((AuthResult) result);
    }
}
