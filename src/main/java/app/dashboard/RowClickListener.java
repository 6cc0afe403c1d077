/*
 * Handles row clicks on several screens through one class: mode picks the branch, and each branch
 * casts owner and arg to the types its screen passes. The wallet branches set the activity's
 * selection fields and then refresh the affected rows. The inventory branch switches screens, and
 * the notification branch launches a coroutine. An owner or arg of the wrong type throws
 * ClassCastException at the cast.
 */
package app.dashboard;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.core.PlanOut;
import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.notifications.NotificationsActivity;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.inventory.ui.Screen;
import app.notifications.NotificationItem;
import app.notifications.OpenNotificationCoroutineKt;
import app.session2.KindChoice;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * A row's click, chosen by mode; owner is the screen, arg the row's value.
 * <ul>
 * <li>3: (WalletsActivity, String account kind) picks the account kind ("pos" / "subscriber");</li>
 * <li>4: (WalletsActivity, KindChoice) picks the wallet kind; the account kind is chosen again for
 * it, since the options depend on the kind;</li>
 * <li>6: (InventoryActivity, PlanOut) a plan card's "more": opens the card upload for that
 * package;</li>
 * <li>7: (NotificationsActivity, NotificationItem) an unread notification: marks it read, then
 * the list reloads.</li>
 * </ul>
 */
public final class RowClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object arg;
    public final int mode;

    public RowClickListener(Object owner, Object arg, int mode) {
        this.owner = owner;
        this.arg = arg;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 3: {
                WalletsActivity activity = (WalletsActivity) this.owner;
                activity.selectedAccountKind = (String) this.arg;
                // Redraws the account-kind rows after the field changes, so the selected row
                // matches it.
                activity.updateAccountKindSelection();
                return;
            }
            case 4: {
                WalletsActivity activity = (WalletsActivity) this.owner;
                activity.currentKind = ((KindChoice) this.arg).kind;
                activity.updateKindSelection();
                // Cleared after the kind is set, so an earlier account kind cannot stay selected
                // under the new kind; the options are rebuilt right after.
                activity.selectedAccountKind = null;
                activity.buildAccountKindOptions();
                // The heading is updated last, once kind and account kind are both settled.
                activity.updateFormHeading();
                return;
            }
            case 6: {
                InventoryActivity activity = (InventoryActivity) this.owner;
                // The plan's id is passed as the argument of the intake screen.
                activity.showScreen(Screen.INTAKE, ((PlanOut) this.arg).id);
                return;
            }
            // Every mode other than 3, 4 and 6 takes this branch.
            default: {
                final NotificationsActivity activity = (NotificationsActivity) this.owner;
                final NotificationItem item = (NotificationItem) this.arg;
                // Runs in the activity's lifecycle scope, so it stops when the activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object>() {
                            @Override
                            public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
                                // The continuation is handed through so openNotification can
                                // suspend inside the launched job.
                                return OpenNotificationCoroutineKt.openNotification(activity, item, continuation);
                            }
                        });
                return;
            }
        }
    }
}
