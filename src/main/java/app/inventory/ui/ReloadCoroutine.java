package app.inventory.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.pelmetia.tenant.inventory.InventoryActivity;

import app.session2.SessionManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend body that hands a reload callback (InventoryCallback kind 2) to the activity's sessionManager.
 */
public final class ReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InventoryActivity activity;

    public ReloadCoroutine(InventoryActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ReloadCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReloadCoroutine(activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed prior result is rethrown before the sessionManager is touched.
        ResultKt.throwOnFailure(result);
        InventoryActivity activity = this.activity;
        SessionManager sessionManager = activity.sessionManager;
        // The sessionManager must be assigned before this runs, or it throws.
        if (sessionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            throw null;
        }
        return sessionManager.restoreSession(new InventoryCallback(activity, 2));
    }
}
