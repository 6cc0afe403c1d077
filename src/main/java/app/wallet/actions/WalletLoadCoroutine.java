package app.wallet.actions;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.SessionManager;

/**
 * Coroutine body that fetches one wallet through the session manager, using ApiFetchTask kind 0.
 */
public final class WalletLoadCoroutine extends O0.h_2 implements U0.p_2 {

    public final WalletsActivity activity;

    public final String walletId;

    public WalletLoadCoroutine ( WalletsActivity activity, String walletId, M0.d_2 completion )
    {
        super ( 2, completion );
        this.activity = activity;
        this.walletId = walletId;
    }

    @Override
    public final Object c ( Object scope, Object completion )
    {
        return ( (WalletLoadCoroutine) i ( (M0.d_2) completion, (d1.s_2) scope ) ).l ( I0.v_2.a );
    }

    @Override
    public final M0.d_2 i ( M0.d_2 completion, Object value )
    {
        return new WalletLoadCoroutine ( this.activity, this.walletId, completion );
    }

    @Override
    public final Object l ( Object result )
    {
        I0.a_2.d ( result );
        WalletsActivity walletsActivity = this.activity;
        SessionManager sessionManager = walletsActivity.isolator;
        if ( sessionManager != null )
        {
            return sessionManager.restoreSessionBlocking ( new ApiFetchTask ( walletsActivity, 0, this.walletId ) );
        }
        // This path runs when the activity's isolator is unset. The throw is reached only if the
        // call above returns.
        V0.g.i ( "isolator" );
        throw null;
    }
}
