/*
 * Shows one customer's purchase history and store-credit account, using the phone and optional
 * name passed in the launching intent, and closes at once when the phone is missing or empty.
 * onCreate builds the session objects, binds the views, wires the three credit buttons and the
 * manual-sale button, and then starts two independent coroutine loads in the lifecycle scope:
 * loadPurchases and then loadCreditAccount. The static showPurchases and showCreditAccount each
 * take a response, clear their own containers and rebuild them, so calling them again replaces
 * rows instead of adding to them. showStatusError, showStatusInfo and redirectToLogin report
 * problems through the shared status line or send the user to login. The credit account last drawn
 * stays in creditAccount, so showCeilingDialog can prefill the current ceiling from it.
 */
package com.pelmetia.tenant.customers;

import app.dashboard.DeferredAction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import callbacks.ErrorCallback;

import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.TopBarView;

import app.session2.SessionManager;
import app.session2.WalletKinds;

import credit.CreditController;

import customerdetails.BalanceSide;
import customerdetails.ButtonClickListener;
import customerdetails.CreditLedgerItem;
import customerdetails.CreditLoader;
import customerdetails.CreditTransferInfo;
import customerdetails.LedgerEntryType;
import customerdetails.PurchaseRow;
import customerdetails.PurchasesLoader;
import customerdetails.SaleSource;
import customerdetails.StoreCallback;
import customerdetails.CustomerDetailsActivityCompanion;

import util.TextFormats;
import formatting.DateFormats;

import java.text.NumberFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import listeners.DialogClickListener;

import app.session.LoginIntents;
import app.session.SessionLogoutUseCase;
import app.session.HttpSessionFactory;
import app.session.SessionStore;

import app.security.SessionClient;

import app.ui.ViewUtils;

/**
 * The view fields are bound only on the path through onCreate that has a non-empty phone. When
 * onCreate finishes early they stay null, and every guarded read below throws an
 * uninitialized-property exception instead of failing quietly.
 */
public final class CustomerDetailsActivity extends AppCompatActivity {
    /**
     * Starts as an empty string rather than null, and onCreate overwrites it with the intent extra
     * or "" when that extra is absent. The empty value is the signal to close the screen.
     */
    public String customerPhone = "";
    /**
     * May stay null because the name extra is optional. The avatar letter and the title both fall
     * back when it is null or blank.
     */
    public String customerName;
    /**
     * Built in onCreate from this activity and handed both to the logout use case and to
     * sessionManager, so the two share one store.
     */
    public SessionStore sessionStore;
    /**
     * Combines the store, a StoreCallback and the logout use case. It must exist before
     * creditController is created, because the controller receives it.
     */
    public SessionManager sessionManager;

    /**
     * Receives this activity, the shared apiClient, the session manager and an ErrorCallback. It
     * is created only after the session manager has been assigned.
     */
    public CreditController creditController;

    public TopBarView topBar;

    public TextView avatarLetter;

    public TextView nameView;

    public TextView phoneView;

    public TextView statCount;

    public TextView statSpent;

    public TextView truncatedView;

    public TextView emptyView;

    public TextView statusView;

    /**
     * Holds one inflated row per purchase. showPurchases empties it before adding rows.
     */
    public LinearLayout rows;

    public Button manualSaleButton;

    /**
     * Shown only when showCreditAccount gets a null response. After that method runs, exactly one
     * of this card and creditAccountCard is visible.
     */
    public LinearLayout creditEnableCard;

    public Button creditEnableButton;

    /**
     * Shown only when showCreditAccount gets a non-null response, together with the ledger title.
     */
    public LinearLayout creditAccountCard;

    public TextView creditBalanceLabel;

    public TextView creditBalanceValue;

    public TextView creditCeilingValue;

    public TextView creditAvailableValue;

    public Button creditEditCeilingButton;

    public Button creditDisableButton;

    public TextView creditLedgerTitle;

    public TextView creditLedgerEmpty;

    public TextView creditLedgerTruncated;

