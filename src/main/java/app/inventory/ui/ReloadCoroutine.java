package app.inventory.ui;

import com.pelmetia.tenant.inventory.InventoryActivity;

import isolation.Isolator;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend body that hands a reload callback (InventoryCallback kind 2) to the activity's isolator.
 */
public final class ReloadCoroutine extends O0.h_2 implements Function2 {
    public final InventoryActivity activity;

    public ReloadCoroutine(InventoryActivity activity, M0.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        d1.s_2 coroutineScope = (d1.s_2) scope;
        return ((ReloadCoroutine) i((M0.d_2) continuation, coroutineScope)).l(Unit.INSTANCE);
    }

    @Override
    public final M0.d_2 i(M0.d_2 continuation, Object value) {
        return new ReloadCoroutine(activity, continuation);
    }

    @Override
    public final Object l(Object result) {
        // A failed prior result is rethrown before the isolator is touched.
        ResultKt.throwOnFailure(result);
        InventoryActivity activity = this.activity;
        Isolator isolator = activity.isolator;
        // The isolator must be assigned before this runs, or it throws.
        if (isolator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("isolator");
            throw null;
        }
        return isolator.submit(new InventoryCallback(activity, 2));
    }
}
