/*
 * Toggles one wallet as a coroutine body. It passes the activity's
 * SessionManager.loadStateBlocking a WalletToggleAction built from the captured flag, activity and
 * id, and returns that call's result.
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

public final class WalletToggleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletsActivity activity;
    /**
     * Forwarded as WalletToggleAction's enable flag: true enables the wallet, false disables it.
     */
    public final boolean enable;
    public final String walletId;

    public WalletToggleCoroutine ( WalletsActivity activity, boolean enable, String walletId, Continuation completion )
    {
        super ( 2, completion );
        this.activity = activity;
        this.enable = enable;
        this.walletId = walletId;
    }

    /**
     * invoke makes a new copy for the given completion through create and runs it with Unit.
     */
    @Override
    public final Object invoke ( Object scope, Object completion )
    {
        return ( (WalletToggleCoroutine) create ( scope, (Continuation) completion ) ).invokeSuspend ( Unit.INSTANCE );
    }

    /**
     * value is ignored; only the three captured fields are copied.
     */
    @Override
    public final Continuation create ( Object value, Continuation completion )
    {
        return new WalletToggleCoroutine ( this.activity, this.enable, this.walletId, completion );
    }

    @Override
    public final Object invokeSuspend ( Object result )
    {
        // Rethrows a failed resume result before the session manager is read.
        ResultKt.throwOnFailure ( result );
        WalletsActivity walletsActivity = this.activity;
        SessionManager sessionManager = walletsActivity.sessionManager;
        if ( sessionManager != null )
        {
            return sessionManager.loadStateBlocking ( new WalletToggleAction ( this.enable, walletsActivity, this.walletId ) );
        }
        // This path runs when sessionManager is unset. The throw is reached only if the call above
        // returns.
        Intrinsics.throwUninitializedPropertyAccessException ( "sessionManager" );
        throw null;
    }
}