    /**
     * Ledger row container, emptied at the start of each showCreditAccount call whatever the
     * response.
     */
    public LinearLayout creditLedgerRows;
    /**
     * The account from the last non-null credit response, or null after a null response or before
     * any load. showCeilingDialog reads it to prefill the input, so it must be kept in step with
     * what the cards show.
     */
    public CreditAccountDto creditAccount;
    /**
     * A single client shared by the session client built in onCreate and by the credit controller.
     */
    public final ApiClient apiClient = new ApiClient();
    public static final CustomerDetailsActivityCompanion Companion = new CustomerDetailsActivityCompanion();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String phoneExtra = getIntent().getStringExtra("customer_phone");
        // A missing extra becomes "", so the one emptiness test below covers both the absent and
        // the empty case.
        String phone = phoneExtra == null ? "" : phoneExtra;
        this.customerPhone = phone;
        // Only a non-empty phone goes on to build the screen. Otherwise control falls through to
        // finish() with no layout set.
        if (!(phone.length() == 0)) {
            this.customerName = getIntent().getStringExtra("customer_name");
            setContentView(com.pelmetia.tenant.R.layout.activity_customer_details);
            // The new store goes into both the field and the SessionManager constructor. The
            // logout use case below reads it back through the field, so both hold the same
            // instance.
            SessionStore sessionStore = new SessionStore(this);
            this.sessionStore = sessionStore;
            StoreCallback storeCallback = new StoreCallback(this, 0);
            // The session client shares the activity's apiClient instead of making its own.
            SessionClient sessionClient = HttpSessionFactory.createClient(this.apiClient);
            SessionStore currentStore = this.sessionStore;
            if (currentStore == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sessionStore");
                throw null;
            }
            SessionLogoutUseCase logout = new SessionLogoutUseCase(sessionClient, currentStore);
            this.sessionManager = new SessionManager(sessionStore, storeCallback, logout);
            // Each lookup is checked for null and then cast. A missing id throws at the null
            // check, and a view of the wrong widget type throws ClassCastException at the cast,
            // both during onCreate.
            View topBarById = findViewById(com.pelmetia.tenant.R.id.topBar);
            Intrinsics.checkNotNullExpressionValue(topBarById, "findViewById(...)");
            this.topBar = (TopBarView) topBarById;
            View avatarLetterById = findViewById(com.pelmetia.tenant.R.id.avatarLetter);
            Intrinsics.checkNotNullExpressionValue(avatarLetterById, "findViewById(...)");
            this.avatarLetter = (TextView) avatarLetterById;
            View nameViewById = findViewById(com.pelmetia.tenant.R.id.nameView);
            Intrinsics.checkNotNullExpressionValue(nameViewById, "findViewById(...)");
            this.nameView = (TextView) nameViewById;
            View phoneViewById = findViewById(com.pelmetia.tenant.R.id.phoneView);
            Intrinsics.checkNotNullExpressionValue(phoneViewById, "findViewById(...)");
            this.phoneView = (TextView) phoneViewById;
            View statCountById = findViewById(com.pelmetia.tenant.R.id.statCount);
            Intrinsics.checkNotNullExpressionValue(statCountById, "findViewById(...)");
            this.statCount = (TextView) statCountById;
            View statSpentById = findViewById(com.pelmetia.tenant.R.id.statSpent);
            Intrinsics.checkNotNullExpressionValue(statSpentById, "findViewById(...)");
            this.statSpent = (TextView) statSpentById;
            View manualSaleButtonById = findViewById(com.pelmetia.tenant.R.id.manualSaleButton);
            Intrinsics.checkNotNullExpressionValue(manualSaleButtonById, "findViewById(...)");
            this.manualSaleButton = (Button) manualSaleButtonById;
            View truncatedViewById = findViewById(com.pelmetia.tenant.R.id.truncatedView);
            Intrinsics.checkNotNullExpressionValue(truncatedViewById, "findViewById(...)");
            this.truncatedView = (TextView) truncatedViewById;
            View emptyViewById = findViewById(com.pelmetia.tenant.R.id.emptyView);
            Intrinsics.checkNotNullExpressionValue(emptyViewById, "findViewById(...)");
            this.emptyView = (TextView) emptyViewById;
            View statusViewById = findViewById(com.pelmetia.tenant.R.id.statusView);
            Intrinsics.checkNotNullExpressionValue(statusViewById, "findViewById(...)");
            this.statusView = (TextView) statusViewById;
            View rowsById = findViewById(com.pelmetia.tenant.R.id.rows);
            Intrinsics.checkNotNullExpressionValue(rowsById, "findViewById(...)");
            this.rows = (LinearLayout) rowsById;
            View creditSectionById = findViewById(com.pelmetia.tenant.R.id.creditSection);
            Intrinsics.checkNotNullExpressionValue(creditSectionById, "findViewById(...)");
            LinearLayout creditSection = (LinearLayout) creditSectionById;
            View creditEnableCardById = findViewById(com.pelmetia.tenant.R.id.creditEnableCard);
            Intrinsics.checkNotNullExpressionValue(creditEnableCardById, "findViewById(...)");
            this.creditEnableCard = (LinearLayout) creditEnableCardById;
            View creditEnableButtonById = findViewById(com.pelmetia.tenant.R.id.creditEnableButton);
            Intrinsics.checkNotNullExpressionValue(creditEnableButtonById, "findViewById(...)");
            this.creditEnableButton = (Button) creditEnableButtonById;
            View creditAccountCardById = findViewById(com.pelmetia.tenant.R.id.creditAccountCard);
            Intrinsics.checkNotNullExpressionValue(creditAccountCardById, "findViewById(...)");
            this.creditAccountCard = (LinearLayout) creditAccountCardById;
            View creditBalanceLabelById = findViewById(com.pelmetia.tenant.R.id.creditBalanceLabel);
            Intrinsics.checkNotNullExpressionValue(creditBalanceLabelById, "findViewById(...)");
            this.creditBalanceLabel = (TextView) creditBalanceLabelById;
            View creditBalanceValueById = findViewById(com.pelmetia.tenant.R.id.creditBalanceValue);
            Intrinsics.checkNotNullExpressionValue(creditBalanceValueById, "findViewById(...)");
            this.creditBalanceValue = (TextView) creditBalanceValueById;
            View creditCeilingValueById = findViewById(com.pelmetia.tenant.R.id.creditCeilingValue);
            Intrinsics.checkNotNullExpressionValue(creditCeilingValueById, "findViewById(...)");
            this.creditCeilingValue = (TextView) creditCeilingValueById;
            View creditAvailableValueById = findViewById(com.pelmetia.tenant.R.id.creditAvailableValue);
            Intrinsics.checkNotNullExpressionValue(creditAvailableValueById, "findViewById(...)");
            this.creditAvailableValue = (TextView) creditAvailableValueById;
            View creditEditCeilingButtonById = findViewById(com.pelmetia.tenant.R.id.creditEditCeilingButton);
            Intrinsics.checkNotNullExpressionValue(creditEditCeilingButtonById, "findViewById(...)");
            this.creditEditCeilingButton = (Button) creditEditCeilingButtonById;
            View creditDisableButtonById = findViewById(com.pelmetia.tenant.R.id.creditDisableButton);
            Intrinsics.checkNotNullExpressionValue(creditDisableButtonById, "findViewById(...)");
            this.creditDisableButton = (Button) creditDisableButtonById;
            View creditLedgerTitleById = findViewById(com.pelmetia.tenant.R.id.creditLedgerTitle);
            Intrinsics.checkNotNullExpressionValue(creditLedgerTitleById, "findViewById(...)");
            this.creditLedgerTitle = (TextView) creditLedgerTitleById;
            View creditLedgerEmptyById = findViewById(com.pelmetia.tenant.R.id.creditLedgerEmpty);
            Intrinsics.checkNotNullExpressionValue(creditLedgerEmptyById, "findViewById(...)");
            this.creditLedgerEmpty = (TextView) creditLedgerEmptyById;
            View creditLedgerTruncatedById = findViewById(com.pelmetia.tenant.R.id.creditLedgerTruncated);
            Intrinsics.checkNotNullExpressionValue(creditLedgerTruncatedById, "findViewById(...)");
            this.creditLedgerTruncated = (TextView) creditLedgerTruncatedById;
            View creditLedgerRowsById = findViewById(com.pelmetia.tenant.R.id.creditLedgerRows);
            Intrinsics.checkNotNullExpressionValue(creditLedgerRowsById, "findViewById(...)");
            this.creditLedgerRows = (LinearLayout) creditLedgerRowsById;
            // The three credit buttons share ButtonClickListener and differ only by the integer
            // passed with this activity (0, 1 and 2). The manual-sale button below uses 3. The
            // behaviour behind each number lives in that listener.
            Button enableButton = this.creditEnableButton;
            if (enableButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditEnableButton");
                throw null;
            }
            enableButton.setOnClickListener(new ButtonClickListener(this, 0));
            Button editCeilingButton = this.creditEditCeilingButton;
            if (editCeilingButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditEditCeilingButton");
                throw null;
            }
            editCeilingButton.setOnClickListener(new ButtonClickListener(this, 1));
            Button disableButton = this.creditDisableButton;
            if (disableButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditDisableButton");
                throw null;
            }
            disableButton.setOnClickListener(new ButtonClickListener(this, 2));
            TextView status = this.statusView;
            if (status == null) {
                Intrinsics.throwUninitializedPropertyAccessException("statusView");
                throw null;
            }
            // Puts the status line into its starting state before any load can write to it.
            ViewUtils.setupStatus(status, false);
            TextView avatar = this.avatarLetter;
            if (avatar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("avatarLetter");
                throw null;
            }
            // First letter of the trimmed name, or a placeholder letter
            String name = this.customerName;
            String trimmedName = name != null ? StringsKt.trim(name).toString() : null;
            // Example: a name of "  sara" trims to "sara" and gives "s". A null name, or one that
            // trims to "", gives null, and the avatar shows the fallback string resource.
            Character firstLetter = (trimmedName == null || trimmedName.length() == 0) ? null : trimmedName.charAt(0);
            String avatarText;
            if (firstLetter != null) {
                avatarText = String.valueOf(firstLetter.charValue());
            } else {
                avatarText = getString(com.pelmetia.tenant.R.string.avatar_fallback_letter);
                Intrinsics.checkNotNullExpressionValue(avatarText, "getString(...)");
            }
            avatar.setText(avatarText);
            TextView nameText = this.nameView;
            if (nameText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nameView");
                throw null;
            }
            String nameValue = this.customerName;
            // A null or whitespace-only name counts as missing. Example: "   " shows the phone
            // instead, while " Ali " is shown as is, untrimmed.
            String nameShown = (nameValue == null || StringsKt.isBlank(nameValue)) ? null : nameValue;
            nameText.setText(nameShown == null ? this.customerPhone : nameShown);
            TextView phoneText = this.phoneView;
            if (phoneText == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneView");
                throw null;
            }
            // The phone line always shows the raw extra, even when the title already falls back to
            // it.
            phoneText.setText(this.customerPhone);
            TopBarView topBarView = this.topBar;
            if (topBarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topBar");
                throw null;
            }
            // The top bar's back action is a DeferredAction tied to this activity.
            topBarView.setOnBack(new DeferredAction(9, this));
            SessionManager sessionManager = this.sessionManager;
            if (sessionManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
                throw null;
            }
            // The controller needs the SessionManager built above, so it must be created after
            // sessionManager is set.
            this.creditController = new CreditController(this, this.apiClient, sessionManager, new ErrorCallback(28, this));
            Button saleButton = this.manualSaleButton;
            if (saleButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("manualSaleButton");
                throw null;
            }
            // Wired after the controller exists, so a tap on the manual-sale button cannot reach
            // an unset creditController.
            saleButton.setOnClickListener(new ButtonClickListener(this, 3));
            // Both loads start on the lifecycle scope without waiting for each other. Their
            // results can arrive in either order, and the purchase and credit sections are drawn
            // independently.
            loadPurchases();
            loadCreditAccount();
            return;
        }
        // Reached only for an empty phone. The activity closes without inflating a layout or
        // binding any field.
        finish();
    }

    /**
     * Puts the loading text on the status line and launches PurchasesLoader in the lifecycle
     * scope, so the work is cancelled when the activity is destroyed. The loading text stays until
     * something replaces or hides it: showPurchases hides it after drawing, and showStatusError
     * overwrites it with an error.
     */
    public final void loadPurchases() {
        String loadingText = getString(com.pelmetia.tenant.R.string.loading);
        Intrinsics.checkNotNullExpressionValue(loadingText, "getString(...)");
        TextView status = this.statusView;
        if (status == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // Clears whatever error styling or text a previous attempt left, before the neutral
        // loading text goes in.
        ViewUtils.resetStatus(status);
        TextView statusText = this.statusView;
        if (statusText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // The false flag writes the text in the non-error style, matching showStatusInfo rather
        // than showStatusError.
        ViewUtils.setStatus(statusText, loadingText, false);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PurchasesLoader(this, null));
    }

    /**
     * Unlike loadPurchases, this leaves the status line alone. Any feedback comes from
     * CreditLoader or the callbacks it reaches.
     */
    public final void loadCreditAccount() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreditLoader(this, null));
    }

    /**
     * Static entry point that redraws the whole credit section for the given activity. It first
     * hides both cards and the ledger extras and empties the ledger rows, then shows either the
     * enable card (null response) or the account card and ledger.
     */
    public static final void showCreditAccount(CustomerDetailsActivity activity, CreditAccountResponse response) {
        LinearLayout enableCard = activity.creditEnableCard;
        if (enableCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditEnableCard");
            throw null;
        }
        enableCard.setVisibility(View.GONE);
        LinearLayout accountCard = activity.creditAccountCard;
        if (accountCard == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditAccountCard");
            throw null;
        }
        accountCard.setVisibility(View.GONE);
        TextView ledgerTitle = activity.creditLedgerTitle;
        if (ledgerTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditLedgerTitle");
            throw null;
        }
        ledgerTitle.setVisibility(View.GONE);
        TextView ledgerEmpty = activity.creditLedgerEmpty;
        if (ledgerEmpty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditLedgerEmpty");
            throw null;
        }
        ledgerEmpty.setVisibility(View.GONE);
        TextView ledgerTruncated = activity.creditLedgerTruncated;
        if (ledgerTruncated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditLedgerTruncated");
            throw null;
        }
        ledgerTruncated.setVisibility(View.GONE);
        LinearLayout ledgerRows = activity.creditLedgerRows;
        if (ledgerRows == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditLedgerRows");
            throw null;
        }
        // Emptying the rows up front means a repeat call, for example after the account is
        // switched off, never leaves stale ledger rows behind.
        ledgerRows.removeAllViews();
        // A null response means the customer has no credit account. Only the enable card is shown,
        // and creditAccount is cleared so the ceiling dialog no longer prefills an old value.
        if (response == null) {
            LinearLayout enableCardShown = activity.creditEnableCard;
            if (enableCardShown == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditEnableCard");
                throw null;
            }
            enableCardShown.setVisibility(View.VISIBLE);
            activity.creditAccount = null;
            return;
        }
        // Kept before any formatting so showCeilingDialog sees the same account that this call
        // draws.
        activity.creditAccount = response.account;
        CreditAccountDto account = response.account;
        // Throws if the response carried no account object.
        Intrinsics.checkNotNullParameter(account, "account");
        String ceilingText = TextFormats.formatAmount(account.ceilingHalalas);
        String balanceAbsText = TextFormats.formatAmount(Math.abs(account.balanceHalalas));
        // Available is ceiling plus the signed balance. Example: ceiling 50000 and balance -12000
        // give the text for 38000, a balance shown as 12000, and the DEBIT side.
        String availableText = TextFormats.formatAmount(account.ceilingHalalas + account.balanceHalalas);
        // Zero counts as CREDIT, so a settled account shows the green "owes you" wording with an
        // amount of zero.
        BalanceSide balanceSide = account.balanceHalalas >= 0 ? BalanceSide.CREDIT : BalanceSide.DEBIT;
        // The caller gets the phone back only when the account has a non-zero balance. A zero
        // balance leaves whatever result was set before.
        if (account.balanceHalalas != 0) {
            activity.setResult(RESULT_OK, new Intent().putExtra("customer_credit_phone", account.phoneLocal));
        }
        LinearLayout accountCardShown = activity.creditAccountCard;
        if (accountCardShown == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditAccountCard");
            throw null;
        }
        accountCardShown.setVisibility(View.VISIBLE);
        TextView ledgerTitleShown = activity.creditLedgerTitle;
        if (ledgerTitleShown == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditLedgerTitle");
            throw null;
        }
        ledgerTitleShown.setVisibility(View.VISIBLE);
        // DEBIT picks the owed label and the red colour, and CREDIT picks the owes-you label and
        // green. The number itself is always the absolute balance, so the label and colour alone
        // carry the sign.
        boolean isOwed = balanceSide == BalanceSide.DEBIT;
        TextView balanceLabel = activity.creditBalanceLabel;
        if (balanceLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditBalanceLabel");
            throw null;
        }
        balanceLabel.setText(isOwed ? com.pelmetia.tenant.R.string.credit_balance_label_owed : com.pelmetia.tenant.R.string.credit_balance_label_owes_you);
        int color = ContextCompat.getColor(activity, isOwed ? com.pelmetia.tenant.R.color.red_500 : com.pelmetia.tenant.R.color.green_500);
        TextView balanceValue = activity.creditBalanceValue;
        if (balanceValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditBalanceValue");
            throw null;
        }
        balanceValue.setTextColor(color);
        TextView balanceValueText = activity.creditBalanceValue;
        if (balanceValueText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditBalanceValue");
            throw null;
        }
        balanceValueText.setText(activity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, balanceAbsText));
        TextView ceilingValue = activity.creditCeilingValue;
        if (ceilingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditCeilingValue");
            throw null;
        }
        ceilingValue.setText(activity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, ceilingText));
        TextView availableValue = activity.creditAvailableValue;
        if (availableValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditAvailableValue");
            throw null;
        }
        availableValue.setText(activity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, availableText));
        LinearLayout accountCardDescribed = activity.creditAccountCard;
        if (accountCardDescribed == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditAccountCard");
            throw null;
        }
        // Screen readers get one sentence built from the balance, ceiling and available amounts,
        // each wrapped in the same amount string as the visible values.
        accountCardDescribed.setContentDescription(activity.getString(com.pelmetia.tenant.R.string.cd_credit_balance,
                activity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, balanceAbsText),
                activity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, ceilingText),
                activity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, availableText)));
        Intrinsics.checkNotNullExpressionValue(Instant.now(), "now(...)");
        java.util.List<LedgerEntryDto> ledger = response.ledger;
        // Pre-sized to the ledger length. collectionSizeOrDefault uses 10 only when the source is
        // not a Collection.
        ArrayList ledgerItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(ledger, 10));
        Iterator entryIterator = ledger.iterator();
        while (entryIterator.hasNext()) {
            LedgerEntryDto item = (LedgerEntryDto) entryIterator.next();
            String id = item.id;
            String raw = item.type;
            Intrinsics.checkNotNullParameter(raw, "raw");
            // Exact, case-sensitive matching on the raw type string. Any other value, including an
            // unknown new type, becomes FALLBACK instead of failing.
            LedgerEntryType type = raw.equals("ceiling_raise") ? LedgerEntryType.CEILING_RAISE : raw.equals("ceiling_lower") ? LedgerEntryType.CEILING_LOWER : raw.equals("debit_sale") ? LedgerEntryType.DEBIT_SALE : raw.equals("credit_transfer") ? LedgerEntryType.CREDIT_TRANSFER : LedgerEntryType.FALLBACK;
            String amountText = TextFormats.formatAmount(item.amount);
            // Both ceiling texts are null unless both ceilings are present. Example: before 10000
            // with no after gives null for both, so a half-filled change shows no ceiling detail
            // line.
            String beforeText = (item.ceilingBefore == null || item.ceilingAfter == null) ? null : TextFormats.formatAmount(item.ceilingBefore.intValue());
            String afterText = (item.ceilingBefore == null || item.ceilingAfter == null) ? null : TextFormats.formatAmount(item.ceilingAfter.intValue());
            // Transfer info is built only for credit_transfer entries. A missing payer becomes ""
            // and a missing wallet kind becomes an empty label, while senderName is passed through
            // and may stay null.
            CreditTransferInfo creditTransfer = raw.equals("credit_transfer") ? new CreditTransferInfo(item.payerName != null ? item.payerName : "", item.walletKind != null ? WalletKinds.kindLabel(item.walletKind) : "", item.senderName) : null;
            String timeLabel = DateFormats.formatDate(item.createdAt);
            // Items keep the server's ledger order, and rows are added below in that same order.
            ledgerItems.add(new CreditLedgerItem(id, type, amountText, beforeText, afterText, creditTransfer, timeLabel));
        }
        TextView ledgerTruncatedShown = activity.creditLedgerTruncated;
        if (ledgerTruncatedShown == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditLedgerTruncated");
            throw null;
        }
        // The truncated note follows the server's flag and does not depend on how many entries
        // arrived.
        ledgerTruncatedShown.setVisibility(response.truncated ? View.VISIBLE : View.GONE);
        TextView ledgerEmptyShown = activity.creditLedgerEmpty;
        if (ledgerEmptyShown == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditLedgerEmpty");
            throw null;
        }
        // Shown only when the ledger list is empty. A truncated but empty ledger shows both notes.
        ledgerEmptyShown.setVisibility(ledgerItems.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        Iterator rowIterator = ledgerItems.iterator();
        while (rowIterator.hasNext()) {
            CreditLedgerItem ledgerItem = (CreditLedgerItem) rowIterator.next();
            LinearLayout rowParent = activity.creditLedgerRows;
            if (rowParent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditLedgerRows");
                throw null;
            }
            // Inflated against the container for layout parameters but not attached, and added
            // explicitly at the end of the loop once every field is filled.
            View rowView = inflater.inflate(com.pelmetia.tenant.R.layout.item_credit_ledger_row, rowParent, false);
            ((TextView) rowView.findViewById(com.pelmetia.tenant.R.id.ledgerType)).setText(activity.ledgerTypeLabel(ledgerItem.type));
            TextView amountView = rowView.findViewById(com.pelmetia.tenant.R.id.ledgerAmount);
            amountView.setText(activity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, ledgerItem.amountText));
            ((TextView) rowView.findViewById(com.pelmetia.tenant.R.id.ledgerTime)).setText(ledgerItem.timeLabel);
            rowView.setContentDescription(activity.getString(com.pelmetia.tenant.R.string.cd_ledger_row,
                    activity.ledgerTypeLabel(ledgerItem.type), activity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, ledgerItem.amountText)));
            TextView detailText = rowView.findViewById(com.pelmetia.tenant.R.id.ledgerDetail);
            // Detail line precedence: a ceiling change wins, then transfer info, otherwise the
            // line is hidden. Each branch sets visibility itself because every row is inflated
            // fresh.
            if (ledgerItem.ceilingBeforeText != null && ledgerItem.ceilingAfterText != null) {
                detailText.setVisibility(View.VISIBLE);
                detailText.setText(activity.getString(com.pelmetia.tenant.R.string.bt_ledger_ceiling_change, ledgerItem.ceilingBeforeText, ledgerItem.ceilingAfterText));
            } else if (ledgerItem.transfer != null) {
                detailText.setVisibility(View.VISIBLE);
                CreditTransferInfo creditTransferInfo = ledgerItem.transfer;
                // An empty payer name picks the general transfer text, and the wallet label is not
                // used. Otherwise both payer and wallet label fill the specific text.
                String detail = creditTransferInfo.payerName.length() == 0 ? activity.getString(com.pelmetia.tenant.R.string.bt_ledger_credit_transfer_general) : activity.getString(com.pelmetia.tenant.R.string.bt_ledger_credit_transfer, creditTransferInfo.payerName, creditTransferInfo.walletLabel);
                Intrinsics.checkNotNull(detail);
                String senderName = creditTransferInfo.senderName;
                if (senderName != null) {
                    // The sender part is appended to whichever transfer text was chosen, only when
                    // a sender name exists.
                    detail = detail + activity.getString(com.pelmetia.tenant.R.string.bt_ledger_credit_transfer_sender, senderName);
                }
                detailText.setText(detail);
            } else {
                detailText.setVisibility(View.GONE);
            }
            LinearLayout rowParentAdd = activity.creditLedgerRows;
            if (rowParentAdd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("creditLedgerRows");
                throw null;
            }
            rowParentAdd.addView(rowView);
        }
    }

    /**
     * Chooses the label by the enum constant's ordinal position, so reordering or adding
     * LedgerEntryType constants changes which string each type gets. A position outside 0 to 4
     * throws NoWhenBranchMatchedException.
     */
    public final String ledgerTypeLabel(LedgerEntryType type) {
        int resId;
        switch (type.ordinal()) {
            case 0:
                resId = com.pelmetia.tenant.R.string.bt_ledger_debit_sale;
                break;
            case 1:
                resId = com.pelmetia.tenant.R.string.bt_ledger_credit_transfer_type;
                break;
            case 2:
                resId = com.pelmetia.tenant.R.string.bt_ledger_ceiling_raise;
                break;
            case 3:
                resId = com.pelmetia.tenant.R.string.bt_ledger_ceiling_lower;
                break;
            case 4:
                resId = com.pelmetia.tenant.R.string.bt_ledger_other;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        String label = getString(resId);
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        return label;
    }

    /**
     * Builds the amount dialog. The decrease flag only picks the title here and is not handed to
     * the click listener. Both buttons start with null handlers; the positive button's listener is
     * replaced after show(), which takes over the button's default click handling, so
     * DialogClickListener decides whether the dialog closes.
     */
    public final void showCeilingDialog(boolean decrease) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(decrease ? com.pelmetia.tenant.R.string.credit_decrease_ceiling_label : com.pelmetia.tenant.R.string.credit_increase_ceiling_label);
        builder.setView(com.pelmetia.tenant.R.layout.ph_dialog_amount_input);
        builder.setPositiveButton(com.pelmetia.tenant.R.string.bt_cta_confirm, null);
        builder.setNegativeButton(com.pelmetia.tenant.R.string.bt_cta_cancel, null);
        AlertDialog dialog = builder.create();
        dialog.show();
        // May be null if the inflated layout lacks the input. Prefill is skipped then, and the
        // null is still handed to the click listener.
        final EditText editText = dialog.findViewById(com.pelmetia.tenant.R.id.amountInput);
        CreditAccountDto creditAccountDto = this.creditAccount;
        // With no stored account the ceiling is 0, which passes the whole-amount test and prefills
        // "0".
        int currentCeilingHalalas = creditAccountDto != null ? creditAccountDto.ceilingHalalas : 0;
        // Prefill only when the ceiling is a whole amount
        Integer ceilingSar = currentCeilingHalalas % 100 == 0 ? Integer.valueOf(currentCeilingHalalas / 100) : null;
        // Example: a ceiling of 25000 prefills "250", while 25050 leaves the field empty because
        // 25050 % 100 is 50.
        if (ceilingSar != null && editText != null) {
            editText.setText(String.valueOf(ceilingSar.intValue()));
        }
        // The button exists only because show() already ran.
        final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new DialogClickListener(editText, this, positiveButton, dialog, 1));
    }

    /**
     * The parameter means busy: true disables all three credit buttons and false enables them. It
     * does not consider which card is visible.
     */
    public final void setCreditButtonsEnabled(boolean busy) {
        boolean enable = !busy;
        Button enableButton = this.creditEnableButton;
        if (enableButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditEnableButton");
            throw null;
        }
        enableButton.setEnabled(enable);
        Button editCeilingButton = this.creditEditCeilingButton;
        if (editCeilingButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditEditCeilingButton");
            throw null;
        }
        editCeilingButton.setEnabled(enable);
        Button disableButton = this.creditDisableButton;
        if (disableButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("creditDisableButton");
            throw null;
        }
        disableButton.setEnabled(enable);
    }

    /**
     * Static entry point that redraws the purchase list for the given activity. It empties rows,
     * sets the truncated note, maps each purchase to a PurchaseRow, fills the count and total
     * stats, inflates one row per purchase in server order, and hides the status line last.
     */
    public static final void showPurchases(CustomerDetailsActivity customerDetailsActivity, CustomerPurchasesResponse response) {
        LinearLayout rowsLayout = customerDetailsActivity.rows;
        if (rowsLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rows");
            throw null;
        }
        rowsLayout.removeAllViews();
        TextView truncated = customerDetailsActivity.truncatedView;
        if (truncated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("truncatedView");
            throw null;
        }
        // The note follows the response flag alone, independent of how many purchases came back.
        truncated.setVisibility(response.truncated ? View.VISIBLE : View.GONE);
        Intrinsics.checkNotNullExpressionValue(Instant.now(), "now(...)");
        java.util.List<CustomerPurchaseDto> purchases = response.purchases;
        ArrayList purchaseRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(purchases, 10));
        for (CustomerPurchaseDto item : purchases) {
            String id = item.id;
            String amountText = TextFormats.formatAmount(item.amount);
            // A manual sale uses the fixed literal as its wallet label and ignores walletKind.
            // Other sources ask WalletKinds for a label.
            String walletLabel = Intrinsics.areEqual(item.source, "manual") ? "\u0646\u0642\u062f\u064a\u0651 (\u064a\u062f\u0648\u064a)" : WalletKinds.kindLabel(item.walletKind);
            // Exact string matching on source. Unrecognised or null sources map to FALLBACK.
            SaleSource source = Intrinsics.areEqual(item.source, "manual") ? SaleSource.MANUAL : Intrinsics.areEqual(item.source, "bot") ? SaleSource.BOT : Intrinsics.areEqual(item.source, "portal") ? SaleSource.PORTAL : SaleSource.FALLBACK;
            String timeLabel = DateFormats.formatDate(item.createdAt);
            // A label that just repeats the amount is not shown
            boolean labelIsAmount = Intrinsics.areEqual(StringsKt.trim(item.label).toString(), TextFormats.formatPlain(item.amount));
            String label = item.label;
            String senderName = item.senderName;
            purchaseRows.add(new PurchaseRow(id, label, amountText, walletLabel, source, timeLabel, senderName, labelIsAmount));
        }
        TextView empty = customerDetailsActivity.emptyView;
        if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            throw null;
        }
        empty.setVisibility(purchaseRows.isEmpty() ? View.VISIBLE : View.GONE);
        // The count uses the default-locale NumberFormat and the mapped row count, which equals
        // the purchase count because each purchase yields exactly one row.
        String count = NumberFormat.getInstance().format(purchaseRows.size());
        Intrinsics.checkNotNullExpressionValue(count, "format(...)");
        // The total sums the raw integer amounts before formatting. An empty list gives 0, so the
        // spent stat still shows a zero amount.
        int total = 0;
        for (CustomerPurchaseDto purchase : purchases) {
            total += purchase.amount;
        }
        String totalText = TextFormats.formatAmount(total);
        TextView countView = customerDetailsActivity.statCount;
        if (countView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statCount");
            throw null;
        }
        countView.setText(count);
        TextView spentView = customerDetailsActivity.statSpent;
        if (spentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statSpent");
            throw null;
        }
        spentView.setText(customerDetailsActivity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, totalText));
        // Looked up again by id and null-checked. The combined count-and-total description goes on
        // the count view only.
        View statsView = customerDetailsActivity.findViewById(com.pelmetia.tenant.R.id.statCount);
        if (statsView != null) {
            statsView.setContentDescription(customerDetailsActivity.getString(com.pelmetia.tenant.R.string.cd_customer_stats, count, totalText));
        }
        LayoutInflater inflater = LayoutInflater.from(customerDetailsActivity);
        Iterator rowIterator = purchaseRows.iterator();
        while (rowIterator.hasNext()) {
            PurchaseRow row = (PurchaseRow) rowIterator.next();
            LinearLayout rowParent = customerDetailsActivity.rows;
            if (rowParent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rows");
                throw null;
            }
            View rowView = inflater.inflate(com.pelmetia.tenant.R.layout.item_customer_purchase_row, rowParent, false);
            TextView nameText = rowView.findViewById(com.pelmetia.tenant.R.id.rowName);
            // Rows are inflated fresh, so visibility is set in both branches rather than relying
            // on the layout default.
            if (row.labelIsAmount) {
                nameText.setVisibility(View.GONE);
            } else {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText(row.label);
            }
            TextView methodText = rowView.findViewById(com.pelmetia.tenant.R.id.rowMethod);
            // A manual sale shows only its wallet label. Every other source combines the wallet
            // label with a source label in one string.
            if (row.source == SaleSource.MANUAL) {
                methodText.setText(row.walletLabel);
            } else {
                int sourceRes;
                // Picks the source string by SaleSource ordinal, so the enum's constant order must
                // match these cases. A position outside 0 to 3 throws.
                switch (row.source.ordinal()) {
                    case 0:
                        sourceRes = com.pelmetia.tenant.R.string.sourceBot;
                        break;
                    case 1:
                        sourceRes = com.pelmetia.tenant.R.string.sourcePortal;
                        break;
                    case 2:
                        sourceRes = com.pelmetia.tenant.R.string.sourceManual;
                        break;
                    case 3:
                        sourceRes = com.pelmetia.tenant.R.string.sourceFallback;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                String sourceLabel = customerDetailsActivity.getString(sourceRes);
                Intrinsics.checkNotNullExpressionValue(sourceLabel, "getString(...)");
                methodText.setText(customerDetailsActivity.getString(com.pelmetia.tenant.R.string.paymentMethodWithSource, row.walletLabel, sourceLabel));
            }
            ((TextView) rowView.findViewById(com.pelmetia.tenant.R.id.rowAmount)).setText(customerDetailsActivity.getString(com.pelmetia.tenant.R.string.bt_sar_amount, row.amountText));
            ((TextView) rowView.findViewById(com.pelmetia.tenant.R.id.rowDate)).setText(row.timeLabel);
            LinearLayout senderRow = rowView.findViewById(com.pelmetia.tenant.R.id.rowSenderRow);
            String sender = row.senderName;
            // A null or empty sender hides the whole sender row, label included.
            if (sender == null || sender.length() == 0) {
                senderRow.setVisibility(View.GONE);
            } else {
                senderRow.setVisibility(View.VISIBLE);
                ((TextView) rowView.findViewById(com.pelmetia.tenant.R.id.rowSender)).setText(sender);
            }
            LinearLayout rowParentAdd = customerDetailsActivity.rows;
            if (rowParentAdd == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rows");
                throw null;
            }
            rowParentAdd.addView(rowView);
        }
        TextView status = customerDetailsActivity.statusView;
        if (status == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        // Hiding the status clears the loading text set by loadPurchases, and it runs only after
        // all rows are added.
        ViewUtils.hideStatus(status);
    }

    /**
     * Opens the session-expired login screen and finishes this activity, so Back does not return
     * to a screen whose session is gone.
     */
    public static final void redirectToLogin(CustomerDetailsActivity customerDetailsActivity) {
        customerDetailsActivity.startActivity(LoginIntents.createSessionExpiredIntent(customerDetailsActivity));
        customerDetailsActivity.finish();
    }

    /**
     * Writes the message in the error style, announces it for accessibility, and moves
     * accessibility focus to the status line so the error is read at once.
     */
    public static final void showStatusError(CustomerDetailsActivity customerDetailsActivity, String msg) {
        TextView status = customerDetailsActivity.statusView;
        if (status == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.setStatus(status, msg, true);
        TextView statusAnnounced = customerDetailsActivity.statusView;
        if (statusAnnounced == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.announce(statusAnnounced, msg);
        TextView statusEmphasized = customerDetailsActivity.statusView;
        if (statusEmphasized == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.requestAccessibilityFocus(statusEmphasized);
    }

    /**
     * Same text-and-announce steps as showStatusError but in the non-error style and without
     * moving focus.
     */
    public static final void showStatusInfo(CustomerDetailsActivity customerDetailsActivity, String msg) {
        TextView status = customerDetailsActivity.statusView;
        if (status == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.setStatus(status, msg, false);
        TextView statusAnnounced = customerDetailsActivity.statusView;
        if (statusAnnounced == null) {
            Intrinsics.throwUninitializedPropertyAccessException("statusView");
            throw null;
        }
        ViewUtils.announce(statusAnnounced, msg);
    }
}
