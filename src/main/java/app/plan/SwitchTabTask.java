package app.plan;

import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.ui.TourHeaderView;

import app.host.ScreenHost;
import app.inventory.ui.Screen;
import app.session2.TourStep;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback for a chosen tour step. CARDS stays in this activity and opens the intake screen; every
 * other step leaves for the setup flow.
 */
public final class SwitchTabTask implements Function0 {
    public final String intakeSource;
    public final PackageFormController controller;
    public final TourStep tab;

    public SwitchTabTask(TourStep tourStep, PackageFormController packageFormController, String intakeSource) {
        this.tab = tourStep;
        this.controller = packageFormController;
        this.intakeSource = intakeSource;
    }

    @Override
    public final Object invoke() {
        TourStep cards = TourStep.CARDS;
        PackageFormController controller = this.controller;
        TourStep tab = this.tab;
        ScreenHost host = controller.host;
        if (tab == cards) {
            // The step is stored on the activity and shown in the header before the intake screen
            // opens with intakeSource.
            InventoryActivity activity = (InventoryActivity) host.owner;
            activity.tourStep = cards;
            TourHeaderView tourHeader = activity.tourHeader;
            tourHeader.setStep(cards);
            activity.showScreen(Screen.INTAKE, intakeSource);
        } else {
            Object navigator = TourNavigator.INSTANCE;
            InventoryActivity activity = (InventoryActivity) host.owner;
            activity.startActivity(TourNavigator.dashboardIntent(activity));
            // The inventory activity finishes after starting setup, so Back does not return to it.
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
