/*
 * Adapts loadNotificationList to a Function2 launch block. invoke ignores the scope and passes the
 * caller's continuation straight on, so it returns what the suspend function returns, the
 * suspension marker included. The constructor's completion is not kept.
 */
package app.notifications;

import com.pelmetia.tenant.notifications.NotificationsActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Launch block for loading the notification list: runs loadNotificationList(activity)
 * (LoadNotificationsCoroutine.kt) in the scope it is launched in.
 */
public final class LoadNotificationsCoroutine implements Function2<Object, Object, Object> {
    public final NotificationsActivity activity;

    public LoadNotificationsCoroutine(NotificationsActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return LoadNotificationsCoroutineKt.loadNotificationList(activity, (Continuation) continuation);
    }
}
