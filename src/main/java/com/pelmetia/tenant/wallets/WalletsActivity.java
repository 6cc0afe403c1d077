/*
 * Runs one screen with two panes: a list of wallets, and a form that either creates a wallet or
 * edits one fetched by id. Only one pane is visible at a time, switched by showListPane and
 * showFormPane. onCreate builds the session objects, binds every view field and wires the buttons.
 * It then opens the form (tour mode, read from the intent) or the list, and loadList starts the
 * background jobs. The form's state lives in currentKind, selectedAccountKind and selectedWallet:
 * openForm and openWallet reset it, showWallet fills it from a fetched wallet, and the option rows
 * are rebuilt from it and highlighted by comparing each row's tag. A save goes through submitForm,
 * which marks the form busy and launches WalletSubmitJob; onSubmitResult then clears the busy
 * state and shows a message or leaves for login.
 */
package com.pelmetia.tenant.wallets;

import actions.LoadSetupReadinessJob;
import actions.LoadWalletsJob;
import actions.OpenWalletJob;
import app.wallet.actions.WalletLoader;
import actions.WalletSubmitJob;
import actions.WalletsActivityCompanion;
import actions.WalletsButtonListener;
import app.wallet.actions.WalletsFinishAction;
import app.wallet.actions.WalletsSaveAction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.core.SetupReadinessResponse;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.BottomNavView;
import com.pelmetia.tenant.ui.TopBarView;
import com.pelmetia.tenant.ui.TourHeaderView;

import app.dashboard.BottomNavItem;
import app.dashboard.RowClickListener;

import app.session2.CommandOutcome;
import app.session2.EmptyState;
import domain.ErrorKind;
import app.session2.OtherFailureEvent;
import app.session2.KindChoice;
import app.session2.KindChoices;
import app.session2.SessionStatusMapper;
import app.session2.SessionStatus;
import app.session2.OtherFailureState;
import app.session2.Sentinel;
import app.session2.SessionManager;
import app.session2.SuccessResult;
import app.session2.TourStep;
import app.session2.WalletKinds;

import state.ScreenState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import nav.NavSelectListener;

import app.profile.name.NameStore;

import app.session.ErrorMessages;
import app.session.HttpSessionFactory;
import app.session.LoginIntents;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;

import app.security.SessionClient;

import core.NetworkNameReader;

import app.ui.ViewUtils;

public final class WalletsActivity extends AppCompatActivity {
    public static final WalletsActivityCompanion Companion = new WalletsActivityCompanion();
    /**
     * Read once in onCreate from the boolean intent extra "kart.tour", false when absent. When
     * true, the form opens first with kind rows shown, the bottom bar is hidden, the tour header
     * is shown, and loadList also loads setup readiness.
     */
    public boolean isTour;
    /**
     * This and every view field below stays null until onCreate binds it with findViewById. Most
     * accesses check for null and throw an uninitialized-property exception naming the field, so
     * any method that touches views must run after onCreate.
     */
    public TopBarView topBar;
    public BottomNavView bottomNav;
    public LinearLayout listPane;
    public LinearLayout formPane;
    public LinearLayout listContainer;
    public TextView listStatus;
    public LinearLayout listErrorBox;
    public TextView listError;
    public TextView formHeading;
    public LinearLayout kindGroup;
    public TextView kindGroupLabel;
    public TextView accountKindLabel;
    public LinearLayout accountKindGroup;
    public EditText posField;
    public EditText displayField;
    public TextView formStatus;
    public ImageView formResultIcon;
    public Button formSave;
    /**
     * Created in onCreate and shared by the logout use case and the session manager built right
     * after it.
     */
    public SessionStore sessionStore;
    /**
     * Starts as an empty list. This class only reads it, as the input to KindChoices.buildChoices
     * in setKindGroupVisible and openForm.
     */
    public List kindOptions = EmptyList.INSTANCE;
    /**
     * Set only by showWallet; openForm, openWallet and showListPane all clear it back to null.
     */
    public WalletOut selectedWallet;
    /**
     * Kind code the form is working on. openForm and showWallet set it, and openWallet clears it.
     * It drives the heading, which kind row is highlighted, and whether buildAccountKindOptions
     * offers one or two account kinds.
     */
    public String currentKind;
    /**
     * Account kind code, "pos" or "subscriber", matching the tags of the rows built by
     * buildAccountKindOptions. A null value leaves every account kind row unselected.
     */
    public String selectedAccountKind;
    public SetupReadinessResponse setupReadiness;
    /**
     * Created with the activity and handed to HttpSessionFactory.createClient in onCreate to build
     * the client behind the logout use case.
     */
    public final ApiClient networkClient = new ApiClient();
    /**
     * Created in onCreate; prefillDisplayName reads the stored network name through its nameStore.
     */
    public NetworkNameReader networkNameReader;
    /**
     * Built in onCreate from the session store, a WalletLoader for this activity and the logout
     * use case.
     */
    public SessionManager sessionManager;

