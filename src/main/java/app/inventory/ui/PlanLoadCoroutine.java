package app.inventory.ui;

import com.pelmetia.tenant.inventory.InventoryActivity;

import app.wallet.actions.ApiFetchTask;
import isolation.Isolator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend body that loads a plan by code through the activity's isolator.
 */
public final class PlanLoadCoroutine extends O0.h_2 implements Function2 {
    public final InventoryActivity activity;
    public final String code;

    public PlanLoadCoroutine(InventoryActivity activity, String code, M0.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        d1.s_2 coroutineScope = (d1.s_2) scope;
        // i builds a fresh copy bound to the continuation, so each call runs with its own state.
        return ((PlanLoadCoroutine) i((M0.d_2) continuation, coroutineScope)).l(Unit.INSTANCE);
    }

    @Override
    public final M0.d_2 i(M0.d_2 continuation, Object value) {
        return new PlanLoadCoroutine(activity, code, continuation);
    }

    @Override
    public final Object l(Object result) {
        // A failure delivered on resume is rethrown before any work starts.
        ResultKt.throwOnFailure(result);
        InventoryActivity activity = this.activity;
        Isolator isolator = activity.isolator;
        // Throws if the activity's isolator is not yet assigned.
        if (isolator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("isolator");
            throw null;
        }
        return isolator.execute(new ApiFetchTask(activity, 4, code));
    }
}
