/*
 * Works through the controller's ScreenHost: the host's owner is cast to InventoryActivity and
 * asked to show the OVERVIEW screen with a null argument.
 */
package app.plan;

import app.host.ScreenHost;
import app.inventory.ui.Screen;

import com.pelmetia.tenant.inventory.InventoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that returns to the overview screen. Both kind values take the same path and return
 * Unit.INSTANCE.
 */
public final class ShowOverviewTask implements Function0 {
    public final int kind;
    public final PackageFormController controller;

    public ShowOverviewTask(PackageFormController packageFormController, int kind) {
        this.kind = kind;
        this.controller = packageFormController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Screen overview = Screen.OVERVIEW;
        PackageFormController packageFormController = this.controller;
        // Case 0 and the default are identical, so kind does not change the behaviour; the cast
        // throws ClassCastException if host.owner is not an InventoryActivity.
        switch (this.kind) {
            case 0:
                {
                    ScreenHost host = packageFormController.host;
                    ((InventoryActivity) host.owner).showScreen(overview, null);
                    return unit;
                }
            default:
                {
                    ScreenHost host = packageFormController.host;
                    ((InventoryActivity) host.owner).showScreen(overview, null);
                    return unit;
                }
        }
    }
}
