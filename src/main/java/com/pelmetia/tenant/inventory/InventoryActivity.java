/*
 * Runs the inventory screen. onCreate reads the tour extras, builds the session objects and the
 * package form, finds every view, wires the buttons, then picks the starting pane and starts the
 * first load. Panes change only through showScreen, which also records the package that the upload
 * panes and the form work on. Loading the lists and both upload paths are handed to
 * InventoryJobsKt, and the public show* methods are how results reach the views. A card upload
 * starts from the file picker (a URI) or from the paste field (text); each sets
 * setUploadBusy(true) and ends in showRejection or showUploadResult, both of which re-enable the
 * controls. loadAsync is the two-step suspending decode of a picked text file, and mapFailure
 * turns a server code into a loader state.
 */
package com.pelmetia.tenant.inventory;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.CardUploadResult;
import com.pelmetia.tenant.core.RejectedRow;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.BottomNavView;
import com.pelmetia.tenant.ui.StatusPillView;
import com.pelmetia.tenant.ui.TopBarView;
import com.pelmetia.tenant.ui.TourHeaderView;
import com.pelmetia.tenant.ui.UnitPickerView;

import app.dashboard.BottomNavItem;
import app.host.ScreenHost;
import app.inventory.ui.BackNavigation;
import app.inventory.ui.BomStripCoroutine;
import app.inventory.ui.ContinuationState;
import app.inventory.ui.ImportReasonMapper;
import app.inventory.ui.InventoryCallback;
import app.inventory.ui.InventoryJobsKt;
import app.inventory.ui.Ready;
import app.inventory.ui.Rejected;
import app.inventory.ui.Screen;
import app.inventory.ui.TruncateTextCoroutine;
import app.plan.PackageFormController;
import app.plan.PlanClickListener;
import app.plan.TourNavigator;
import app.session.HttpSessionFactory;
import app.session.LoginIntents;
import app.session.SessionLogoutUseCase;
import app.session.SessionStore;
import app.session2.DataUnit;
import app.session2.DurationUnit;
import app.session2.EmptyState;
import app.session2.OtherFailureState;
import app.session2.SessionManager;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.session2.TourStep;
import app.ui.ViewUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import nav.NavSelectListener;
import state.ScreenState;

/**
 * The inventory: the active plans with their card stock, the archived plans, the package form
 * (PackageFormController) and the card upload. Its panes are the Screen values; showScreen
 * switches between them. Started from the bottom navigation, or by the setup tour for its PLAN
 * step (opens the package form) and its CARDS step (opens the card upload); the tour extras are
 * "kart.tour" and "kart.tour.step" (TourNavigator).
 */
public final class InventoryActivity extends AppCompatActivity {
    /** The largest text a card file may hold (16 MiB of characters). */
    public static final int MAX_TEXT_CHARS = 16777216;

    /**
     * One client is shared by the logout use case and the package form, so both send requests
     * through the same instance.
     */
    public final ApiClient apiClient = new ApiClient();
    public SessionStore sessionStore;
    public SessionManager sessionManager;
    public PackageFormController planForm;
    public ScreenHost host;

    /** The pane shown now. */
    public Screen screen = Screen.OVERVIEW;
    /** The package the upload panes and the form work on (null: none chosen). */
    public String selectedPackageId;
    /** Whether the last load found active plans (the form's save label depends on it). */
    public boolean hasExistingPlans;
    /** Tour mode: started by the setup tour. */
    public boolean tourMode;
    /**
     * The tour step read from the intent; it is null outside the tour or when no step was given.
     */
    public TourStep tourStep;
    /** Whether the archived section is shown. */
    public boolean showArchived;
    /** Whether the lists have been shown once; a failed reload then keeps them without an error. */
    public boolean isReady;
    /** Set by a failed plan or stock load during one refresh. */
    public boolean loadFailed;

