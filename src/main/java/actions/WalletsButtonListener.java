/*
 * Dispatches the wallets screen's button clicks by mode and validates the form before a save.
 * validate reads the activity's kind, account kind, selected wallet and the two text fields. It
 * returns a ValidCreate, a ValidUpdate, or a WalletFormInvalid carrying the first failing field's
 * code. onClick turns a valid result into submitForm with the request's number and name, and an
 * invalid one into a form error labelled by its code.
 */
package actions;

import android.view.View;

import com.pelmetia.tenant.core.CreateWalletRequest;
import com.pelmetia.tenant.core.UpdateWalletRequest;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.ServiceCodes;
import app.session2.ValidCreate;
import app.session2.ValidUpdate;
import app.session2.WalletKinds;

import common.ValidationBase;

import domain.ErrorKind;
import domain.WalletFormInvalid;

import kotlin.text.StringsKt;

/**
 * The wallets screen's buttons; the mode picks the action. 0 checks and sends the form, 1 leaves
 * the form for the list, and any other mode loads the list again (the retry button).
 */
public final class WalletsButtonListener implements View.OnClickListener {
    public final WalletsActivity activity;
    public final int mode;

    public WalletsButtonListener(WalletsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        WalletsActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                ValidationBase result = validate(activity);
                // A new wallet is created; an opened wallet is updated with the changed fields only
                // (null = unchanged). The last argument tells WalletsSaveAction that a wallet was
                // created, which is what completes the tour's wallet step.
                if (result instanceof ValidCreate) {
                    CreateWalletRequest request = ((ValidCreate) result).request;
                    activity.submitForm(request.posNumber, request.displayName, true);
                } else if (result instanceof ValidUpdate) {
                    UpdateWalletRequest request = ((ValidUpdate) result).request;
                    activity.submitForm(request.posNumber, request.displayName, false);
                } else {
                    // Any result that is not one of the two valid types is a WalletFormInvalid,
                    // the only other type validate returns.
                    activity.showFormError(activity.labelFor(((WalletFormInvalid) result).code));
                }
                return;
            }
            case 1:
                activity.showListPane();
                return;
            default:
                activity.loadList();
                return;
        }
    }

    /**
     * Checks the form in field order and reports the first problem. The account number is trimmed
     * and its Arabic-Indic digits turned into ASCII digits; a subscriber number is a mobile number,
     * so it must start with one of the mobile service codes.
     */
    public static ValidationBase validate(WalletsActivity activity) {
        // Checks stop at the first failure, so the error shown always names the earliest bad
        // field, in the order kind, account kind, number, name.
        String kind = activity.currentKind;
        if (kind == null || !WalletKinds.walletKinds.contains(kind)) {
            return new WalletFormInvalid(ErrorKind.KIND);
        }
        String accountKind = activity.selectedAccountKind;
        if (accountKind == null || !WalletKinds.posKinds.contains(accountKind)) {
            return new WalletFormInvalid(ErrorKind.ACCOUNT_KIND);
        }
        // Trimmed before the digit conversion and the pattern check, so surrounding spaces never
        // fail the number.
        String pos = WalletKinds.toWesternDigits(StringsKt.trim(activity.posField.getText().toString()).toString());
        if (!WalletKinds.phonePattern.matches(pos)) {
            return new WalletFormInvalid(ErrorKind.POS_NUMBER);
        }
        // A subscriber number that fails the service-code check gets the same POS_NUMBER code as
        // one that fails the pattern, so both show the same message. The check compares the first
        // two characters of the converted number.
        if (accountKind.equals("subscriber") && !ServiceCodes.serviceCodes.contains(pos.substring(0, 2))) {
            return new WalletFormInvalid(ErrorKind.POS_NUMBER);
        }
        String display = StringsKt.trim(activity.displayField.getText().toString()).toString();
        if (display.length() == 0) {
            return new WalletFormInvalid(ErrorKind.DISPLAY_NAME);
        }
        // No selected wallet means a new one, and all four values go into the create request as
        // entered.
        WalletOut wallet = activity.selectedWallet;
        if (wallet == null) {
            return new ValidCreate(new CreateWalletRequest(kind, accountKind, pos, display));
        }
        // Each field is null when it equals the wallet's stored value. For example, changing only
        // the name gives an update with a name and two nulls.
        String posChange = pos.equals(wallet.posNumber) ? null : pos;
        String displayChange = display.equals(wallet.displayName) ? null : display;
        String accountKindChange = accountKind.equals(wallet.accountKind) ? null : accountKind;
        // An opened wallet with nothing changed is reported as NO_CHANGE instead of sending an
        // empty update.
        if (posChange == null && displayChange == null && accountKindChange == null) {
            return new WalletFormInvalid(ErrorKind.NO_CHANGE);
        }
        return new ValidUpdate(new UpdateWalletRequest(posChange, displayChange, accountKindChange));
    }
}
