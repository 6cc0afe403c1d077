/*
 * Maps a failed wallet outcome to what the wallets screen shows, with one overload per result
 * family. AuthResult outcomes use Marker and OtherFailure; CommandOutcome outcomes use Sentinel
 * and OtherFailureEvent. Both overloads check in the same order and fall back to the caller's
 * string resource.
 */
package actions;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session.ErrorMessages;
import app.session2.AuthResult;
import app.session2.CommandOutcome;
import app.session2.Marker;
import app.session2.OtherFailure;
import app.session2.OtherFailureEvent;
import app.session2.Sentinel;

/**
 * Shows a failed wallet call on the wallets screen: an ended session goes to the login, a server
 * code is shown with its message, and a network or other failure with the matching text. The text
 * goes to the list, or to the form while the list is hidden (WalletsActivity.showListError).
 */
public final class WalletResults {
    /**
     * Holds only static methods, so it is never instantiated.
     */
    private WalletResults() {
    }

    /** A failed restore-side call (SessionManager.restoreSession). */
    public static void showFailure(WalletsActivity activity, AuthResult result, int genericText) {
        // The markers are compared by identity. The ended-session check comes first, so that case
        // goes to the login instead of showing text.
        if (result == Marker.NO_SESSION) {
            activity.navigateToLogin();
        } else if (result instanceof OtherFailure) {
            // Only the server's code is passed to errorMessage; the other two arguments are null.
            activity.showListError(ErrorMessages.errorMessage(((OtherFailure) result).code, null, null));
        } else if (result == Marker.NETWORK_ERROR) {
            activity.showListError(activity.getString(R.string.session_server_unreachable));
        } else {
            activity.showListError(activity.getString(genericText));
        }
    }

    /** A failed loader-side call (SessionManager.loadStateBlocking). */
    public static void showFailure(WalletsActivity activity, CommandOutcome result, int genericText) {
        if (result == Sentinel.NO_SESSION) {
            activity.navigateToLogin();
        } else if (result instanceof OtherFailureEvent) {
            // Same order as the AuthResult overload: the server code is resolved to text and shown
            // on the list or the form.
            activity.showListError(ErrorMessages.errorMessage(((OtherFailureEvent) result).code, null, null));
        } else if (result == Sentinel.NETWORK_ERROR) {
            activity.showListError(activity.getString(R.string.session_server_unreachable));
        } else {
            activity.showListError(activity.getString(genericText));
        }
    }
}