    public TopBarView topBar;
    public TourHeaderView tourHeader;
    public BottomNavView bottomNav;
    public View overviewPane;
    public View intakePane;
    public View pastePane;
    public View formPane;
    public View resultPane;
    public TextView statusView;
    public LinearLayout listContainer;
    public View emptyView;
    public TextView stockLive;
    public Button archivedToggle;
    public TextView archivedHeading;
    public LinearLayout archivedContainer;
    public TextView intakeStatus;
    public Button pickFileButton;
    public EditText pasteField;
    public Button pasteSubmit;
    public TextView resultSummary;
    public LinearLayout resultRows;
    /** Opens the system file picker for a card file (CSV text or PDF). */
    public ActivityResultLauncher<String[]> filePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory);
        Intent intent = getIntent();
        tourMode = intent.getBooleanExtra("kart.tour", false);
        String step = intent.getStringExtra("kart.tour.step");
        // TourStep.valueOf throws IllegalArgumentException for a string that names no TourStep
        // constant, so an unknown step extra ends onCreate with an exception.
        tourStep = step != null ? TourStep.valueOf(step) : null;

        sessionStore = new SessionStore(this);
        SessionLogoutUseCase logoutUseCase = new SessionLogoutUseCase(HttpSessionFactory.createClient(apiClient), sessionStore);
        // The session manager needs the store and the logout use case, so both are built on the
        // lines above it.
        sessionManager = new SessionManager(sessionStore, new InventoryCallback(this, 3), logoutUseCase);
        host = new ScreenHost(this);

        topBar = findViewById(R.id.inventory_top_bar);
        tourHeader = findViewById(R.id.inventory_tour_header);
        bottomNav = findViewById(R.id.inventory_bottom_nav);
        overviewPane = findViewById(R.id.inventory_overview_pane);
        intakePane = findViewById(R.id.inventory_intake_pane);
        pastePane = findViewById(R.id.inventory_paste_pane);
        formPane = findViewById(R.id.inventory_form_pane);
        resultPane = findViewById(R.id.inventory_result_pane);
        statusView = findViewById(R.id.inventory_status);
        listContainer = findViewById(R.id.inventory_list);
        emptyView = findViewById(R.id.inventory_empty);
        stockLive = findViewById(R.id.inventory_stock_live);
        archivedToggle = findViewById(R.id.inventory_archived_toggle);
        archivedHeading = findViewById(R.id.inventory_archived_heading);
        archivedContainer = findViewById(R.id.inventory_archived_list);
        intakeStatus = findViewById(R.id.inventory_intake_status);
        pickFileButton = findViewById(R.id.inventory_pick_file);
        pasteField = findViewById(R.id.inventory_paste_field);
        pasteSubmit = findViewById(R.id.inventory_paste_submit);
        resultSummary = findViewById(R.id.inventory_result_summary);
        resultRows = findViewById(R.id.inventory_result_rows);
        // Must run after sessionManager and host are assigned, because the form controller takes
        // both. It must also run before the start-pane choice below, which may call
        // planForm.resetForm.
        bindPackageForm();

        ViewUtils.setLiveRegion(statusView, false);
        ViewUtils.setLiveRegion(intakeStatus, true);
        topBar.setOnBack(new BackNavigation(this, 0));
        if (tourMode) {
            // The tour leaves through its header; skipping ends the tour on the dashboard.
            tourHeader.setVisibility(View.VISIBLE);
            // A tour started without a step shows PLAN in the header. The pane chosen at the end
            // of onCreate still reads tourStep itself, so in that case the overview is shown.
            tourHeader.setStep(tourStep != null ? tourStep : TourStep.PLAN);
            tourHeader.setOnSkip(() -> {
                startActivity(TourNavigator.dashboardIntent(this));
                finish();
                return Unit.INSTANCE;
            });
            bottomNav.setVisibility(View.GONE);
        } else {
            tourHeader.setVisibility(View.GONE);
            bottomNav.setVisibility(View.VISIBLE);
        }
        ViewUtils.setupBottomNav(this, bottomNav, BottomNavItem.Inventory, new NavSelectListener(2, this));

        // Activity result launchers have to be registered before the activity is started, hence
        // the registration here in onCreate. A cancelled pick delivers null and leaves the upload
        // controls as they were.
        filePicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(), uri -> {
            if (uri != null) {
                setUploadBusy(true);
                // The busy state is set before the job is launched, so the pick and paste buttons
                // are already disabled while the upload runs.
                InventoryJobsKt.launchSubmitUri(this, uri);
            }
        });
        // Resetting the form is how the form pane is opened; the tour's PLAN step below opens it
        // the same way.
        findViewById(R.id.inventory_add_package).setOnClickListener(view -> planForm.resetForm());
        // Uploading from the overview is tied to no package: passing null clears
        // selectedPackageId.
        findViewById(R.id.inventory_upload_cards).setOnClickListener(view -> showScreen(Screen.INTAKE, null));
        archivedToggle.setOnClickListener(view -> {
            showArchived = !showArchived;
            archivedToggle.setText(showArchived ? R.string.plans_archived_hide : R.string.plans_archived_show);
            refreshInventory();
        });
        // MIME filters for OpenDocument: any text type or a PDF, the two accepted card file
        // formats.
        pickFileButton.setOnClickListener(view -> filePicker.launch(new String[]{"text/*", "application/pdf"}));
        // Passes the current selectedPackageId on to the paste pane, because showScreen overwrites
        // it on every call.
        findViewById(R.id.inventory_paste_open).setOnClickListener(view -> showScreen(Screen.PASTE, selectedPackageId));
        pasteSubmit.setOnClickListener(view -> {
            setUploadBusy(true);
            // The field's text is read once here. The field is cleared only in showUploadResult,
            // so after a refused paste the text stays for editing.
            InventoryJobsKt.launchSubmitText(this, pasteField.getText().toString());
        });
        findViewById(R.id.inventory_result_done).setOnClickListener(view -> showScreen(Screen.OVERVIEW, null));

        // The tour's PLAN step opens the form, its CARDS step the upload; otherwise the overview.
        if (tourStep == TourStep.PLAN) {
            planForm.resetForm();
        } else if (tourStep == TourStep.CARDS) {
            showScreen(Screen.INTAKE, null);
        } else {
            showScreen(Screen.OVERVIEW, null);
        }
        // The first load runs whichever pane was chosen above, so the overview is filled even when
        // the tour opens on the form or the upload.
        refreshInventory();
    }

    /** Builds the package form's controller and binds its views and controls. */
    private void bindPackageForm() {
        PackageFormController form = new PackageFormController(this, apiClient, sessionManager, host);
        form.priceField = findViewById(R.id.package_price_field);
        form.durationField = findViewById(R.id.package_duration_field);
        form.durationPicker = findViewById(R.id.package_duration_picker);
        form.durationHint = findViewById(R.id.package_duration_hint);
        form.dataField = findViewById(R.id.package_data_field);
        form.dataPicker = findViewById(R.id.package_data_picker);
        form.dataHint = findViewById(R.id.package_data_hint);
        form.speedField = findViewById(R.id.package_speed_field);
        form.formSave = findViewById(R.id.package_form_save);
        form.formResultIcon = findViewById(R.id.package_form_result_icon);
        form.formStatus = findViewById(R.id.package_form_status);
        form.priceGuardBox = findViewById(R.id.package_price_guard);
        form.priceHint = findViewById(R.id.package_price_hint);
        form.formHeading = findViewById(R.id.package_form_heading);
        form.durationToggle = findViewById(R.id.package_duration_toggle);
        form.durationToggleMark = findViewById(R.id.package_duration_toggle_mark);
        form.durationToggleStatus = findViewById(R.id.package_duration_toggle_status);
        form.durationDisabledPill = findViewById(R.id.package_duration_pill);
        form.dataToggle = findViewById(R.id.package_data_toggle);
        form.dataToggleMark = findViewById(R.id.package_data_toggle_mark);
        form.dataToggleStatus = findViewById(R.id.package_data_toggle_status);
        form.dataDisabledPill = findViewById(R.id.package_data_pill);
        // The pickers offer every unit; a new package starts in hours and gigabytes.
        UnitPickerView.setDurationUnit(form.durationPicker, DurationUnit.HOUR);
        UnitPickerView.setDataUnit(form.dataPicker, DataUnit.GIGABYTE);
        // Each control gets its own PlanClickListener index: 0 for the duration toggle, 1 for the
        // data toggle, 2 for save and 3 for cancel. Changing a number rewires that control to
        // another action.
        form.durationToggle.setOnClickListener(new PlanClickListener(form, 0));
        form.dataToggle.setOnClickListener(new PlanClickListener(form, 1));
        form.formSave.setOnClickListener(new PlanClickListener(form, 2));
        findViewById(R.id.package_form_cancel).setOnClickListener(new PlanClickListener(form, 3));
        planForm = form;
        ViewUtils.setLiveRegion(form.formStatus, false);
    }

    @Override
    public void onBackPressed() {
        // A back press goes through the same BackNavigation class as the top bar's back arrow,
        // built with 1 here instead of the 0 used there.
        new BackNavigation(this, 1).invoke();
    }

    /** Shows one pane; packageId becomes the package the upload panes and the form work on. */
    public final void showScreen(Screen target, String packageId) {
        // Every call overwrites selectedPackageId, so a caller that wants to keep the package
        // passes the current value, as the paste button and showUploadResult do.
        this.screen = target;
        this.selectedPackageId = packageId;
        overviewPane.setVisibility(target == Screen.OVERVIEW ? View.VISIBLE : View.GONE);
        intakePane.setVisibility(target == Screen.INTAKE ? View.VISIBLE : View.GONE);
        pastePane.setVisibility(target == Screen.PASTE ? View.VISIBLE : View.GONE);
        formPane.setVisibility(target == Screen.PACKAGE_FORM ? View.VISIBLE : View.GONE);
        resultPane.setVisibility(target == Screen.UPLOAD_RESULT ? View.VISIBLE : View.GONE);
        // Any leftover upload message is cleared on every pane change.
        ViewUtils.hideStatus(intakeStatus);
        // The intake heading depends only on whether a package is set. Example: INTAKE with null
        // shows the any-package heading, PASTE with a package id shows the for-package one, and
        // other panes leave the heading unchanged.
        if (target == Screen.INTAKE || target == Screen.PASTE) {
            String text = packageId != null ? getString(R.string.plans_intake_for_package) : getString(R.string.plans_intake_any_package);
            ((TextView) findViewById(R.id.inventory_intake_heading)).setText(text);
        }
    }

    /**
     * Loads the lists again (InventoryRefresher's refresh, through InventoryJobs' reloadLists) in
     * the activity's lifecycle scope.
     */
    public final void refreshInventory() {
        // The loading line appears only until the lists have been shown once; later reloads keep
        // the lists on screen without it.
        if (!isReady) {
            ViewUtils.setStatus(statusView, getString(R.string.plans_loading), false);
        }
        InventoryJobsKt.launchRefresh(this);
    }

    /** The session ended: the login opens with its notice and this screen closes. */
    public final void handleSessionExpired() {
        startActivity(LoginIntents.createSessionExpiredIntent(this));
        finish();
    }

    /** A transient message over the screen. */
    public final void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /** The list's status line with a neutral message. */
    public final void showStatus(String message) {
        ViewUtils.setStatus(statusView, message, false);
    }

    /** The list's status line with an error, announced. */
    public final void showStatusError(String message) {
        ViewUtils.setStatus(statusView, message, true);
        ViewUtils.announce(statusView, message);
    }

    /** A reload failed while the lists were shown: they stay, and the loading line goes. */
    public final void showResults() {
        ViewUtils.hideStatus(statusView);
    }

    /** Why a picked file or an upload was refused, on the upload pane's status line. */
    public final void showRejection(String message) {
        // Re-enables the upload controls first, so the user can pick or paste again after reading
        // the reason.
        setUploadBusy(false);
        ViewUtils.setStatus(intakeStatus, message, true);
        ViewUtils.announce(intakeStatus, message);
    }

    /** While an upload runs, its controls are disabled and the status says so. */
    public final void setUploadBusy(boolean busy) {
        // Only the controls follow the busy flag. The status line is set when busy starts and is
        // left for the caller to replace when it ends.
        pickFileButton.setEnabled(!busy);
        pasteSubmit.setEnabled(!busy);
        if (busy) {
            ViewUtils.setStatus(intakeStatus, getString(R.string.plans_uploading), false);
        }
    }

    /** Shows how many cards an upload added and why rows were refused, then reloads the lists. */
    public final void showUploadResult(CardUploadResult result) {
        setUploadBusy(false);
        ViewUtils.hideStatus(intakeStatus);
        pasteField.getText().clear();
        // The summary counts come from result.inserted and result.rejectedTotal; the refused count
        // is a separate field from the result.rejected list shown row by row below.
        resultSummary.setText(getString(R.string.plans_upload_summary, result.inserted, result.rejectedTotal));
        // Removes the rows of a previous upload before the new ones are added.
        resultRows.removeAllViews();
        ImportReasonMapper reasons = new ImportReasonMapper(this, 0);
        for (Object item : result.rejected) {
            RejectedRow row = (RejectedRow) item;
            TextView line = new TextView(this);
            line.setText(getString(R.string.plans_upload_rejected_row, row.line, (String) reasons.invoke(row.reason)));
            resultRows.addView(line);
        }
        // Keeps selectedPackageId while showing the result; the Done button later clears it
        // through showScreen(Screen.OVERVIEW, null).
        showScreen(Screen.UPLOAD_RESULT, selectedPackageId);
        // The announcement comes after the pane switch, so the summary is already visible when it
        // is read out.
        ViewUtils.announce(resultSummary, resultSummary.getText());
        // Reloads the lists so the shown stock reflects the upload.
        refreshInventory();
    }

    /**
     * A server code from a card upload or an archive request as a loader state: a code that ends
     * the session gives EmptyState.SESSION_ERROR, any other code is kept in OtherFailureState.
     */
    public static final ScreenState mapFailure(InventoryActivity activity, String code) {
        activity.getClass();
        // Example: a code that SessionStatusMapper maps to SESSION_ERROR returns the shared
        // EmptyState.SESSION_ERROR. Every other code, an unknown one included, becomes a new
        // OtherFailureState holding that code.
        if (SessionStatusMapper.fromErrorCode(code) == SessionStatus.SESSION_ERROR) {
            return EmptyState.SESSION_ERROR;
        }
        return new OtherFailureState(code);
    }

    /** The "used: N" text with the number in bold. */
    public static final CharSequence formatUsedCount(int count, String text) {
        String number = String.valueOf(count);
        // Only the first occurrence of the number's digits is made bold. Example: count 12 in
        // "used: 12" gives start 6, so characters 6 up to 8 (exclusive) turn bold. If the text
        // does not contain "12", the original String is returned unstyled.
        int start = text.indexOf(number);
        if (start < 0) {
            return text;
        }
        SpannableStringBuilder styled = new SpannableStringBuilder(text);
        styled.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, start + number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /**
     * Suspending: turns the bytes of a picked text file into Ready(text), or Rejected when the text
     * is longer than MAX_TEXT_CHARS. Step 1 decodes the bytes and drops a byte order mark
     * (BomStripCoroutine), step 2 cuts the text to the limit (TruncateTextCoroutine); both run on the
     * default dispatcher. ContinuationState carries the decoded text (savedText) over step 2 and
     * re-enters here when a step resumes. bytes is null on re-entry.
     */
    public static final Object loadAsync(InventoryActivity activity, Object bytes, Continuation continuation) {
        ContinuationState state;
        // A set sign bit in label marks this function's own continuation being resumed; the bit is
        // cleared and the saved state reused. Any other continuation belongs to the caller and is
        // wrapped in a new ContinuationState.
        if (continuation instanceof ContinuationState && (((ContinuationState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (ContinuationState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new ContinuationState(activity, continuation);
        }
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Object result = state.result;
        switch (state.label) {
            case 0:
                // Rethrows a failure delivered with the entry.
                ResultKt.throwOnFailure(result);
                state.label = 1;
                // label is set to 1 before the call, so a resume after suspension continues at
                // case 1 with the decoded text in state.result.
                result = BuildersKt.withContext(Dispatchers.getDefault(), new BomStripCoroutine(activity, (byte[]) bytes, null), state);
                if (result == suspended) {
                    return suspended;
                }
                // fall through: the text is ready
            case 1:
                ResultKt.throwOnFailure(result);
                // The full decoded text is kept in the state because only the cut text comes back
                // from step 2, and the two lengths are compared at the end.
                state.savedText = (String) result;
                state.label = 2;
                result = BuildersKt.withContext(Dispatchers.getDefault(), new TruncateTextCoroutine(state.savedText, null), state);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 2:
                // Reached on resume after step 2: result holds the cut text, and savedText holds
                // the full text saved before the suspension.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Only labels 0 to 2 exist; any other value means the state was resumed without
                // being started.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        String text = (String) result;
        // Truncation is detected by comparing lengths. Example: 20,000,000 decoded characters cut
        // to 16,777,216 give a shorter text and thus a Rejected, while a text at or under the
        // limit comes back whole as Ready.
        if (text.length() < state.savedText.length()) {
            return new Rejected(state.activity.getString(R.string.plans_upload_too_large));
        }
        return new Ready(text);
    }
}
