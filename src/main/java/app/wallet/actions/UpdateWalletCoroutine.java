package app.wallet.actions;

import com.pelmetia.tenant.core.UpdateWalletRequest;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.SessionManager;

/**
 * Coroutine body that updates a wallet through the session manager. It uses ManualSaleAction.load
 * with the request as payload and warningRef as extra.
 */
public final class UpdateWalletCoroutine extends O0.h_2 implements U0.p_2 {

    public final WalletsActivity activity;

    public final String walletId;

    public final UpdateWalletRequest request;

    // receives the updated wallet's warning
    public final V0.j_2 warningRef;

    public UpdateWalletCoroutine ( WalletsActivity activity, String walletId, UpdateWalletRequest request, V0.j_2 warningRef, M0.d_2 completion )
    {
        super ( 2, completion );
        this.activity = activity;
        this.walletId = walletId;
        this.request = request;
        this.warningRef = warningRef;
    }

    @Override
    public final Object c ( Object scope, Object completion )
    {
        return ( (UpdateWalletCoroutine) i ( (M0.d_2) completion, (d1.s_2) scope ) ).l ( I0.v_2.a );
    }

    @Override
    public final M0.d_2 i ( M0.d_2 completion, Object value )
    {
        return new UpdateWalletCoroutine ( this.activity, this.walletId, this.request, this.warningRef, completion );
    }

    @Override
    public final Object l ( Object result )
    {
        I0.a_2.d ( result );
        WalletsActivity walletsActivity = this.activity;
        SessionManager sessionManager = walletsActivity.isolator;
        if ( sessionManager != null )
        {
            // loadStateBlocking drives the Loader side, so ManualSaleAction.load runs here, not
            // provide.
            return sessionManager.loadStateBlocking ( new ManualSaleAction ( walletsActivity, this.walletId, this.request, this.warningRef ) );
        }
        // This path runs when isolator is unset. The throw is reached only if the call above
        // returns.
        V0.g.i ( "isolator" );
        throw null;
    }
}
