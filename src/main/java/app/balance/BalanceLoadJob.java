package app.balance;

import I0.v_2;

import O0.h_2;

import U0.p_2;

import V0.g;

import com.pelmetia.tenant.balance.BalanceActivity;

import d1.s_2;

import app.session2.SessionManager;

/**
 * Restores the session through the activity's isolator, using a BalanceRepository bound to that
 * activity.
 */
public final class BalanceLoadJob extends h_2 implements p_2 {
    public final BalanceActivity activity;

    public BalanceLoadJob(BalanceActivity activity, M0.d_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object c(Object scope, Object continuation) {
        return ((BalanceLoadJob) i((M0.d_2) continuation, (s_2) scope)).l(v_2.a);
    }

    @Override
    public final M0.d_2 i(M0.d_2 completion, Object thisRef) {
        // Each call builds a new job for the same activity, so runs never share state.
        return new BalanceLoadJob(this.activity, completion);
    }

    @Override
    public final Object l(Object result) {
        I0.a_2.d(result);
        BalanceActivity activity = this.activity;
        SessionManager sessionManager = activity.isolator;
        // The isolator must be set before this runs. Otherwise g.i gets the field name and the
        // "throw null" that follows raises NullPointerException.
        if (sessionManager != null) {
            return sessionManager.restoreSessionBlocking(new BalanceRepository(activity));
        }
        g.i("isolator");
        throw null;
    }
}
