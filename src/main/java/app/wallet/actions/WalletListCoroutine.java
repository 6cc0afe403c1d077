/*
 * Coroutine body that restores the wallets screen's session and then uses a mode-1 WalletLoader to
 * load the wallet list with the restored token. invoke builds a fresh instance through create and
 * runs it at once with Unit. invokeSuspend hands the loader to SessionManager.restoreSession and
 * returns whatever that call returns.
 */
package app.wallet.actions;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.SessionManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class WalletListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletsActivity activity;

    public WalletListCoroutine(WalletsActivity activity, Continuation continuation) {
        // Arity 2 matches Function2. Each create call makes a new instance bound to the same
        // activity, with the caller's continuation.
        super(2, continuation);
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((WalletListCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new WalletListCoroutine(this.activity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resumed result carries a failure, so a failed resume never reaches the
        // session call.
        ResultKt.throwOnFailure(result);
        WalletsActivity walletsActivity = this.activity;
        SessionManager sessionManager = walletsActivity.sessionManager;
        // If sessionManager is unset, an UninitializedPropertyAccessException naming "sessionManager" is
        // thrown.
        if (sessionManager != null) {
            return sessionManager.restoreSession(new WalletLoader(walletsActivity, 1));
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
        throw null;
    }
}
