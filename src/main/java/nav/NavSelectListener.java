/*
 * The bottom-navigation callback. invoke maps the tapped BottomNavItem to an activity class name
 * and starts that activity, unless the current activity is already of that class. The mode field
 * is stored per screen, but invoke does not read it, so every screen behaves the same.
 */
package nav;

import android.app.Activity;
import android.content.Intent;

import app.dashboard.BottomNavItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The bottom navigation's callback for one screen (ViewUtils.setupBottomNav). mode names the
 * screen it was made for (0 settings, 1 top-up, 3 wallets, 10 notifications); every screen
 * handles a tap the same way: the tapped section's screen is brought up, unless this activity is
 * that screen already.
 * <ul>
 * <li>Home: the dashboard (com.pelmetia.tenant.shell.DashboardActivity);</li>
 * <li>Inventory: com.pelmetia.tenant.inventory.InventoryActivity;</li>
 * <li>Settings: com.pelmetia.tenant.settings.SettingsActivity.</li>
 * </ul>
 * FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP: a section screen already in the back stack
 * is reused and the screens above it are closed, so switching sections does not pile up screens.
 */
public final class NavSelectListener implements Function1<BottomNavItem, Unit> {
    public final int mode;
    public final Activity activity;

    public NavSelectListener(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Unit invoke(BottomNavItem item) {
        Activity activity = this.activity;
        String target = targetClassName(item);
        // Comparing the runtime class name keeps a tap on the current section from starting that
        // screen again.
        if (!activity.getClass().getName().equals(target)) {
            // The screens are named by class name (Intent.setClassName).
            Intent intent = new Intent().setClassName(activity, target);
            // Without these flags each section switch would push another copy of the screen onto
            // the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        // Unit is returned because the callback is a Kotlin Function1.
        return Unit.INSTANCE;
    }

    /** The activity class a section opens. */
    private static String targetClassName(BottomNavItem item) {
        // Any item other than Home and Inventory opens settings, so a new BottomNavItem value goes
        // there unless it gets its own case.
        switch (item) {
            case Home:
                return "com.pelmetia.tenant.shell.DashboardActivity";
            case Inventory:
                return "com.pelmetia.tenant.inventory.InventoryActivity";
            default:
                return "com.pelmetia.tenant.settings.SettingsActivity";
        }
    }
}
