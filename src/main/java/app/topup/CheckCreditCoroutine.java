/*
 * Runs one check of the waiting top-up attempt. ioCall builds the IO work, which runs a
 * TopupRequest in mode 1 through the screen's SessionManager, and onResult passes the resulting
 * AuthResult to showOutcome on the main thread. PollAttemptCoroutine calls the same check and
 * showOutcome in its loop, so a manual check and polling render outcomes the same way and agree on
 * when to check again. onResult calls activity.startPolling(false) only when showOutcome returns
 * true.
 */
package app.topup;

import app.util.IoThenMainCoroutine;

import android.view.View;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.TopupAttemptStatusOut;
import com.pelmetia.tenant.topup.TopupActivity;

import app.session.ErrorMessages;
import app.session2.AuthResult;
import app.session2.Marker;
import app.session2.OtherFailure;
import app.session2.SessionSuccess;
import app.ui.ViewUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Checks the waiting top-up attempt once (TopupRequest mode 1 on the IO dispatcher) and shows the
 * state; while the attempt is still pending it goes on polling (TopupActivity.startPolling).
 */
public final class CheckCreditCoroutine extends IoThenMainCoroutine {
    public final TopupActivity activity;

    public CheckCreditCoroutine(TopupActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each start gets a fresh instance bound to the same activity, with the new completion.
        return new CheckCreditCoroutine(this.activity, completion);
    }

    @Override
    protected final Function2 ioCall() {
        String id = activity.attemptId;
        // A null attemptId means no attempt is waiting, so no IO work is built.
        if (id == null) {
            return null;
        }
        return check(activity, id);
    }

    @Override
    protected final void onResult(Object result) {
        if (showOutcome(activity, (AuthResult) result)) {
            activity.startPolling(false);
        }
    }

    /** The IO half: the attempt's state through the screen's SessionManager. */
    static Function2 check(TopupActivity activity, String attemptId) {
        // The lambda reads activity.sessionManager when it runs, not when check is called.
        return (scope, completion) -> activity.sessionManager.restoreSession(new TopupRequest(activity, 1, attemptId));
    }

    /**
     * Shows the outcome of one check and tells whether to check again: true while the attempt is
     * pending or the check failed for a passing reason (network, unreadable reply). A credited
     * attempt shows the credited box, an expired or failed one the give-up box; both end the
     * attempt (attemptId = null), so it is not restored after recreation.
     */
    static boolean showOutcome(TopupActivity activity, AuthResult outcome) {
        if (outcome instanceof SessionSuccess) {
            TopupAttemptStatusOut status = (TopupAttemptStatusOut) ((SessionSuccess) outcome).payload;
            // Example: the state "pending" keeps attemptId and returns true, while "credited" or
            // any other state ends the attempt and returns false.
            if ("pending".equals(status.state)) {
                // Replaces a message left by a failed check.
                ViewUtils.resetStatus(activity.waitStatus);
                ViewUtils.setStatus(activity.waitStatus, activity.getString(R.string.topup_waiting_status), false);
                return true;
            }
            // Clearing attemptId also stops PollAttemptCoroutine, which compares its own id with
            // activity.attemptId before and after each check.
            activity.attemptId = null;
            activity.waitCheckNow.setVisibility(View.GONE);
            ViewUtils.hideStatus(activity.waitStatus);
            if ("credited".equals(status.state)) {
                activity.creditedBox.setVisibility(View.VISIBLE);
                activity.creditedBack.setVisibility(View.VISIBLE);
                ViewUtils.announce(activity.creditedBox, activity.creditedMessage.getText());
            } else {
                // Every state other than pending and credited, including an unknown one, shows the
                // give-up box.
                activity.showGiveUpBox();
                activity.creditedBack.setVisibility(View.VISIBLE);
            }
            return false;
        }
        // A session that could not be restored sends the user to log in and stops checking.
        if (outcome == Marker.NO_SESSION) {
            activity.goToLogin();
            return false;
        }
        if (outcome instanceof OtherFailure) {
            // A server refusal shows the message for its code and returns false, so polling stops
            // while attemptId stays set.
            TopupActivity.showStatusText(activity.waitStatus, ErrorMessages.errorMessage(((OtherFailure) outcome).code, null, null));
            return false;
        }
        // Any other outcome: NETWORK_ERROR shows the network message and everything else the
        // generic one. Both return true, so checking goes on.
        int message = outcome == Marker.NETWORK_ERROR ? R.string.customer_error_network : R.string.customer_error_generic;
        TopupActivity.showStatusText(activity.waitStatus, activity.getString(message));
        return true;
    }
}
