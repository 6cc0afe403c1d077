package app.wallet.actions;

import com.pelmetia.tenant.core.CreateWalletRequest;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.SessionManager;

/**
 * Coroutine body that creates a wallet through the session manager. It uses WalletMutationAction
 * kind 0 with warningRef as extra.
 */
public final class CreateWalletCoroutine extends O0.h_2 implements U0.p_2 {

    public final WalletsActivity activity;

    public final CreateWalletRequest request;

    // receives the created wallet's warning
    public final V0.j_2 warningRef;

    public CreateWalletCoroutine ( WalletsActivity activity, CreateWalletRequest request, V0.j_2 warningRef, M0.d_2 completion )
    {
        super ( 2, completion );
        this.activity = activity;
        this.request = request;
        this.warningRef = warningRef;
    }

    @Override
    public final Object c ( Object scope, Object completion )
    {
        return ( (CreateWalletCoroutine) i ( (M0.d_2) completion, (d1.s_2) scope ) ).l ( I0.v_2.a );
    }

    @Override
    public final M0.d_2 i ( M0.d_2 completion, Object value )
    {
        return new CreateWalletCoroutine ( this.activity, this.request, this.warningRef, completion );
    }

    @Override
    public final Object l ( Object result )
    {
        I0.a_2.d ( result );
        WalletsActivity walletsActivity = this.activity;
        SessionManager sessionManager = walletsActivity.isolator;
        if ( sessionManager != null )
        {
            // warningRef is filled only if the create succeeds, and only while this call runs.
            return sessionManager.loadStateBlocking ( new WalletMutationAction ( walletsActivity, this.request, this.warningRef, 0 ) );
        }
        // This path runs when isolator is unset. The throw is reached only if the call above
        // returns.
        V0.g.i ( "isolator" );
        throw null;
    }
}
