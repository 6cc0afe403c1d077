/*
 * Loads one wallet as a coroutine body. It passes the activity's SessionManager.restoreSession an
 * ApiFetchTask of kind 0 with the wallet id, which selects ApiFetchTask.provide's wallet fetch,
 * and returns whatever restoreSession returns.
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

public final class WalletLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WalletsActivity activity;

    public final String walletId;

    public WalletLoadCoroutine ( WalletsActivity activity, String walletId, Continuation completion )
    {
        super ( 2, completion );
        this.activity = activity;
        this.walletId = walletId;
    }

    /**
     * invoke re-creates the body for the given completion and runs it with Unit.
     */
    @Override
    public final Object invoke ( Object scope, Object completion )
    {
        return ( (WalletLoadCoroutine) create ( scope, (Continuation) completion ) ).invokeSuspend ( Unit.INSTANCE );
    }

    /**
     * value is ignored; only the activity and the wallet id are copied.
     */
    @Override
    public final Continuation create ( Object value, Continuation completion )
    {
        return new WalletLoadCoroutine ( this.activity, this.walletId, completion );
    }

    @Override
    public final Object invokeSuspend ( Object result )
    {
        // Rethrows a failed resume result before any work is done.
        ResultKt.throwOnFailure ( result );
        WalletsActivity walletsActivity = this.activity;
        SessionManager sessionManager = walletsActivity.sessionManager;
        if ( sessionManager != null )
        {
            return sessionManager.restoreSession ( new ApiFetchTask ( walletsActivity, 0, this.walletId ) );
        }
        // This path runs when the activity's sessionManager is unset. The throw is reached only if the
        // call above returns.
        Intrinsics.throwUninitializedPropertyAccessException ( "sessionManager" );
        throw null;
    }
}
