package app.plan;

import com.pelmetia.tenant.inventory.InventoryActivity;

import app.host.ScreenHost;
import app.inventory.ui.Screen;
import app.session2.TourStep;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback for a chosen tour step. CARDS stays in this activity and opens the intake screen; every
 * other step leaves for the dashboard.
 */
public final class SwitchTabTask implements Function0 {
    public final String packageId;
    public final PackageFormController controller;
    public final TourStep step;

    public SwitchTabTask(TourStep tourStep, PackageFormController packageFormController, String packageId) {
        this.step = tourStep;
        this.controller = packageFormController;
        this.packageId = packageId;
    }

    @Override
    public final Object invoke() {
        TourStep cards = TourStep.CARDS;
        PackageFormController controller = this.controller;
        TourStep step = this.step;
        ScreenHost host = controller.host;
        if (step == cards) {
            // The step is stored on the activity and shown in the header before the intake screen
            // opens for packageId.
            InventoryActivity activity = (InventoryActivity) host.owner;
            activity.tourStep = cards;
            activity.tourHeader.setStep(cards);
            activity.showScreen(Screen.INTAKE, packageId);
        } else {
            InventoryActivity activity = (InventoryActivity) host.owner;
            activity.startActivity(TourNavigator.dashboardIntent(activity));
            // The inventory activity finishes after starting the dashboard, so Back does not return to it.
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