    /**
     * Static handler for the result of a save. It clears the busy state first, so the save button
     * and list row buttons come back on for every outcome, and only then branches on the result.
     * Success shows the message; a missing session goes to login; a failure event maps its code
     * through ErrorMessages; network and generic errors show fixed strings. Any other outcome
     * throws NoWhenBranchMatchedException, so a new CommandOutcome value needs its own branch
     * here.
     */
    public static final void onSubmitResult(WalletsActivity activity, CommandOutcome result, String message, boolean created) {
        activity.setFormBusy(false);
        if (result instanceof SuccessResult) {
            activity.showFormInfo(message);
            // setFormBusy(false) has just enabled the save button; on success it is switched off
            // again, so after a successful save the button stays disabled.
            View formSave = activity.formSave;
            if (formSave == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formSave");
                throw null;
            }
            formSave.setEnabled(false);
            // The caller's created flag is passed on to the posted WalletsSaveAction.
            ViewUtils.post(activity, new WalletsSaveAction(activity, created));
        } else if (Intrinsics.areEqual(result, Sentinel.NO_SESSION)) {
            activity.navigateToLogin();
        } else if (result instanceof OtherFailureEvent) {
            // Only the failure event's code is passed; the two other message arguments are null.
            activity.showFormError(ErrorMessages.errorMessage(((OtherFailureEvent) result).code, null, null));
        } else if (Intrinsics.areEqual(result, Sentinel.NETWORK_ERROR)) {
            String errorText = activity.getString(R.string.session_server_unreachable);
            Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
            activity.showFormError(errorText);
        } else if (Intrinsics.areEqual(result, Sentinel.GENERIC_ERROR)) {
            String errorText = activity.getString(R.string.wallet_save_failed);
            Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
            activity.showFormError(errorText);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Turns a code into a state: a code that SessionStatusMapper maps to SESSION_ERROR gives EmptyState.SESSION_ERROR,
     * and any other code gives an OtherFailureState that keeps the code. The activity is only used
     * for the getClass call.
     */
    public static final ScreenState mapAccountResult(WalletsActivity activity, String code) {
        activity.getClass();
        SessionManager.Companion.getClass();
        // Example: a code the mapper turns into SESSION_ERROR returns the shared
        // EmptyState.SESSION_ERROR instance, so callers can compare by identity. Every other code,
        // including one the mapper maps to another status, ends up in an OtherFailureState.
        if (SessionStatusMapper.fromErrorCode(code).equals(SessionStatus.SESSION_ERROR)) {
            return EmptyState.SESSION_ERROR;
        }
        return new OtherFailureState(code);
    }

    /**
     * Repaints every account kind row to show whether its tag equals selectedAccountKind:
     * background, state text, icon and icon tint all switch together. With selectedAccountKind
     * null, no row matches, because the rows are tagged with the non-null codes "pos" and
     * "subscriber".
     */
    public final void updateAccountKindSelection() {
        ViewGroup accountKindGroup = this.accountKindGroup;
        if (accountKindGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
            throw null;
        }
        // The child count is read once. The loop therefore visits the rows that exist now, so the
        // rows must be built before this runs.
        int childCount = accountKindGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup rows = this.accountKindGroup;
            if (rows == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
                throw null;
            }
            View row = rows.getChildAt(i);
            // areEqual is null-safe, so a row without a tag or a null selection simply counts as
            // unselected.
            boolean selected = Intrinsics.areEqual(row.getTag(), this.selectedAccountKind);
            row.setBackgroundResource(selected ? R.drawable.kart_toggle_on : R.drawable.kart_toggle_off);
            ((TextView) row.findViewById(R.id.option_row_state)).setText(getString(selected ? R.string.option_state_selected : R.string.option_state_unselected));
            ImageView imageView = row.findViewById(R.id.option_row_icon);
            imageView.setImageResource(selected ? R.drawable.kart_empty_check : R.drawable.kart_empty_x);
            imageView.setColorFilter(ContextCompat.getColor(this, selected ? R.color.kart_mint : R.color.kart_dim));
        }
    }

    /**
     * The tour uses one fixed heading. Otherwise the heading string is formatted with
     * WalletKinds.kindLabel(currentKind), so currentKind must be set before this is called, as
     * openForm does.
     */
    public final void updateFormHeading() {
        TextView formHeading = this.formHeading;
        if (formHeading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formHeading");
            throw null;
        }
        String heading;
        if (this.isTour) {
            heading = getString(R.string.wallet_form_heading_tour);
        } else {
            heading = getString(R.string.wallet_form_heading, WalletKinds.kindLabel(this.currentKind));
        }
        formHeading.setText(heading);
    }

    // Uses the typed display name, or else the stored network name when the field is empty.
    public final void prefillDisplayName() {
        NetworkNameReader networkNameReader = this.networkNameReader;
        if (networkNameReader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkNameReader");
            throw null;
        }
        // The stored name is read inside a try. A blank or whitespace-only name becomes null, and
        // any Throwable from the store becomes a Result.Failure that the check below also turns
        // into null, so a failing store only means there is no prefill.
        Object result;
        try {
            String stored = ((NameStore) networkNameReader.nameStore).read();
            if (stored != null) {
                String trimmed = StringsKt.trim(stored).toString();
                result = trimmed;
                if (trimmed == null || trimmed.length() <= 0) {
                    result = null;
                }
            } else {
                result = null;
            }
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        if (result instanceof Result.Failure) {
            result = null;
        }
        String networkName = (String) result;
        EditText displayField = this.displayField;
        if (displayField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayField");
            throw null;
        }
        // The field's current text, trimmed, takes priority over the stored name.
        String typedName = displayField.getText().toString();
        if (typedName != null) {
            typedName = StringsKt.trim(typedName).toString();
        }
        String prefill = "";
        String name = typedName == null ? prefill : typedName;
        // Examples: typed "  abc " with stored "xyz" writes "abc" back, trimmed. Typed "" with
        // stored "  xyz " writes "xyz". If both are empty, prefill stays "" and the field is left
        // untouched.
        if (name.length() > 0) {
            prefill = name;
        } else {
            if (networkName != null) {
                networkName = StringsKt.trim(networkName).toString();
            }
            if (networkName != null) {
                prefill = networkName;
            }
        }
        // Only a non-empty value is written, so an empty result never overwrites the field.
        if (prefill.length() > 0) {
            TextView displayView = this.displayField;
            if (displayView != null) {
                displayView.setText(prefill);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("displayField");
                throw null;
            }
        }
    }

    /**
     * Same repaint as updateAccountKindSelection, but for the kind rows, matched against
     * currentKind. The rows are tagged with choice.kind in setKindGroupVisible.
     */
    public final void updateKindSelection() {
        ViewGroup kindGroup = this.kindGroup;
        if (kindGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
            throw null;
        }
        int childCount = kindGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup rows = this.kindGroup;
            if (rows == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
            View row = rows.getChildAt(i);
            boolean selected = Intrinsics.areEqual(row.getTag(), this.currentKind);
            row.setBackgroundResource(selected ? R.drawable.kart_toggle_on : R.drawable.kart_toggle_off);
            ((TextView) row.findViewById(R.id.option_row_state)).setText(getString(selected ? R.string.option_state_selected : R.string.option_state_unselected));
            ImageView imageView = row.findViewById(R.id.option_row_icon);
            imageView.setImageResource(selected ? R.drawable.kart_empty_check : R.drawable.kart_empty_x);
            imageView.setColorFilter(ContextCompat.getColor(this, selected ? R.color.kart_mint : R.color.kart_dim));
        }
    }

    /**
     * Rebuilds the account kind rows from scratch for currentKind. A kind in
     * WalletKinds.singleKinds gets only "pos"; any other kind, including null, gets "pos" and
     * "subscriber". Each row is tagged with its code, and its clicks go to RowClickListener with
     * that code.
     */
    public final void buildAccountKindOptions() {
        ViewGroup groupToClear = this.accountKindGroup;
        if (groupToClear == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
            throw null;
        }
        groupToClear.removeAllViews();
        String kind = this.currentKind;
        // Single kinds only offer the "pos" account kind.
        Iterable options = CollectionsKt.contains(WalletKinds.singleKinds, kind) ? CollectionsKt.listOf(new Pair("pos", Integer.valueOf(R.string.wallet_account_kind_pos))) : CollectionsKt.listOf(new Pair("pos", Integer.valueOf(R.string.wallet_account_kind_pos)), new Pair("subscriber", Integer.valueOf(R.string.wallet_account_kind_subscriber)));
        for (Iterator it = options.iterator(); it.hasNext(); it = it) {
            Pair entry = (Pair) it.next();
            String code = (String) entry.getFirst();
            int labelRes = ((Number) entry.getSecond()).intValue();
            // Each row is inflated against the group with attachToRoot false, so it gets the
            // group's layout params but is added explicitly below.
            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout parent = this.accountKindGroup;
            if (parent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
                throw null;
            }
            View row = inflater.inflate(R.layout.item_wallet_option, parent, false);
            ((TextView) row.findViewById(R.id.option_row_title)).setText(getString(labelRes));
            ((TextView) row.findViewById(R.id.option_row_subtitle)).setText("");
            TextView stateText = (TextView) row.findViewById(R.id.option_row_state);
            Intrinsics.checkNotNull(stateText);
            // updateAccountKindSelection rewrites this state text on every row each time, so the
            // row's state text is registered with setLiveRegion(false).
            ViewUtils.setLiveRegion(stateText, false);
            row.setTag(code);
            row.setOnClickListener(new RowClickListener(this, code, 3));
            ViewGroup groupToFill = this.accountKindGroup;
            if (groupToFill != null) {
                groupToFill.addView(row);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
                throw null;
            }
        }
        String currentKind = this.currentKind;
        // Only single kinds get a default, and only when nothing is selected yet. Example:
        // openForm clears the selection first, so a single kind ends with "pos" selected and a
        // two-option kind with nothing selected. showWallet sets the wallet's own account kind
        // first, so that value is kept.
        if (CollectionsKt.contains(WalletKinds.singleKinds, currentKind) && this.selectedAccountKind == null) {
            this.selectedAccountKind = "pos";
        }
        // Runs after the rows are added, because it reads the tags of the rows that now exist.
        updateAccountKindSelection();
    }

    /**
     * With false, hides the kind label and group and removes their rows. With true, shows them and
     * rebuilds one row per KindChoice from kindOptions, titled with the kind label and subtitled
     * active or inactive, then highlights currentKind. openForm passes isTour, and openWallet
     * always passes false.
     */
    public final void setKindGroupVisible(boolean show) {
        if (!show) {
            TextView kindGroupLabel = this.kindGroupLabel;
            if (kindGroupLabel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroupLabel");
                throw null;
            }
            kindGroupLabel.setVisibility(View.GONE);
            ViewGroup kindGroup = this.kindGroup;
            if (kindGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
            kindGroup.setVisibility(View.GONE);
            ViewGroup groupToClear = this.kindGroup;
            if (groupToClear != null) {
                // Removing the rows as well as hiding them means a later updateKindSelection loops
                // over nothing.
                groupToClear.removeAllViews();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
        }
        TextView kindGroupLabel = this.kindGroupLabel;
        if (kindGroupLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kindGroupLabel");
            throw null;
        }
        kindGroupLabel.setVisibility(View.VISIBLE);
        ViewGroup kindGroup = this.kindGroup;
        if (kindGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
            throw null;
        }
        kindGroup.setVisibility(View.VISIBLE);
        ViewGroup groupToClear = this.kindGroup;
        if (groupToClear == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
            throw null;
        }
        groupToClear.removeAllViews();
        // The rows follow the order of the list buildChoices returns.
        ArrayList choices = KindChoices.buildChoices(this.kindOptions);
        for (Iterator it = choices.iterator(); it.hasNext(); it = it) {
            KindChoice choice = (KindChoice) it.next();
            LayoutInflater inflater = LayoutInflater.from(this);
            LinearLayout parent = this.kindGroup;
            if (parent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
            View row = inflater.inflate(R.layout.item_wallet_option, parent, false);
            ((TextView) row.findViewById(R.id.option_row_title)).setText(choice.kindLabel);
            ((TextView) row.findViewById(R.id.option_row_subtitle)).setText(getString(choice.alreadyActive ? R.string.wallet_kind_active : R.string.wallet_kind_inactive));
            TextView stateText = (TextView) row.findViewById(R.id.option_row_state);
            Intrinsics.checkNotNull(stateText);
            ViewUtils.setLiveRegion(stateText, false);
            row.setTag(choice.kind);
            row.setOnClickListener(new RowClickListener(this, choice, 4));
            ViewGroup groupToFill = this.kindGroup;
            if (groupToFill != null) {
                groupToFill.addView(row);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
        }
        updateKindSelection();
    }

    /**
     * Resets the form status to its neutral look: the x icon and the text are both tinted dim, and
     * the status shows the "no result" message. openForm, openWallet and showWallet call it to
     * clear any earlier success or error.
     */
    public final void showFormSuccess() {
        ImageView formResultIcon = this.formResultIcon;
        if (formResultIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        formResultIcon.setImageResource(R.drawable.kart_empty_x);
        ImageView iconToTint = this.formResultIcon;
        if (iconToTint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        iconToTint.setColorFilter(ContextCompat.getColor(this, R.color.kart_dim));
        TextView formStatus = this.formStatus;
        if (formStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        formStatus.setTextColor(ContextCompat.getColor(this, R.color.kart_dim));
        TextView statusText = this.formStatus;
        if (statusText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        // getString results are checked for non-null before use, as elsewhere in this class.
        String message = getString(R.string.v0_83_wallet_no_result);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        ViewUtils.clearAccessibilityState(statusText);
        // Text is set while the live region is off so it is not announced.
        statusText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
        statusText.setText(message);
        statusText.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
    }

    /**
     * Maps an ErrorKind by its ordinal, so the mapping depends on the enum's declaration order: 0
     * is kind, 1 account kind, 2 pos, 3 display name, and 4 keeps the initial form_no_change id.
     * Any other ordinal throws NoWhenBranchMatchedException. Example: the third constant, ordinal
     * 2, gives wallet_form_error_pos.
     */
    public final String labelFor(ErrorKind errorKind) {
        int ordinal = errorKind.ordinal();
        Integer id = R.string.form_no_change;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            // A sixth ErrorKind constant would land here and throw, so new
                            // constants need a label here.
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        id = R.string.wallet_form_error_display_name;
                    }
                } else {
                    id = R.string.wallet_form_error_pos;
                }
            } else {
                id = R.string.wallet_form_error_account_kind;
            }
        } else {
            id = R.string.wallet_form_error_kind;
        }
        String label = getString(id.intValue());
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        return label;
    }

    /**
     * Puts the list into its loading look, with the status text visible and the error box hidden,
     * then starts the loads. It is called from onCreate and can be called again; each call clears
     * any earlier error from view.
     */
    public final void loadList() {
        TextView listStatus = this.listStatus;
        if (listStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listStatus");
            throw null;
        }
        listStatus.setVisibility(View.VISIBLE);
        TextView statusText = this.listStatus;
        if (statusText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listStatus");
            throw null;
        }
        statusText.setText(getString(R.string.wallets_loading));
        TextView listError = this.listError;
        if (listError == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listError");
            throw null;
        }
        ViewUtils.clearAccessibilityState(listError);
        LinearLayout listErrorBox = this.listErrorBox;
        if (listErrorBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listErrorBox");
            throw null;
        }
        listErrorBox.setVisibility(View.GONE);
        // Launched on the activity's lifecycleScope, so the job is cancelled when the activity is
        // destroyed. The default context and start mean it starts right away on that scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadWalletsJob(this, null));
        if (this.isTour) {
            // In tour mode the readiness load runs alongside the wallet load, and neither waits
            // for the other.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSetupReadinessJob(this, null));
        }
    }

    /**
     * Opens the form to create a wallet of the given kind, or of a default kind when kind is null.
     * The order matters: currentKind is set before the heading, kind rows and account kind rows
     * are built, because all three read it. selectedAccountKind is nulled just before
     * buildAccountKindOptions, so only single kinds get the "pos" default.
     */
    public final void openForm(String kind) {
        Object candidate;
        this.selectedWallet = null;
        showFormPane();
        TextView formSave = this.formSave;
        if (formSave == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formSave");
            throw null;
        }
        formSave.setText(getString(this.isTour ? R.string.wallet_form_save_tour : R.string.wallet_form_save));
        if (kind == null) {
            // Default to the first kind that is not active yet, else the first kind.
            ArrayList choices = KindChoices.buildChoices(this.kindOptions);
            Iterator it = choices.iterator();
            while (true) {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
                KindChoice choice = (KindChoice) candidate;
                if (!choice.alreadyActive) {
                    break;
                }
            }
            KindChoice firstInactive = (KindChoice) candidate;
            // Example: with choices [first active, second inactive, third inactive], the loop
            // stops at the second, which becomes the kind. If every choice is active, or the list
            // is empty, or the found choice has a null kind, the first entry of KindChoices.kinds
            // is used.
            if (firstInactive == null || (kind = firstInactive.kind) == null) {
                kind = (String) CollectionsKt.first(KindChoices.kinds);
            }
        }
        this.currentKind = kind;
        updateFormHeading();
        // Kind rows are only offered in tour mode; outside the tour the kind is fixed by the
        // caller.
        setKindGroupVisible(this.isTour);
        this.selectedAccountKind = null;
        buildAccountKindOptions();
        showAccountKindSection();
        EditText posField = this.posField;
        if (posField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("posField");
            throw null;
        }
        // The account number is cleared and re-enabled, since openWallet leaves it disabled for an
        // existing wallet.
        posField.getText().clear();
        EditText posToEnable = this.posField;
        if (posToEnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("posField");
            throw null;
        }
        posToEnable.setEnabled(true);
        EditText displayField = this.displayField;
        if (displayField == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayField");
            throw null;
        }
        // The display name is cleared first, so prefillDisplayName falls back to the stored
        // network name rather than keeping text from an earlier form.
        displayField.getText().clear();
        prefillDisplayName();
        // Clears any status left from a previous save or error before the form is shown.
        showFormSuccess();
        EditText posToFocus = this.posField;
        if (posToFocus != null) {
            posToFocus.requestFocus();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("posField");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Wires the screen in a fixed order: session objects, then every view, then listeners,
        // then the first pane and the loads. Methods that touch views, such as openForm, are only
        // called after all views are bound.
        super.onCreate(bundle);
        setContentView(R.layout.activity_wallets);
        // Missing extra means false, so the screen opens as the plain list.
        this.isTour = getIntent().getBooleanExtra("kart.tour", false);
        this.networkNameReader = new NetworkNameReader(this);
        this.sessionStore = new SessionStore(this);
        WalletLoader loader = new WalletLoader(this, 0);
        SessionLogoutUseCase.Companion.getClass();
        SessionClient sessionClient = HttpSessionFactory.createClient(this.networkClient);
        SessionStore sessionStore = this.sessionStore;
        if (sessionStore != null) {
            SessionLogoutUseCase logoutUseCase = new SessionLogoutUseCase(sessionClient, sessionStore);
            // The store passed here is the same instance used by the logout use case, so both work
            // from one store.
            this.sessionManager = new SessionManager(sessionStore, loader, logoutUseCase);
            View topBarView = findViewById(R.id.top_bar);
            // A missing view id makes checkNotNullExpressionValue throw a NullPointerException
            // here, before any field is left half-bound for later code to trip on.
            Intrinsics.checkNotNullExpressionValue(topBarView, "findViewById(...)");
            this.topBar = (TopBarView) topBarView;
            View bottomNavView = findViewById(R.id.wallets_bottom_nav);
            Intrinsics.checkNotNullExpressionValue(bottomNavView, "findViewById(...)");
            this.bottomNav = (BottomNavView) bottomNavView;
            View listPaneView = findViewById(R.id.wallets_list_pane);
            Intrinsics.checkNotNullExpressionValue(listPaneView, "findViewById(...)");
            this.listPane = (LinearLayout) listPaneView;
            View formPaneView = findViewById(R.id.wallets_form_pane);
            Intrinsics.checkNotNullExpressionValue(formPaneView, "findViewById(...)");
            this.formPane = (LinearLayout) formPaneView;
            View listContainerView = findViewById(R.id.wallets_list_container);
            Intrinsics.checkNotNullExpressionValue(listContainerView, "findViewById(...)");
            this.listContainer = (LinearLayout) listContainerView;
            View listStatusView = findViewById(R.id.wallets_list_status);
            Intrinsics.checkNotNullExpressionValue(listStatusView, "findViewById(...)");
            this.listStatus = (TextView) listStatusView;
            View listErrorBoxView = findViewById(R.id.wallets_list_error_box);
            Intrinsics.checkNotNullExpressionValue(listErrorBoxView, "findViewById(...)");
            this.listErrorBox = (LinearLayout) listErrorBoxView;
            View listErrorView = findViewById(R.id.wallets_list_error);
            Intrinsics.checkNotNullExpressionValue(listErrorView, "findViewById(...)");
            this.listError = (TextView) listErrorView;
            View formHeadingView = findViewById(R.id.wallets_form_heading);
            Intrinsics.checkNotNullExpressionValue(formHeadingView, "findViewById(...)");
            this.formHeading = (TextView) formHeadingView;
            View kindGroupView = findViewById(R.id.wallets_kind_group);
            Intrinsics.checkNotNullExpressionValue(kindGroupView, "findViewById(...)");
            this.kindGroup = (LinearLayout) kindGroupView;
            View kindGroupLabelView = findViewById(R.id.wallets_kind_group_label);
            Intrinsics.checkNotNullExpressionValue(kindGroupLabelView, "findViewById(...)");
            this.kindGroupLabel = (TextView) kindGroupLabelView;
            View accountKindLabelView = findViewById(R.id.wallets_account_kind_label);
            Intrinsics.checkNotNullExpressionValue(accountKindLabelView, "findViewById(...)");
            this.accountKindLabel = (TextView) accountKindLabelView;
            View accountKindGroupView = findViewById(R.id.wallets_account_kind_group);
            Intrinsics.checkNotNullExpressionValue(accountKindGroupView, "findViewById(...)");
            this.accountKindGroup = (LinearLayout) accountKindGroupView;
            View posFieldView = findViewById(R.id.wallets_pos_field);
            Intrinsics.checkNotNullExpressionValue(posFieldView, "findViewById(...)");
            this.posField = (EditText) posFieldView;
            View displayFieldView = findViewById(R.id.wallets_display_field);
            Intrinsics.checkNotNullExpressionValue(displayFieldView, "findViewById(...)");
            this.displayField = (EditText) displayFieldView;
            View formStatusView = findViewById(R.id.wallets_form_status);
            Intrinsics.checkNotNullExpressionValue(formStatusView, "findViewById(...)");
            this.formStatus = (TextView) formStatusView;
            View formResultIconView = findViewById(R.id.wallets_form_result_icon);
            Intrinsics.checkNotNullExpressionValue(formResultIconView, "findViewById(...)");
            this.formResultIcon = (ImageView) formResultIconView;
            View formSaveView = findViewById(R.id.wallets_form_save);
            Intrinsics.checkNotNullExpressionValue(formSaveView, "findViewById(...)");
            this.formSave = (Button) formSaveView;
            TextView listStatus = this.listStatus;
            if (listStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                throw null;
            }
            // The list status and form status are registered with live region false and the list
            // error with true. Combined with showListError moving focus to the error, list errors
            // are the one text here set up this way.
            ViewUtils.setLiveRegion(listStatus, false);
            TextView listError = this.listError;
            if (listError == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listError");
                throw null;
            }
            ViewUtils.setLiveRegion(listError, true);
            TextView formStatus = this.formStatus;
            if (formStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                throw null;
            }
            ViewUtils.setLiveRegion(formStatus, false);
            TourHeaderView tourHeader = findViewById(R.id.wallets_tour_header);
            // Tour mode shows the header at the wallet step, with skip handled by
            // WalletsFinishAction, and hides the bottom navigation; the normal mode does the
            // reverse.
            if (this.isTour) {
                tourHeader.setVisibility(View.VISIBLE);
                tourHeader.setStep(TourStep.WALLET);
                tourHeader.setOnSkip(new WalletsFinishAction(this, 1));
                BottomNavView bottomNav = this.bottomNav;
                if (bottomNav != null) {
                    bottomNav.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
            } else {
                tourHeader.setVisibility(View.GONE);
                BottomNavView bottomNav = this.bottomNav;
                if (bottomNav != null) {
                    bottomNav.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
            }
            BottomNavView bottomNav = this.bottomNav;
            if (bottomNav == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                throw null;
            }
            // The bottom navigation is wired with Settings as the current item in both modes, even
            // when it is hidden.
            ViewUtils.setupBottomNav(this, bottomNav, BottomNavItem.Settings, new NavSelectListener(3, this));
            Button formSave = this.formSave;
            if (formSave == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formSave");
                throw null;
            }
            formSave.setOnClickListener(new WalletsButtonListener(this, 0));
            findViewById(R.id.wallets_form_cancel).setOnClickListener(new WalletsButtonListener(this, 1));
            TopBarView topBar = this.topBar;
            if (topBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topBar");
                throw null;
            }
            topBar.setOnBack(new WalletsFinishAction(this, 0));
            findViewById(R.id.wallets_retry).setOnClickListener(new WalletsButtonListener(this, 2));
            // openForm runs before loadList starts any job, so in tour mode the default kind and
            // kind rows use kindOptions as it stands before the wallets load. loadList runs in
            // both modes, so the list is fetched even while the form is showing.
            if (this.isTour) {
                openForm(null);
            } else {
                showListPane();
            }
            loadList();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sessionStore");
        throw null;
    }

    /**
     * Starts the session-expired login intent, then finishes this activity, so Back does not
     * return to this screen.
     */
    public final void navigateToLogin() {
        LoginActivity.Companion.getClass();
        Intent intent = LoginIntents.createSessionExpiredIntent(this);
        startActivity(intent);
        finish();
    }

    /**
     * Makes the account kind label and rows visible; nothing in this class hides them again.
     */
    public final void showAccountKindSection() {
        TextView accountKindLabel = this.accountKindLabel;
        if (accountKindLabel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountKindLabel");
            throw null;
        }
        accountKindLabel.setVisibility(View.VISIBLE);
        LinearLayout accountKindGroup = this.accountKindGroup;
        if (accountKindGroup != null) {
            accountKindGroup.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
            throw null;
        }
    }

    /**
     * While busy, the save button and both action buttons of every listed wallet are disabled. The
     * busy message goes to the form status when the form pane is visible, else
     * to the list status. Calling it with false only re-enables buttons and leaves both status
     * texts as they were.
     */
    public final void setFormBusy(boolean busy) {
        Button formSave = this.formSave;
        if (formSave == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formSave");
            throw null;
        }
        boolean enabled = !busy;
        formSave.setEnabled(enabled);
        if (busy) {
            String message = getString(R.string.v0_83_wallet_busy);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            LinearLayout formPane = this.formPane;
            if (formPane == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formPane");
                throw null;
            }
            // The busy message goes to whichever pane is showing. openWallet calls showFormPane
            // before setFormBusy, so its message lands in the form status.
            if (formPane.getVisibility() == View.VISIBLE) {
                ImageView formResultIcon = this.formResultIcon;
                if (formResultIcon == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
                    throw null;
                }
                // The form status gets the same neutral dim look as showFormSuccess, with the busy
                // text in place of the "no result" text.
                formResultIcon.setImageResource(R.drawable.kart_empty_x);
                ImageView iconToTint = this.formResultIcon;
                if (iconToTint == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
                    throw null;
                }
                iconToTint.setColorFilter(ContextCompat.getColor(this, R.color.kart_dim));
                TextView formStatus = this.formStatus;
                if (formStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                    throw null;
                }
                formStatus.setTextColor(ContextCompat.getColor(this, R.color.kart_dim));
                TextView statusToQuiet = this.formStatus;
                if (statusToQuiet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                    throw null;
                }
                ViewUtils.setLiveRegion(statusToQuiet, false);
                TextView statusText = this.formStatus;
                if (statusText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                    throw null;
                }
                statusText.setText(message);
            } else {
                TextView listStatus = this.listStatus;
                if (listStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                    throw null;
                }
                // The list status is made visible here, since showListError may have hidden it.
                listStatus.setVisibility(View.VISIBLE);
                TextView statusToQuiet = this.listStatus;
                if (statusToQuiet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                    throw null;
                }
                ViewUtils.setLiveRegion(statusToQuiet, false);
                TextView statusText = this.listStatus;
                if (statusText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                    throw null;
                }
                statusText.setText(message);
            }
        }
        LinearLayout listContainer = this.listContainer;
        if (listContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listContainer");
            throw null;
        }
        // Toggle the action buttons of every listed wallet.
        int childCount = listContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout rows = this.listContainer;
            if (rows == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listContainer");
                throw null;
            }
            View row = rows.getChildAt(i);
            // findViewById returns null for rows that lack the action buttons, so those rows are
            // skipped instead of failing.
            if (row != null) {
                View firstAction = row.findViewById(R.id.wallet_row_action_primary);
                if (firstAction != null) {
                    firstAction.setEnabled(enabled);
                }
            }
            if (row != null) {
                View secondAction = row.findViewById(R.id.wallet_row_action_secondary);
                if (secondAction != null) {
                    secondAction.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * WalletSubmitJob takes its arguments as created, display, pos, which is not the order of
     * this method's own parameters. Swapping two of the strings here would compile and send the
     * wrong values. The form is marked busy before the job is built so the save button is already
     * disabled. onSubmitResult clears the busy state again.
     */
    public final void submitForm(String pos, String display, boolean created) {
        setFormBusy(true);
        // The job gets created, display and pos in that order, plus a null final argument.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletSubmitJob(this, created, display, pos, null));
    }

    /**
     * Error look: x icon and text tinted kart_exception, live region turned on, then accessibility
     * focus moved to the status. showFormInfo differs: it uses a check icon, keeps the live region
     * off and announces the message once instead.
     */
    public final void showFormError(String message) {
        ImageView formResultIcon = this.formResultIcon;
        if (formResultIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        formResultIcon.setImageResource(R.drawable.kart_empty_x);
        ImageView iconToTint = this.formResultIcon;
        if (iconToTint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        iconToTint.setColorFilter(ContextCompat.getColor(this, R.color.kart_exception));
        TextView formStatus = this.formStatus;
        if (formStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        ViewUtils.setLiveRegion(formStatus, true);
        TextView statusToColor = this.formStatus;
        if (statusToColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        statusToColor.setTextColor(ContextCompat.getColor(this, R.color.kart_exception));
        TextView statusText = this.formStatus;
        if (statusText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        statusText.setText(message);
        TextView statusToFocus = this.formStatus;
        if (statusToFocus != null) {
            ViewUtils.requestAccessibilityFocus(statusToFocus);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
    }

    /**
     * Unlike showListPane, this leaves selectedWallet untouched; callers reset it themselves.
     */
    public final void showFormPane() {
        LinearLayout listPane = this.listPane;
        if (listPane == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPane");
            throw null;
        }
        listPane.setVisibility(View.GONE);
        LinearLayout formPane = this.formPane;
        if (formPane != null) {
            formPane.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formPane");
            throw null;
        }
    }

    /**
     * Success look: check icon tinted kart_accent_scene and text tinted kart_accent_warning. The
     * live region is off while the text changes, and the message is announced once through
     * ViewUtils.announce.
     */
    public final void showFormInfo(String message) {
        TextView formStatus = this.formStatus;
        if (formStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        ViewUtils.clearAccessibilityState(formStatus);
        ImageView formResultIcon = this.formResultIcon;
        if (formResultIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        formResultIcon.setImageResource(R.drawable.kart_empty_check);
        ImageView iconToTint = this.formResultIcon;
        if (iconToTint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        iconToTint.setColorFilter(ContextCompat.getColor(this, R.color.kart_accent_scene));
        TextView statusToQuiet = this.formStatus;
        if (statusToQuiet == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        ViewUtils.setLiveRegion(statusToQuiet, false);
        TextView statusToColor = this.formStatus;
        if (statusToColor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        statusToColor.setTextColor(ContextCompat.getColor(this, R.color.kart_accent_warning));
        TextView statusText = this.formStatus;
        if (statusText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        statusText.setText(message);
        TextView statusToAnnounce = this.formStatus;
        if (statusToAnnounce != null) {
            ViewUtils.announce(statusToAnnounce, message);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
    }

    /**
     * When the list pane is hidden, for example while the tour form is open first, a list error is
     * shown in the form status instead. Otherwise the loading text is hidden, the error box is
     * shown with the message, and focus moves to it.
     */
    public final void showListError(String message) {
        LinearLayout listPane = this.listPane;
        if (listPane == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPane");
            throw null;
        }
        if (listPane.getVisibility() != View.VISIBLE) {
            showFormError(message);
            return;
        }
        TextView listStatus = this.listStatus;
        if (listStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listStatus");
            throw null;
        }
        listStatus.setVisibility(View.GONE);
        LinearLayout listErrorBox = this.listErrorBox;
        if (listErrorBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listErrorBox");
            throw null;
        }
        listErrorBox.setVisibility(View.VISIBLE);
        TextView listError = this.listError;
        if (listError == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listError");
            throw null;
        }
        listError.setText(message);
        TextView errorToFocus = this.listError;
        if (errorToFocus != null) {
            ViewUtils.requestAccessibilityFocus(errorToFocus);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listError");
            throw null;
        }
    }

    /**
     * Leaving the form drops the wallet being edited.
     */
    public final void showListPane() {
        this.selectedWallet = null;
        LinearLayout formPane = this.formPane;
        if (formPane == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formPane");
            throw null;
        }
        formPane.setVisibility(View.GONE);
        LinearLayout listPane = this.listPane;
        if (listPane != null) {
            listPane.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listPane");
            throw null;
        }
    }

    /**
     * Opens the form for an existing wallet. Its kind is fixed (no kind rows) and its account
     * number cannot be changed; the form stays busy until OpenWalletJob has fetched the wallet (or,
     * with enable, enabled it) and passed it to showWallet.
     */
    public final void openWallet(String walletId, String title, boolean enable) {
        // Form state is cleared before any view changes, so the rows and heading cannot pick up an
        // earlier wallet's kind or account kind.
        this.selectedWallet = null;
        this.currentKind = null;
        this.selectedAccountKind = null;
        showFormPane();
        setKindGroupVisible(false);
        // These fields are used directly, without the uninitialized checks used elsewhere, so this
        // method relies on onCreate having bound them.
        formHeading.setText(getString(R.string.wallet_form_heading_edit, title));
        formSave.setText(getString(R.string.wallet_form_save_changes));
        // The account kind rows are removed until the wallet's kind is known; showWallet rebuilds
        // them.
        accountKindGroup.removeAllViews();
        posField.getText().clear();
        // openForm re-enables the account number field when a new wallet is created.
        posField.setEnabled(false);
        displayField.getText().clear();
        // showFormSuccess writes the neutral "no result" text, and setFormBusy on the next line
        // replaces it with the busy message.
        showFormSuccess();
        setFormBusy(true);
        // The id and the enable flag go to OpenWalletJob on the lifecycle scope, so the fetch is
        // cancelled if the activity is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenWalletJob(this, walletId, enable, null));
    }

    /**
     * Shows a fetched wallet in the form opened by openWallet; saving then updates it.
     */
    public final void showWallet(WalletOut wallet) {
        this.selectedWallet = wallet;
        this.currentKind = wallet.kind;
        this.selectedAccountKind = wallet.accountKind;
        // Rows are rebuilt for the wallet's kind with its account kind preselected. If that
        // account kind is null and the kind is a single kind, "pos" is chosen.
        buildAccountKindOptions();
        showAccountKindSection();
        // The account number is shown in the field that openWallet disabled, so it cannot be
        // changed.
        posField.setText(wallet.posNumber);
        displayField.setText(wallet.displayName);
        // Resets the status to neutral, replacing the busy text that openWallet showed while the
        // wallet was loading.
        showFormSuccess();
    }
}
