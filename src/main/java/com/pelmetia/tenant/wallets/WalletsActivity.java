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
import androidx.lifecycle.LifecycleCoroutineScope;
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
import app.dashboard.DashboardClickListener;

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
import java.util.Set;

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

import core.ValidationError;

import app.ui.ViewUtils;

public final class WalletsActivity extends AppCompatActivity {
    public static final WalletsActivityCompanion Companion = new WalletsActivityCompanion();
    public boolean isTour;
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
    public SessionStore sessionStore;
    /**
     * Starts as an empty list, not null, so the kind rows and the default kind can be built before
     * the wallet list has loaded.
     */
    public List kindOptions = EmptyList.INSTANCE;
    public WalletOut selectedWallet;
    public String currentKind;
    public String selectedAccountKind;
    public SetupReadinessResponse setupReadiness;
    public final ApiClient networkClient = new ApiClient();
    public ValidationError networkNameReader;
    public SessionManager isolator;

    /**
     * Applies the outcome of a wallet save to the form. Busy is cleared first in every branch, so
     * the list action buttons come back whatever the result. An outcome type not matched below
     * throws NoWhenBranchMatchedException, so every new CommandOutcome case needs its own branch
     * here.
     */
    public static final void onSubmitResult(WalletsActivity activity, CommandOutcome result, String code, boolean pos) {
        activity.setFormBusy(false);
        if (result instanceof SuccessResult) {
            activity.showFormInfo(code);
            View view = activity.formSave;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formSave");
                throw null;
            }
            // Save stays disabled after success so the same form cannot be sent again while
            // WalletsSaveAction is pending. setFormBusy(false) above has just re-enabled it.
            view.setEnabled(false);
            ViewUtils.scheduleAction(activity, new WalletsSaveAction(activity, pos));
        } else if (Intrinsics.areEqual(result, Sentinel.NO_SESSION)) {
            // This outcome ends the session. navigateToLogin also finishes this activity, so
            // nothing after this branch may touch the views.
            activity.navigateToLogin();
        } else if (result instanceof OtherFailureEvent) {
            activity.showFormError(ErrorMessages.errorMessage(((OtherFailureEvent) result).code, null, null));
        } else if (Intrinsics.areEqual(result, Sentinel.NETWORK_ERROR)) {
            String string = activity.getString(2131624268);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            activity.showFormError(string);
        } else if (Intrinsics.areEqual(result, Sentinel.GENERIC_ERROR)) {
            String string2 = activity.getString(2131624267);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            activity.showFormError(string2);
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Turns a code into a state: a code whose lookup is LookupResult.EMPTY gives EmptyState.SESSION_ERROR,
     * and any other code gives an OtherFailureState that keeps the code. The activity is only used
     * for the getClass call.
     */
    public static final ScreenState mapAccountResult(WalletsActivity activity, String code) {
        activity.getClass();
        SessionManager.Companion.getClass();
        if (SessionStatusMapper.fromErrorCode(code).equals(SessionStatus.SESSION_ERROR)) {
            return EmptyState.SESSION_ERROR;
        }
        return new OtherFailureState(code);
    }

    /**
     * Restyles every account kind row by comparing its tag with selectedAccountKind. It relies on
     * the tags set in buildAccountKindOptions. With a null selection every row is drawn
     * unselected.
     */
    public final void updateAccountKindSelection() {
        ViewGroup viewGroup = this.accountKindGroup;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
            throw null;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup viewGroup2 = this.accountKindGroup;
            if (viewGroup2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
                throw null;
            }
            View childAt = viewGroup2.getChildAt(i);
            boolean selected = Intrinsics.areEqual(childAt.getTag(), this.selectedAccountKind);
            childAt.setBackgroundResource(selected ? 2131165323 : 2131165324);
            ((TextView) childAt.findViewById(2131296905)).setText(getString(selected ? 2131624058 : 2131624061));
            ImageView imageView = (ImageView) childAt.findViewById(2131296902);
            imageView.setImageResource(selected ? 2131165306 : 2131165303);
            imageView.setColorFilter(ContextCompat.getColor(this, selected ? 2131034140 : 2131034231));
        }
    }

