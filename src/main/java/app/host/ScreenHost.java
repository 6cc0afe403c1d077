/*
 * Wraps the activity a controller works in, giving access to it and a way to show messages over
 * it.
 */
package app.host;

import android.app.Activity;
import android.widget.Toast;

/**
 * The screen a controller works in: its activity (owner; getActivity for Kotlin callers) and a
 * short message shown over it.
 */
public final class ScreenHost {
    public final Activity owner;

    public ScreenHost(Activity owner) {
        this.owner = owner;
    }

    public Activity getActivity() {
        return this.owner;
    }

    /** A transient message over the screen. */
    public void showMessage(String message) {
        // Uses the long toast duration, with the owner activity as the toast's context.
        Toast.makeText(this.owner, message, Toast.LENGTH_LONG).show();
    }
}
