/*
 * Checks the credit-ceiling dialog's entry when the positive button is pressed. The text is
 * converted to Western digits, trimmed and parsed by parseRiyals. An invalid entry sets an error
 * on the input and the dialog stays open; a valid one dismisses the dialog and passes the ceiling
 * in halalas to the credit controller.
 */
package listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.customers.CustomerDetailsActivity;

import app.session2.WalletKinds;

/**
 * The positive button of the customer screen's amount dialog. Mode 1 (credit ceiling) reads a
 * whole number of riyals (Arabic digits allowed); an invalid entry is marked on the input and the
 * dialog stays open, a valid one closes it and sets the ceiling in halalas.
 */
public final class DialogClickListener implements View.OnClickListener {
    /** Largest number of riyals whose halalas still fit in an int. */
    private static final int MAX_RIYALS = Integer.MAX_VALUE / 100;

    public final EditText input;
    public final CustomerDetailsActivity activity;
    public final Button positiveButton;
    public final AlertDialog dialog;
    public final int mode;

    public DialogClickListener(EditText input, CustomerDetailsActivity activity, Button positiveButton,
                               AlertDialog dialog, int mode) {
        this.input = input;
        this.activity = activity;
        this.positiveButton = positiveButton;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // A missing input reads as empty text, which parseRiyals rejects.
        String text = input != null ? WalletKinds.toWesternDigits(input.getText().toString()).trim() : "";
        Integer riyals = parseRiyals(text);
        if (riyals == null) {
            if (input != null) {
                input.setError(activity.getString(R.string.customer_ceiling_invalid));
            }
            // Returning without dismiss keeps the dialog open so the user can correct the entry.
            return;
        }
        dialog.dismiss();
        // riyals is capped at MAX_RIYALS, so multiplying by 100 cannot overflow; 250 riyals
        // becomes 25000 halalas.
        activity.creditController.setCeiling(riyals * 100);
    }

    /** A whole number from 0 to MAX_RIYALS, or null. */
    static Integer parseRiyals(String text) {
        // Text longer than nine characters is rejected before parsing, so parseInt sees at most
        // 999999999 and cannot throw; empty text is rejected too.
        if (text.isEmpty() || text.length() > 9) {
            return null;
        }
        for (int i = 0; i < text.length(); i++) {
            // Signs, decimal points and inner spaces are rejected; leading zeros pass, so "007"
            // gives 7.
            if (text.charAt(i) < '0' || text.charAt(i) > '9') {
                return null;
            }
        }
        int value = Integer.parseInt(text);
        // MAX_RIYALS is 21474836, so "30000000" parses but returns null.
        return value <= MAX_RIYALS ? value : null;
    }
}
