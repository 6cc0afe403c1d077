/*
 * Back-press handler that returns Unit after either closing the InventoryActivity or moving it to
 * another screen through showScreen. The kind fixed at construction picks the path: kind 0 ignores
 * the current screen, and every other kind looks at it first.
 */
package app.inventory.ui;

import com.pelmetia.tenant.inventory.InventoryActivity;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackNavigation implements Function0 {
    public final int kind;
    public final InventoryActivity activity;

    public BackNavigation(InventoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        InventoryActivity activity = this.activity;
        // Any kind other than 0 takes the screen-dependent path. For example, kind 1 on a screen
        // with ordinal 3 goes to OVERVIEW with a null selection.
        switch (kind) {
            case 0:
                {
                    activity.finish();
                    return unit;
                }
            default:
                {
                    // Back target depends on the current screen's ordinal.
                    int ordinal = activity.screen.ordinal();
                    // Ordinal 0 closes the activity. Ordinals 1, 3 and 4 return to OVERVIEW.
                    // Ordinal 2 returns to INTAKE and keeps selectedPackageId.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                activity.showScreen(Screen.INTAKE, activity.selectedPackageId);
                                return unit;
                            }
                            // An ordinal outside 0 to 4 reaches this throw rather than leaving the
                            // back press unhandled.
                            if (ordinal != 3 && ordinal != 4) {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                        activity.showScreen(Screen.OVERVIEW, null);
                    } else {
                        activity.finish();
                    }
                    return unit;
                }
        }
    }
}
