/*
 * One listener class serves all four customer-screen buttons, and the mode given at construction
 * decides what a click does. Ceiling dialogs are opened on the activity, while stopping credit and
 * manual sales go straight to the activity's CreditController.
 */
package customerdetails;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.customers.CustomerDetailsActivity;

/**
 * The customer screen's buttons. Mode 0 (enable credit) asks for a first ceiling; mode 1 (edit
 * the ceiling) asks whether to raise or lower it, then for the new ceiling; mode 2 (stop credit)
 * sets the ceiling to 0; mode 3 records a manual sale.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final CustomerDetailsActivity activity;
    public final int mode;

    public ButtonClickListener(CustomerDetailsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.showCeilingDialog(false);
                break;
            case 1:
                String[] choices = {
                        activity.getString(R.string.credit_increase_ceiling_label),
                        activity.getString(R.string.credit_decrease_ceiling_label)
                };
                // which is the tapped row: 0 (increase) opens the dialog with false, the same
                // value mode 0 passes, and 1 (decrease) opens it with true.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.credit_edit_ceiling)
                        .setItems(choices, (dialog, which) -> activity.showCeilingDialog(which == 1))
                        .setNegativeButton(R.string.bt_cta_cancel, null)
                        .show();
                break;
            case 2:
                activity.creditController.setCeiling(0);
                break;
            // Every mode other than 0, 1 and 2 starts a manual sale.
            default:
                activity.creditController.startManualSale();
                break;
        }
    }
}
