/*
 * Handles the notifications screen's buttons by action code: 0 reloads the list at once, and any
 * other code starts mark-all-read as a coroutine.
 */
package handlers;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.notifications.NotificationsActivity;

import app.notifications.MarkAllReadCoroutineKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The notifications screen's buttons: 0 refresh reloads the list; 1 marks every notification read
 * (busy until done), then reloads.
 */
public final class ClickHandler implements View.OnClickListener {
    public final NotificationsActivity activity;
    public final int action;

    public ClickHandler(NotificationsActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.loadNotifications();
            return;
        }
        // Busy is set before the launch, so the screen is marked busy for the whole of
        // markAllRead; the coroutine runs in the activity's lifecycle scope and is cancelled if
        // the activity is destroyed.
        activity.setBusy(true);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> MarkAllReadCoroutineKt.markAllRead(activity, continuation));
    }
}
