/*
 * Runs wallet creation as a coroutine body. It takes the activity's SessionManager and hands
 * loadStateBlocking a WalletMutationAction of kind 0 that carries the CreateWalletRequest and the
 * warning holder, then returns whatever that call returns. The action writes to the holder only
 * when the wallet is saved.
 */
package app.wallet.actions;

import com.pelmetia.tenant.core.CreateWalletRequest;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.SessionManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class CreateWalletCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final WalletsActivity activity;

    public final CreateWalletRequest request;

    // receives the created wallet's warning
    public final Ref.ObjectRef warningRef;

    public CreateWalletCoroutine ( WalletsActivity activity, CreateWalletRequest request, Ref.ObjectRef warningRef, Continuation completion )
    {
        super ( 2, completion );
        this.activity = activity;
        this.request = request;
        this.warningRef = warningRef;
    }

    /**
     * invoke builds a fresh instance through create and runs it with Unit, so each call starts
     * from the captured fields rather than reusing this instance.
     */
    @Override
    public final Object invoke ( Object scope, Object completion )
    {
        return ( (CreateWalletCoroutine) create ( scope, (Continuation) completion ) ).invokeSuspend ( Unit.INSTANCE );
    }

    /**
     * The value argument is ignored; only the completion differs between copies.
     */
    @Override
    public final Continuation create ( Object value, Continuation completion )
    {
        return new CreateWalletCoroutine ( this.activity, this.request, this.warningRef, completion );
    }

    @Override
    public final Object invokeSuspend ( Object result )
    {
        // Rethrows if the coroutine was resumed with a failure, before any network work starts.
        ResultKt.throwOnFailure ( result );
        WalletsActivity walletsActivity = this.activity;
        SessionManager sessionManager = walletsActivity.sessionManager;
        if ( sessionManager != null )
        {
            return sessionManager.loadStateBlocking ( new WalletMutationAction ( walletsActivity, this.request, this.warningRef, 0 ) );
        }
        // This path runs when sessionManager is unset. The throw is reached only if the call above
        // returns.
        Intrinsics.throwUninitializedPropertyAccessException ( "sessionManager" );
        throw null;
    }
}
