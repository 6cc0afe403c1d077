package app.wallet.actions;

import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.SessionManager;

/**
 * Coroutine body that runs WalletToggleAction through the session manager's blocking state load.
 */
public final class WalletToggleCoroutine extends O0.h_2 implements U0.p_2 {
    public final WalletsActivity activity;
    public final boolean enable;
    public final String walletId;

    public WalletToggleCoroutine ( WalletsActivity activity, boolean enable, String walletId, M0.d_2 completion )
    {
        super ( 2, completion );
        this.activity = activity;
        this.enable = enable;
        this.walletId = walletId;
    }

    @Override
    public final Object c ( Object scope, Object completion )
    {
        return ( (WalletToggleCoroutine) i ( (M0.d_2) completion, (d1.s_2) scope ) ).l ( I0.v_2.a );
    }

    @Override
    public final M0.d_2 i ( M0.d_2 completion, Object value )
    {
        // Copies activity, enable and walletId into a fresh instance tied to the given completion.
        // value is ignored.
        return new WalletToggleCoroutine ( this.activity, this.enable, this.walletId, completion );
    }

    @Override
    public final Object l ( Object result )
    {
        I0.a_2.d ( result );
        WalletsActivity walletsActivity = this.activity;
        SessionManager sessionManager = walletsActivity.isolator;
        if ( sessionManager != null )
        {
            return sessionManager.loadStateBlocking ( new WalletToggleAction ( this.enable, walletsActivity, this.walletId ) );
        }
        // This path runs when isolator is unset. The throw is reached only if the call above
        // returns.
        V0.g.i ( "isolator" );
        throw null;
    }
}
