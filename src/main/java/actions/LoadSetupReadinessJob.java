/*
 * Fetches setup readiness on the IO dispatcher and stores it on the activity on the main thread.
 * ioCall supplies the fetch, onResult keeps only a SessionSuccess whose payload is a
 * SetupReadinessResponse, and create rebuilds the job for each launch.
 */
package actions;

import app.util.IoThenMainCoroutine;

import com.pelmetia.tenant.core.SetupReadinessResponse;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.SessionSuccess;
import app.wallet.actions.SetupReadinessCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Tour only: fetches the setup readiness (SetupReadinessCoroutine on the IO dispatcher) into
 * setupReadiness, which WalletsSaveAction reads to pick the next tour step. Any other result
 * leaves it as it was, without a message.
 */
public final class LoadSetupReadinessJob extends IoThenMainCoroutine {
    public final WalletsActivity activity;

    public LoadSetupReadinessJob(WalletsActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    /**
     * Copies activity into a fresh job bound to the given continuation; value is not used.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadSetupReadinessJob(this.activity, continuation);
    }

    @Override
    protected final Function2 ioCall() {
        return new SetupReadinessCoroutine(this.activity, null);
    }

    @Override
    protected final void onResult(Object result) {
        if (result instanceof SessionSuccess) {
            Object payload = ((SessionSuccess) result).payload;
            // A success with any other payload type is ignored, like a failure, so an earlier
            // value stays in place.
            if (payload instanceof SetupReadinessResponse) {
                this.activity.setupReadiness = (SetupReadinessResponse) payload;
            }
        }
    }
}