    /**
     * The tour uses one fixed heading. Otherwise the heading is formatted with the label of
     * currentKind, so currentKind must be set first.
     */
    public final void updateFormHeading() {
        TextView textView = this.formHeading;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formHeading");
            throw null;
        }
        String string;
        if (this.isTour) {
            string = getString(2131624051);
        } else {
            Set set = WalletKinds.walletKinds;
            string = getString(2131624050, WalletKinds.kindLabel(this.currentKind));
        }
        textView.setText(string);
    }

    // Uses the typed display name, or else the stored network name when the field is empty.
    public final void prefillDisplayName() {
        ValidationError validationError = this.networkNameReader;
        if (validationError == null) {
            Intrinsics.throwUninitializedPropertyAccessException("networkNameReader");
            throw null;
        }
        Object result;
        // A read that throws, a null value and a blank value all end as null here, so the prefill
        // never fails because of the name store.
        try {
            String stored = ((NameStore) validationError.nameStore).read();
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
        Set set = WalletKinds.walletKinds;
        EditText editText = this.displayField;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayField");
            throw null;
        }
        String typedName = editText.getText().toString();
        if (typedName != null) {
            typedName = StringsKt.trim(typedName).toString();
        }
        String str = "";
        String name = typedName == null ? str : typedName;
        // Text the user typed wins over the stored name, and whitespace-only typing counts as
        // empty. Example: typed "  " with stored " Home " writes "Home". Typed " Bob " is written
        // back trimmed as "Bob".
        if (name.length() > 0) {
            str = name;
        } else {
            if (networkName != null) {
                networkName = StringsKt.trim(networkName).toString();
            }
            if (networkName != null) {
                str = networkName;
            }
        }
        // The field is only rewritten when there is a non-empty name; with neither source it is
        // left as it is.
        if (str.length() > 0) {
            TextView textView = this.displayField;
            if (textView != null) {
                textView.setText(str);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("displayField");
                throw null;
            }
        }
    }

    /**
     * Same styling as the account rows, matched against currentKind using the tags set in
     * setKindGroupVisible.
     */
    public final void updateKindSelection() {
        ViewGroup viewGroup = this.kindGroup;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
            throw null;
        }
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup viewGroup2 = this.kindGroup;
            if (viewGroup2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
            View childAt = viewGroup2.getChildAt(i);
            boolean selected = Intrinsics.areEqual(childAt.getTag(), this.currentKind);
            childAt.setBackgroundResource(selected ? 2131165323 : 2131165324);
            ((TextView) childAt.findViewById(2131296905)).setText(getString(selected ? 2131624058 : 2131624061));
            ImageView imageView = (ImageView) childAt.findViewById(2131296902);
            imageView.setImageResource(selected ? 2131165306 : 2131165303);
            imageView.setColorFilter(ContextCompat.getColor(this, selected ? 2131034140 : 2131034231));
        }
    }

    /**
     * Rebuilds the account kind rows from scratch for currentKind. removeAllViews comes first so
     * repeated calls do not stack duplicate rows. Each row is tagged with its code, which
     * updateAccountKindSelection compares against selectedAccountKind.
     */
    public final void buildAccountKindOptions() {
        ViewGroup viewGroup = this.accountKindGroup;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
            throw null;
        }
        viewGroup.removeAllViews();
        Set set = WalletKinds.walletKinds;
        Set set2 = WalletKinds.singleKinds;
        String kind = this.currentKind;
        // Single kinds only offer the "pos" account kind.
        Iterable options = CollectionsKt.contains(set2, kind) ? CollectionsKt.listOf(new Pair("pos", Integer.valueOf(2131624032))) : CollectionsKt.listOf(new Pair("pos", Integer.valueOf(2131624032)), new Pair("subscriber", Integer.valueOf(2131624033)));
        for (Iterator it = options.iterator(); it.hasNext(); it = it) {
            Pair entry = (Pair) it.next();
            String code = (String) entry.getFirst();
            int intValue = ((Number) entry.getSecond()).intValue();
            LayoutInflater inflateLayoutInflater = LayoutInflater.from(this);
            LinearLayout linearLayout = this.accountKindGroup;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
                throw null;
            }
            View inflateView = inflateLayoutInflater.inflate(2131492930, linearLayout, false);
            ((TextView) inflateView.findViewById(2131296903)).setText(getString(intValue));
            ((TextView) inflateView.findViewById(2131296906)).setText("");
            TextView arrowText = (TextView) inflateView.findViewById(2131296905);
            Intrinsics.checkNotNull(arrowText);
            ViewUtils.setLiveRegion(arrowText, false);
            inflateView.setTag(code);
            // The last argument selects the listener's behaviour: account rows pass 3, kind rows
            // pass 4.
            inflateView.setOnClickListener(new DashboardClickListener(this, code, 3));
            ViewGroup viewGroup2 = this.accountKindGroup;
            if (viewGroup2 != null) {
                viewGroup2.addView(inflateView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
                throw null;
            }
        }
        Set set3 = WalletKinds.walletKinds;
        String currentKind = this.currentKind;
        // Only single kinds get a default account kind, because "pos" is their only option. Other
        // kinds leave selectedAccountKind null, so every row is drawn unselected until the user
        // taps one. A selection already made is kept.
        if (CollectionsKt.contains(WalletKinds.singleKinds, currentKind) && this.selectedAccountKind == null) {
            this.selectedAccountKind = "pos";
        }
        updateAccountKindSelection();
    }

    /**
     * Hiding also removes the rows, so no stale kind rows stay attached. Showing rebuilds them
     * from kindOptions via KindChoices.buildChoices, each tagged with its kind for
     * updateKindSelection. The secondary text tells whether that kind is already active.
     */
    public final void setKindGroupVisible(boolean show) {
        if (!show) {
            TextView textView = this.kindGroupLabel;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroupLabel");
                throw null;
            }
            textView.setVisibility(8);
            ViewGroup viewGroup = this.kindGroup;
            if (viewGroup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
            viewGroup.setVisibility(8);
            ViewGroup viewGroup2 = this.kindGroup;
            if (viewGroup2 != null) {
                viewGroup2.removeAllViews();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
        }
        TextView textView2 = this.kindGroupLabel;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kindGroupLabel");
            throw null;
        }
        textView2.setVisibility(0);
        ViewGroup viewGroup3 = this.kindGroup;
        if (viewGroup3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
            throw null;
        }
        viewGroup3.setVisibility(0);
        ViewGroup viewGroup4 = this.kindGroup;
        if (viewGroup4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
            throw null;
        }
        viewGroup4.removeAllViews();
        List kinds = KindChoices.kinds;
        List list = this.kindOptions;
        ArrayList choices = KindChoices.buildChoices(list);
        for (Iterator it = choices.iterator(); it.hasNext(); it = it) {
            KindChoice choice = (KindChoice) it.next();
            LayoutInflater inflateLayoutInflater = LayoutInflater.from(this);
            LinearLayout linearLayout2 = this.kindGroup;
            if (linearLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
            View inflateView = inflateLayoutInflater.inflate(2131492930, linearLayout2, false);
            ((TextView) inflateView.findViewById(2131296903)).setText(choice.kindLabel);
            ((TextView) inflateView.findViewById(2131296906)).setText(getString(choice.alreadyActive ? 2131624059 : 2131624060));
            TextView arrowText = (TextView) inflateView.findViewById(2131296905);
            Intrinsics.checkNotNull(arrowText);
            ViewUtils.setLiveRegion(arrowText, false);
            inflateView.setTag(choice.kind);
            inflateView.setOnClickListener(new DashboardClickListener(this, choice, 4));
            ViewGroup viewGroup5 = this.kindGroup;
            if (viewGroup5 != null) {
                viewGroup5.addView(inflateView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("kindGroup");
                throw null;
            }
        }
        updateKindSelection();
    }

    /**
     * Puts the form status in its resting look with the default message. The text is set after the
     * accessibility state is cleared.
     */
    public final void showFormSuccess() {
        ImageView imageView = this.formResultIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView.setImageResource(2131165303);
        ImageView imageView2 = this.formResultIcon;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView2.setColorFilter(ContextCompat.getColor(this, 2131034231));
        TextView textView = this.formStatus;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView.setTextColor(ContextCompat.getColor(this, 2131034231));
        TextView textView2 = this.formStatus;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        String message = getString(2131623966);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        ViewUtils.clearAccessibilityState(textView2);
        // Text is set while the live region is off so it is not announced.
        textView2.setAccessibilityLiveRegion(0);
        textView2.setText(message);
        textView2.setAccessibilityLiveRegion(1);
    }

    /**
     * Picks the label by ErrorKind ordinal, so it depends on the enum's declaration order.
     * Ordinals 0 to 3 each get their own string and ordinal 4 keeps the default id set at the top.
     * Any higher ordinal throws NoWhenBranchMatchedException. Reordering or adding constants
     * changes which label each kind gets, without any compile error.
     */
    public final String labelFor(ErrorKind errorKind) {
        int ordinal = errorKind.ordinal();
        Integer id = 2131623965;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        id = 2131624043;
                    }
                } else {
                    id = 2131624045;
                }
            } else {
                id = 2131624042;
            }
        } else {
            id = 2131624044;
        }
        String string = getString(id.intValue());
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Shows the loading text, hides any earlier list error and hands LoadWalletsJob to the
     * lifecycle scope. The setup readiness job is passed on only in tour mode.
     */
    public final void loadList() {
        TextView textView = this.listStatus;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listStatus");
            throw null;
        }
        textView.setVisibility(0);
        TextView textView2 = this.listStatus;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listStatus");
            throw null;
        }
        textView2.setText(getString(2131624074));
        TextView textView3 = this.listError;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listError");
            throw null;
        }
        // The old error's accessibility state is cleared before its box is hidden so it is not
        // left focused.
        ViewUtils.clearAccessibilityState(textView3);
        LinearLayout linearLayout = this.listErrorBox;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listErrorBox");
            throw null;
        }
        linearLayout.setVisibility(8);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadWalletsJob(this, null));
        if (this.isTour) {
            LifecycleCoroutineScope scope2 = LifecycleOwnerKt.getLifecycleScope(this);
            BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSetupReadinessJob(this, null));
        }
    }

    /**
     * Opens an empty form for a new wallet; selectedWallet is cleared, and a null kind means a
     * default is chosen. The steps below are ordered: currentKind must be set before the heading,
     * kind rows and account rows read it. selectedAccountKind must be reset before
     * buildAccountKindOptions so a single kind gets "pos" preselected.
     */
    public final void openForm(String kind) {
        Object candidate;
        this.selectedWallet = null;
        showFormPane();
        TextView textView = this.formSave;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formSave");
            throw null;
        }
        textView.setText(getString(this.isTour ? 2131624055 : 2131624053));
        if (kind == null) {
            // Default to the first kind that is not active yet, else the first kind.
            List kinds = KindChoices.kinds;
            ArrayList arrayList = KindChoices.buildChoices(this.kindOptions);
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = it.next();
                KindChoice kindChoice = (KindChoice) candidate;
                if (!kindChoice.alreadyActive) {
                    break;
                }
            }
            KindChoice kindChoice2 = (KindChoice) candidate;
            if (kindChoice2 == null || (kind = kindChoice2.kind) == null) {
                // Reached when every choice is already active, or there are no choices. Example:
                // all kinds active gives the first entry of KindChoices.kinds. If that list were
                // empty, first() would throw NoSuchElementException.
                String str = (String) CollectionsKt.first(KindChoices.kinds);
                kind = str;
            }
        }
        this.currentKind = kind;
        updateFormHeading();
        // The kind picker is only shown in tour mode; outside the tour the kind is fixed by the
        // caller.
        setKindGroupVisible(this.isTour);
        this.selectedAccountKind = null;
        buildAccountKindOptions();
        showAccountKindSection();
        EditText editText = this.posField;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("posField");
            throw null;
        }
        editText.getText().clear();
        EditText editText2 = this.posField;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("posField");
            throw null;
        }
        editText2.setEnabled(true);
        EditText editText3 = this.displayField;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayField");
            throw null;
        }
        // Cleared first so prefillDisplayName falls back to the stored network name instead of
        // keeping text from the previous form.
        editText3.getText().clear();
        prefillDisplayName();
        // Resets the status line so a result from an earlier submit is not shown on the new form.
        showFormSuccess();
        EditText editText4 = this.posField;
        if (editText4 != null) {
            editText4.requestFocus();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("posField");
            throw null;
        }
    }

    /**
     * Views are bound before anything reads them. sessionStore is created before SessionManager
     * and SessionLogoutUseCase, which take it. isTour must be read before the tour header, bottom
     * nav and first pane are set up.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492911);
        // A missing extra means false, which is the normal list mode.
        this.isTour = getIntent().getBooleanExtra("kart.tour", false);
        this.networkNameReader = new ValidationError(this);
        this.sessionStore = new SessionStore(this);
        WalletLoader loader = new WalletLoader(this, 0);
        SessionLogoutUseCase.Companion.getClass();
        SessionClient auth = HttpSessionFactory.createClient(this.networkClient);
        SessionStore sessionStore = this.sessionStore;
        if (sessionStore != null) {
            SessionLogoutUseCase logoutUseCase = new SessionLogoutUseCase(auth, sessionStore);
            this.isolator = new SessionManager(sessionStore, loader, logoutUseCase);
            View findViewById = findViewById(2131296821);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.topBar = (TopBarView) findViewById;
            View findViewById2 = findViewById(2131296909);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.bottomNav = (BottomNavView) findViewById2;
            View findViewById3 = findViewById(2131296923);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.listPane = (LinearLayout) findViewById3;
            View findViewById4 = findViewById(2131296913);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
            this.formPane = (LinearLayout) findViewById4;
            View findViewById5 = findViewById(2131296920);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
            this.listContainer = (LinearLayout) findViewById5;
            View findViewById6 = findViewById(2131296924);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
            this.listStatus = (TextView) findViewById6;
            View findViewById7 = findViewById(2131296922);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "findViewById(...)");
            this.listErrorBox = (LinearLayout) findViewById7;
            View findViewById8 = findViewById(2131296921);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "findViewById(...)");
            this.listError = (TextView) findViewById8;
            View findViewById9 = findViewById(2131296912);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "findViewById(...)");
            this.formHeading = (TextView) findViewById9;
            View findViewById10 = findViewById(2131296918);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "findViewById(...)");
            this.kindGroup = (LinearLayout) findViewById10;
            View findViewById11 = findViewById(2131296919);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "findViewById(...)");
            this.kindGroupLabel = (TextView) findViewById11;
            View findViewById12 = findViewById(2131296908);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "findViewById(...)");
            this.accountKindLabel = (TextView) findViewById12;
            View findViewById13 = findViewById(2131296907);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "findViewById(...)");
            this.accountKindGroup = (LinearLayout) findViewById13;
            View findViewById14 = findViewById(2131296925);
            Intrinsics.checkNotNullExpressionValue(findViewById14, "findViewById(...)");
            this.posField = (EditText) findViewById14;
            View findViewById15 = findViewById(2131296910);
            Intrinsics.checkNotNullExpressionValue(findViewById15, "findViewById(...)");
            this.displayField = (EditText) findViewById15;
            View findViewById16 = findViewById(2131296917);
            Intrinsics.checkNotNullExpressionValue(findViewById16, "findViewById(...)");
            this.formStatus = (TextView) findViewById16;
            View findViewById17 = findViewById(2131296915);
            Intrinsics.checkNotNullExpressionValue(findViewById17, "findViewById(...)");
            this.formResultIcon = (ImageView) findViewById17;
            View findViewById18 = findViewById(2131296916);
            Intrinsics.checkNotNullExpressionValue(findViewById18, "findViewById(...)");
            this.formSave = (Button) findViewById18;
            TextView textView = this.listStatus;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                throw null;
            }
            // At start only the list error is a live region; the list and form status lines are
            // not.
            ViewUtils.setLiveRegion(textView, false);
            TextView textView2 = this.listError;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listError");
                throw null;
            }
            ViewUtils.setLiveRegion(textView2, true);
            TextView textView3 = this.formStatus;
            if (textView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                throw null;
            }
            ViewUtils.setLiveRegion(textView3, false);
            TourHeaderView tourHeader = (TourHeaderView) findViewById(2131296928);
            if (this.isTour) {
                // In tour mode the bottom nav is hidden and the header's skip uses
                // WalletsFinishAction, so the tour can only be left through the header or the back
                // action.
                tourHeader.setVisibility(0);
                tourHeader.setStep(TourStep.WALLET);
                tourHeader.setOnSkip(new WalletsFinishAction(this, 1));
                BottomNavView bottomNavView = this.bottomNav;
                if (bottomNavView != null) {
                    bottomNavView.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
            } else {
                tourHeader.setVisibility(8);
                BottomNavView bottomNavView2 = this.bottomNav;
                if (bottomNavView2 != null) {
                    bottomNavView2.setVisibility(0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                    throw null;
                }
            }
            BottomNavView bottomNavView3 = this.bottomNav;
            if (bottomNavView3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bottomNav");
                throw null;
            }
            ViewUtils.setupBottomNav(this, bottomNavView3, BottomNavItem.Settings, new NavSelectListener(3, this));
            Button button = this.formSave;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formSave");
                throw null;
            }
            button.setOnClickListener(new WalletsButtonListener(this, 0));
            ((Button) findViewById(2131296911)).setOnClickListener(new WalletsButtonListener(this, 1));
            TopBarView topBarView = this.topBar;
            if (topBarView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("topBar");
                throw null;
            }
            topBarView.setOnBack(new WalletsFinishAction(this, 0));
            ((Button) findViewById(2131296926)).setOnClickListener(new WalletsButtonListener(this, 2));
            // The tour opens straight into the form with the default kind, while normal mode
            // starts on the list. loadList runs in both modes after the pane is chosen.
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
     * finish() follows startActivity so back does not return to this screen after the session has
     * expired.
     */
    public final void navigateToLogin() {
        LoginActivity.Companion.getClass();
        Intent intent = LoginIntents.createSessionExpiredIntent(this);
        startActivity(intent);
        finish();
    }

    public final void showAccountKindSection() {
        TextView textView = this.accountKindLabel;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountKindLabel");
            throw null;
        }
        textView.setVisibility(0);
        LinearLayout linearLayout = this.accountKindGroup;
        if (linearLayout != null) {
            linearLayout.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("accountKindGroup");
            throw null;
        }
    }

    /**
     * While busy, the save button and both action buttons of every listed wallet are disabled. The
     * busy message goes to the form status when the form pane is visible (0 is View.VISIBLE), else
     * to the list status. Calling it with false only re-enables buttons and leaves both status
     * texts as they were.
     */
    public final void setFormBusy(boolean busy) {
        Button button = this.formSave;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formSave");
            throw null;
        }
        boolean enabled = !busy;
        button.setEnabled(enabled);
        if (busy) {
            String message = getString(2131623964);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            LinearLayout linearLayout = this.formPane;
            if (linearLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formPane");
                throw null;
            }
            if (linearLayout.getVisibility() == 0) {
                ImageView imageView = this.formResultIcon;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
                    throw null;
                }
                imageView.setImageResource(2131165303);
                ImageView imageView2 = this.formResultIcon;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
                    throw null;
                }
                imageView2.setColorFilter(ContextCompat.getColor(this, 2131034231));
                TextView textView = this.formStatus;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                    throw null;
                }
                textView.setTextColor(ContextCompat.getColor(this, 2131034231));
                TextView textView2 = this.formStatus;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                    throw null;
                }
                ViewUtils.setLiveRegion(textView2, false);
                TextView textView3 = this.formStatus;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                    throw null;
                }
                textView3.setText(message);
            } else {
                TextView textView4 = this.listStatus;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                    throw null;
                }
                textView4.setVisibility(0);
                TextView textView5 = this.listStatus;
                if (textView5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                    throw null;
                }
                ViewUtils.setLiveRegion(textView5, false);
                TextView textView6 = this.listStatus;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listStatus");
                    throw null;
                }
                textView6.setText(message);
            }
        }
        LinearLayout linearLayout2 = this.listContainer;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listContainer");
            throw null;
        }
        // Toggle the action buttons of every listed wallet.
        int childCount = linearLayout2.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout linearLayout3 = this.listContainer;
            if (linearLayout3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listContainer");
                throw null;
            }
            View childAt = linearLayout3.getChildAt(i);
            // Rows without these buttons return null from findViewById and are skipped, so the
            // list may hold other kinds of child views.
            if (childAt != null) {
                View firstAction = (Button) childAt.findViewById(2131296377);
                if (firstAction != null) {
                    firstAction.setEnabled(enabled);
                }
            }
            if (childAt != null) {
                View secondAction = (Button) childAt.findViewById(2131296378);
                if (secondAction != null) {
                    secondAction.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * WalletSubmitJob takes its arguments as walletType, display, pos, which is not the order of
     * this method's own parameters. Swapping two of the strings here would compile and send the
     * wrong values. The form is marked busy before the job is built so the save button is already
     * disabled. onSubmitResult clears the busy state again.
     */
    public final void submitForm(String pos, String display, boolean walletType) {
        setFormBusy(true);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletSubmitJob(this, walletType, display, pos, null));
    }

    /**
     * Error look for the form status. The live region is turned on and accessibility focus moved
     * to the message so it is read out.
     */
    public final void showFormError(String message) {
        ImageView imageView = this.formResultIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView.setImageResource(2131165303);
        ImageView imageView2 = this.formResultIcon;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView2.setColorFilter(ContextCompat.getColor(this, 2131034216));
        TextView textView = this.formStatus;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        ViewUtils.setLiveRegion(textView, true);
        TextView textView2 = this.formStatus;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView2.setTextColor(ContextCompat.getColor(this, 2131034216));
        TextView textView3 = this.formStatus;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView3.setText(message);
        TextView view = this.formStatus;
        if (view != null) {
            ViewUtils.requestAccessibilityFocus(view);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
    }

    /**
     * Unlike showListPane this keeps selectedWallet; openForm clears it itself before calling.
     */
    public final void showFormPane() {
        LinearLayout linearLayout = this.listPane;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPane");
            throw null;
        }
        linearLayout.setVisibility(8);
        LinearLayout linearLayout2 = this.formPane;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(0);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formPane");
            throw null;
        }
    }

    /**
     * Info look for the form status. The live region is switched off and the message is sent
     * through ViewUtils.announce instead, so it is spoken by that call.
     */
    public final void showFormInfo(String message) {
        TextView textView = this.formStatus;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        ViewUtils.clearAccessibilityState(textView);
        ImageView imageView = this.formResultIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView.setImageResource(2131165306);
        ImageView imageView2 = this.formResultIcon;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView2.setColorFilter(ContextCompat.getColor(this, 2131034224));
        TextView textView2 = this.formStatus;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        ViewUtils.setLiveRegion(textView2, false);
        TextView textView3 = this.formStatus;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView3.setTextColor(ContextCompat.getColor(this, 2131034232));
        TextView textView4 = this.formStatus;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView4.setText(message);
        TextView view = this.formStatus;
        if (view != null) {
            ViewUtils.announce(view, message);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
    }

    /**
     * When the list pane is not visible (for example, while the form is open), the error is shown
     * on the form instead. That way a failed list load is never written into a hidden box.
     */
    public final void showListError(String message) {
        LinearLayout linearLayout = this.listPane;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listPane");
            throw null;
        }
        if (linearLayout.getVisibility() != 0) {
            showFormError(message);
            return;
        }
        TextView textView = this.listStatus;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listStatus");
            throw null;
        }
        // The loading text is hidden before the error box is shown so the two never appear
        // together.
        textView.setVisibility(8);
        LinearLayout linearLayout2 = this.listErrorBox;
        if (linearLayout2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listErrorBox");
            throw null;
        }
        linearLayout2.setVisibility(0);
        TextView textView2 = this.listError;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listError");
            throw null;
        }
        textView2.setText(message);
        TextView textView3 = this.listError;
        if (textView3 != null) {
            ViewUtils.requestAccessibilityFocus(textView3);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("listError");
            throw null;
        }
    }

    /**
     * Leaving the form drops selectedWallet so the next form does not act on a wallet picked
     * earlier.
     */
    public final void showListPane() {
        this.selectedWallet = null;
        LinearLayout linearLayout = this.formPane;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formPane");
            throw null;
        }
        linearLayout.setVisibility(8);
        LinearLayout linearLayout2 = this.listPane;
        if (linearLayout2 != null) {
            linearLayout2.setVisibility(0);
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
        this.selectedWallet = null;
        this.currentKind = null;
        this.selectedAccountKind = null;
        showFormPane();
        setKindGroupVisible(false);
        formHeading.setText(getString(R.string.wallet_form_heading_edit, title));
        formSave.setText(getString(R.string.wallet_form_save_changes));
        accountKindGroup.removeAllViews();
        posField.getText().clear();
        posField.setEnabled(false);
        displayField.getText().clear();
        showFormSuccess();
        setFormBusy(true);
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenWalletJob(this, walletId, enable, null));
    }

    /**
     * Shows a fetched wallet in the form opened by openWallet; saving then updates it.
     */
    public final void showWallet(WalletOut wallet) {
        this.selectedWallet = wallet;
        this.currentKind = wallet.kind;
        this.selectedAccountKind = wallet.accountKind;
        buildAccountKindOptions();
        showAccountKindSection();
        posField.setText(wallet.posNumber);
        displayField.setText(wallet.displayName);
        showFormSuccess();
    }
}
