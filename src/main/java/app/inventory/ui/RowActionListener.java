/*
 * Binds one plan card and one action code to the activity's click handling. On a click it either
 * loads the card's plan into the activity's plan form on that form's activity lifecycle scope, or
 * shows a busy status and starts an archive job for the same plan id.
 */
package app.inventory.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.inventory.InventoryActivity;

import app.plan.PackageFormController;
import app.plan.PlanFormLoader;
import app.plan.PlansCard;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for a plan card row. Action 0 opens the plan in the package form; every other
 * value archives the plan.
 */
public final class RowActionListener implements View.OnClickListener {
    public final int action;
    public final InventoryActivity activity;
    public final PlansCard card;

    public RowActionListener(InventoryActivity activity, PlansCard card, int action) {
        this.action = action;
        this.activity = activity;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        InventoryActivity activity = this.activity;
        PlansCard card = this.card;
        switch (this.action) {
            case 0:
                {
                    PackageFormController planForm = activity.planForm;
                    // planForm must be assigned before any click with action 0; otherwise this
                    // throws the uninitialized-property exception.
                    if (planForm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("planForm");
                        throw null;
                    }
                    String planId = card.planId;
                    Intrinsics.checkNotNullParameter(planId, "planId");
                    // The load runs in the lifecycle scope of planForm's own activity, so its
                    // lifetime follows that activity's lifecycle.
                    new PlanFormLoader(planForm, planId).launchIn(LifecycleOwnerKt.getLifecycleScope(planForm.activity));
                    return;
                }
            default:
                {
                    String busy = activity.getString(R.string.v0_83_wallet_busy);
                    Intrinsics.checkNotNullExpressionValue(busy, "getString(...)");
                    // The busy status is set before the archive job is launched, so it is already
                    // visible when the job starts.
                    activity.showStatus(busy);
                    InventoryJobsKt.launchArchive(activity, card.planId);
                    return;
                }
        }
    }
}
