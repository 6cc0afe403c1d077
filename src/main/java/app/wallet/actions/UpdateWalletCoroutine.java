/*
 * Runs a wallet update as a coroutine body. It takes the activity's SessionManager and passes
 * loadStateBlocking a ManualSaleAction whose holder is the activity, whose payload is the
 * UpdateWalletRequest and whose extra is the warning holder, which are the argument types
 * ManualSaleAction.load expects. The result of loadStateBlocking is returned as is.
 */
package app.wallet.actions;

import com.pelmetia.tenant.core.UpdateWalletRequest;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.SessionManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class UpdateWalletCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WalletsActivity activity;

    public final String walletId;

    public final UpdateWalletRequest request;

    // receives the updated wallet's warning
    public final Ref.ObjectRef warningRef;

    public UpdateWalletCoroutine ( WalletsActivity activity, String walletId, UpdateWalletRequest request, Ref.ObjectRef warningRef, Continuation completion )
    {
        super ( 2, completion );
        this.activity = activity;
        this.walletId = walletId;
        this.request = request;
        this.warningRef = warningRef;
    }

    /**
     * invoke creates a new copy bound to the given completion through create and starts it with
     * Unit.
     */
    @Override
    public final Object invoke ( Object scope, Object completion )
    {
        return ( (UpdateWalletCoroutine) create ( scope, (Continuation) completion ) ).invokeSuspend ( Unit.INSTANCE );
    }

    /**
     * Copies the four captured fields; value is not used.
     */
    @Override
    public final Continuation create ( Object value, Continuation completion )
    {
        return new UpdateWalletCoroutine ( this.activity, this.walletId, this.request, this.warningRef, completion );
    }

    @Override
    public final Object invokeSuspend ( Object result )
    {
        // A failed resume result is rethrown here, before the session manager is read.
        ResultKt.throwOnFailure ( result );
        WalletsActivity walletsActivity = this.activity;
        SessionManager sessionManager = walletsActivity.sessionManager;
        if ( sessionManager != null )
        {
            return sessionManager.loadStateBlocking ( new ManualSaleAction ( walletsActivity, this.walletId, this.request, this.warningRef ) );
        }
        // This path runs when sessionManager is unset. The throw is reached only if the call above
        // returns.
        Intrinsics.throwUninitializedPropertyAccessException ( "sessionManager" );
        throw null;
    }
}
