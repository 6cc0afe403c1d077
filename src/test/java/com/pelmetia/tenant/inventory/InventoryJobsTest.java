/*
 * Exercises InventoryActivity under Robolectric after the sign-in in @Before. Each test seeds
 * packages and cards through the API as a separate client, opens the screen with open, which waits
 * for isReady, then clicks through the overview, package form, upload panes or tour. It checks the
 * views, the recorded requests and what the server then stores. Prices are typed in riyals and
 * stored in halalas, so "5" becomes 500. pick answers the file picker with given text, and settle
 * runs the form's delayed step after a save, which moves the screen on.
 */
package com.pelmetia.tenant.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.inventory.ui.Screen;
import app.session.SessionStore;
import app.session2.DurationUnit;
import app.session2.TourStep;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.shell.DashboardActivity;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The inventory screen: plans with their card stock, the package form, archiving and card uploads. */
public class InventoryJobsTest extends AppTestBase {
    @Before
    public void signInFirst() {
        signIn();
    }

    // ---- the jobs ----

    @Test
    public void theOverviewShowsActiveAndArchivedPlansWithTheirStock() throws Exception {
        // A 500 package with three cards, a 300 package with none, and a 900 package archived at
        // once. Only the two active packages are listed: the first is low stock with count 3, the
        // second out of stock, and the live line counts one package running low.
        String stocked = seedPlan("{\"price_halalas\":500,\"duration_seconds\":3600}");
        seedCards(stocked, "PIN00001\nPIN00002\nPIN00003\n");
        seedPlan("{\"price_halalas\":300,\"speed_mbps\":4}");
        call("POST", "/tenant/packages/" + seedPlan("{\"price_halalas\":900}") + "/archive", null, "{}");
        // Clears the setup requests, so the last check shows that archived packages are fetched
        // with status=archived once the toggle is tapped.
        requests();
        InventoryActivity inv = open(null);
        assertEquals(View.VISIBLE, inv.overviewPane.getVisibility());
        assertEquals(2, inv.listContainer.getChildCount());
        View low = inv.listContainer.getChildAt(0);
        assertEquals(inv.getString(R.string.status_low_stock), text(low, R.id.planCardPill));
        assertEquals("3", text(low, R.id.planCardLowCountText));
        assertEquals(inv.getString(R.string.status_out_of_stock), text(inv.listContainer.getChildAt(1), R.id.planCardPill));
        assertEquals(inv.getString(R.string.inventory_stock_low_soon, 1), inv.stockLive.getText().toString());
        assertEquals(View.GONE, inv.archivedContainer.getVisibility());

        inv.archivedToggle.performClick();
        waitFor(() -> inv.archivedContainer.getChildCount() == 1 && inv.archivedContainer.getChildAt(0).findViewById(R.id.planCardPill) != null);
        View archived = inv.archivedContainer.getChildAt(0);
        assertEquals(inv.getString(R.string.status_disabled), text(archived, R.id.planCardPill));
        assertEquals(View.GONE, archived.findViewById(R.id.planCardPrint).getVisibility());
        assertTrue(requests().contains("GET /tenant/packages?status=archived"));
    }

    @Test
    public void aNewPackageIsSavedAndTheOverviewShowsIt() throws Exception {
        InventoryActivity inv = open(null);
        assertEquals(View.VISIBLE, inv.emptyView.getVisibility());
        inv.findViewById(R.id.inventory_add_package).performClick();
        assertEquals(View.VISIBLE, inv.formPane.getVisibility());
        assertEquals(inv.getString(R.string.v0_83_package_save), inv.planForm.formSave.getText().toString());
        // The duration unit defaults to hours, so "2" is stored as 7200 seconds; with data left
        // off, data_bytes is stored as null.
        inv.planForm.priceField.setText("5");
        inv.planForm.durationField.setText("2");
        inv.planForm.speedField.setText("4");
        requests();
        inv.planForm.formSave.performClick();
        waitFor(() -> formStatus(inv).equals(inv.getString(R.string.session_package_saved_create_user_hint)));
        assertTrue(requests().contains("POST /tenant/packages"));
        JSONObject saved = new JSONArray(call("GET", "/tenant/packages", null, null)).getJSONObject(0);
        assertEquals(500, saved.getInt("price_halalas"));
        assertEquals(7200, saved.getInt("duration_seconds"));
        assertEquals(4, saved.getInt("speed_mbps"));
        assertTrue(saved.isNull("data_bytes"));
        // The overview returns only after the delayed step, and its list only after a reload,
        // hence settle and then waitFor.
        settle();
        assertEquals(Screen.OVERVIEW, inv.screen);
        waitFor(() -> inv.listContainer.getChildCount() == 1);
        assertEquals(View.GONE, inv.emptyView.getVisibility());
        assertTrue(inv.hasExistingPlans);
    }

    @Test
    public void anOpenedPackageIsEditedAndOnlyItsChangesAreSent() throws Exception {
        // 2000000000 bytes is shown as "2" in the data field, and 7200 seconds as 2 with the hour
        // unit selected.
        seedPlan("{\"price_halalas\":500,\"duration_seconds\":7200,\"data_bytes\":2000000000}");
        InventoryActivity inv = open(null);
        inv.listContainer.getChildAt(0).findViewById(R.id.planCardPrint).performClick();
        waitFor(() -> inv.screen == Screen.PACKAGE_FORM);
        assertEquals(inv.getString(R.string.session_edit_package), inv.planForm.formHeading.getText().toString());
        assertEquals("5", inv.planForm.priceField.getText().toString());
        assertEquals("2", inv.planForm.durationField.getText().toString());
        assertEquals(DurationUnit.HOUR, inv.planForm.durationPicker.durationUnits.get(inv.planForm.durationPicker.selectedIndex));
        assertEquals("2", inv.planForm.dataField.getText().toString());
        // Price goes to 7 and data is switched off. The save is a PATCH to the opened package's
        // id, and the stored package then has 700, keeps 7200 seconds, and has neither data nor
        // speed.
        inv.planForm.priceField.setText("7");
        inv.planForm.dataToggle.performClick();
        requests();
        inv.planForm.formSave.performClick();
        waitFor(() -> formStatus(inv).equals(inv.getString(R.string.session_package_saved_create_user_hint)));
        assertTrue(requests().contains("PATCH /tenant/packages/" + inv.planForm.pendingPlan.id));
        JSONObject saved = new JSONArray(call("GET", "/tenant/packages", null, null)).getJSONObject(0);
        assertEquals(700, saved.getInt("price_halalas"));
        assertEquals(7200, saved.getInt("duration_seconds"));
        assertTrue(saved.isNull("data_bytes") && saved.isNull("speed_mbps"));
        settle();
        assertEquals(Screen.OVERVIEW, inv.screen);
        waitFor(() -> text(inv.listContainer.getChildAt(0), R.id.planCardName).equals("باقة 7 ر.س"));
    }

    @Test
    public void aPackageWithUnusedCardsIsNotArchivedButAnEmptyOneIs() throws Exception {
        // Row 0 is the package holding an unused card: its archive control only brings the
        // server's refusal and both rows stay. The empty second package is archived and drops out.
        seedCards(seedPlan("{\"price_halalas\":500}"), "PIN00001\n");
        seedPlan("{\"price_halalas\":800}");
        InventoryActivity inv = open(null);
        assertEquals(2, inv.listContainer.getChildCount());
        inv.listContainer.getChildAt(0).findViewById(R.id.planCardPrintSelect).performClick();
        waitFor(() -> inv.statusView.getText().toString().equals("لا يمكن أرشفة الباقة وفيها كروت غير مستهلكة"));
        assertEquals(2, inv.listContainer.getChildCount());
        inv.listContainer.getChildAt(1).findViewById(R.id.planCardPrintSelect).performClick();
        waitFor(() -> inv.statusView.getText().toString().equals(inv.getString(R.string.plans_package_archived)));
        assertEquals(1, inv.listContainer.getChildCount());
        assertEquals(inv.getString(R.string.status_low_stock), text(inv.listContainer.getChildAt(0), R.id.planCardPill));
    }

    @Test
    public void pastedCardsAreUploadedAndRefusedRowsExplained() throws Exception {
        String plan = seedPlan("{\"price_halalas\":500}");
        InventoryActivity inv = open(null);
        inv.findViewById(R.id.inventory_upload_cards).performClick();
        assertEquals(inv.getString(R.string.plans_intake_any_package), text(inv.intakePane, R.id.inventory_intake_heading));
        inv.findViewById(R.id.inventory_paste_open).performClick();
        assertEquals(View.VISIBLE, inv.pastePane.getVisibility());
        inv.pasteField.setText("pin,package_id\nPIN00001," + plan + "\nPIN00001," + plan + "\nx!," + plan
                + "\nPIN00002,00000000-0000-4000-8000-000000000000\n");
        requests();
        inv.pasteSubmit.performClick();
        waitFor(() -> inv.screen == Screen.UPLOAD_RESULT);
        // With no package chosen, the upload is sent without package_id, so each pasted line names
        // its own package.
        assertEquals("POST /tenant/cards/upload", requests().get(0));
        assertEquals(inv.getString(R.string.plans_upload_summary, 1, 3), inv.resultSummary.getText().toString());
        assertEquals(List.of("السطر 3: مكرر داخل الملف", "السطر 4: رقم الكرت غير صالح", "السطر 5: باقة غير معروفة"), lines(inv));
        inv.findViewById(R.id.inventory_result_done).performClick();
        // Done returns to the overview, where the one new card puts the package in the running-low
        // count.
        waitFor(() -> inv.stockLive.getText().toString().equals(inv.getString(R.string.inventory_stock_low_soon, 1)));
    }

    @Test
    public void aPickedPdfAndAPickedCsvFileAreUploaded() throws Exception {
        String plan = seedPlan("{\"price_halalas\":500}");
        InventoryActivity inv = open(null);
        // A PDF goes to the package whose row opened the upload.
        inv.listContainer.getChildAt(0).findViewById(R.id.planCardMore).performClick();
        assertEquals(inv.getString(R.string.plans_intake_for_package), text(inv.intakePane, R.id.inventory_intake_heading));
        requests();
        pick(inv, "%PDF-1.4\nBT (PDF00001) Tj (PDF00002) Tj ET\n%%EOF\n");
        waitFor(() -> inv.screen == Screen.UPLOAD_RESULT);
        assertEquals("POST /tenant/cards/upload?package_id=" + plan, requests().get(0));
        assertEquals(inv.getString(R.string.plans_upload_summary, 2, 0), inv.resultSummary.getText().toString());
        // A CSV file without a package names the package on each line.
        inv.findViewById(R.id.inventory_result_done).performClick();
        inv.findViewById(R.id.inventory_upload_cards).performClick();
        pick(inv, "\uFEFFPIN00003," + plan + "\nPDF00001," + plan + "\n");
        waitFor(() -> inv.screen == Screen.UPLOAD_RESULT);
        assertTrue(requests().contains("POST /tenant/cards/upload"));
        assertEquals(inv.getString(R.string.plans_upload_summary, 1, 1), inv.resultSummary.getText().toString());
        assertEquals(List.of("السطر 2: موجود مسبقًا في المخزون"), lines(inv));
    }

    @Test
    public void theTourOpensTheFormAndAfterTheSaveTheCardUploadOfTheNewPackage() throws Exception {
        // A tour started at PLAN shows its header, hides the bottom navigation and opens straight
        // on the form.
        InventoryActivity inv = open(TourStep.PLAN);
        assertEquals(View.VISIBLE, inv.tourHeader.getVisibility());
        assertEquals(View.GONE, inv.bottomNav.getVisibility());
        assertEquals(Screen.PACKAGE_FORM, inv.screen);
        inv.planForm.priceField.setText("5");
        inv.planForm.durationField.setText("1");
        inv.planForm.formSave.performClick();
        // readiness is set once the save is answered. After the delayed step, the tour moves to
        // CARDS on the upload pane with the new package selected.
        waitFor(() -> inv.planForm.readiness != null);
        settle();
        assertEquals(Screen.INTAKE, inv.screen);
        assertEquals(TourStep.CARDS, inv.tourStep);
        assertEquals(new JSONArray(call("GET", "/tenant/packages", null, null)).getJSONObject(0).getString("id"), inv.selectedPackageId);
        assertEquals(inv.getString(R.string.plans_intake_for_package), text(inv.intakePane, R.id.inventory_intake_heading));

        InventoryActivity cards = open(TourStep.CARDS);
        assertEquals(Screen.INTAKE, cards.screen);
        assertEquals(View.VISIBLE, cards.intakePane.getVisibility());

        // With cards in stock the step after the package is not here: the tour goes on from the home.
        seedCards(inv.selectedPackageId, "PIN00001\n");
        // The same save flow now finishes the screen and starts DashboardActivity instead of the
        // upload.
        InventoryActivity again = open(TourStep.PLAN);
        again.planForm.priceField.setText("6");
        again.planForm.durationField.setText("1");
        again.planForm.formSave.performClick();
        waitFor(() -> again.planForm.readiness != null);
        settle();
        assertTrue(again.isFinishing());
        assertEquals(DashboardActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- rules and error paths ----

    @Test
    public void aBadFormIsRefusedWithItsOwnMessageAndSendsNothing() throws Exception {
        InventoryActivity inv = open(null);
        inv.findViewById(R.id.inventory_add_package).performClick();
        requests();
        // Each case fills the form and expects one message: price 0, non-numeric or oversized
        // duration, non-numeric or oversized data, non-numeric speed. Nothing is sent.
        assertFormError(inv, "0", "1", null, "", R.string.package_error_bad_price);
        assertFormError(inv, "5", "abc", null, "", R.string.package_error_bad_duration);
        assertFormError(inv, "5", "999999999", null, "", R.string.package_error_duration_too_large);
        assertFormError(inv, "5", "1", "x", "", R.string.package_error_bad_data);
        assertFormError(inv, "5", "1", "99999999999", "", R.string.package_error_data_too_large);
        assertFormError(inv, "5", "1", "1", "fast", R.string.package_error_bad_speed);
        assertEquals(0, requests().size());
        // The last case left data on; switching it off empties the field and shows the disabled
        // pill.
        inv.planForm.dataToggle.performClick();
        assertEquals("", inv.planForm.dataField.getText().toString());
        assertEquals(View.VISIBLE, inv.planForm.dataDisabledPill.getVisibility());
    }

    @Test
    public void anUnchangedEditIsNotSentAndServerRefusalsShowOnTheForm() throws Exception {
        // The first row is the 550 package, which holds a fraction of a riyal and an unused card;
        // the active 500 package is what the later new form duplicates.
        seedCards(seedPlan("{\"price_halalas\":550}"), "PIN00001\n");
        seedPlan("{\"price_halalas\":500}");
        InventoryActivity inv = open(null);
        inv.listContainer.getChildAt(0).findViewById(R.id.planCardPrint).performClick();
        waitFor(() -> inv.screen == Screen.PACKAGE_FORM);
        // A price that is not whole riyal is not put in the field; the guard tells it instead.
        assertEquals("", inv.planForm.priceField.getText().toString());
        assertEquals(View.VISIBLE, inv.planForm.priceGuardBox.getVisibility());
        requests();
        // An unchanged form is stopped locally with the no-change message and sends nothing.
        inv.planForm.formSave.performClick();
        assertEquals(inv.getString(R.string.form_no_change), formStatus(inv));
        assertEquals(0, requests().size());
        // New terms for a package that still has unused cards are refused by the server.
        inv.planForm.priceField.setText("6");
        // The server refuses new terms while unused cards remain; the message shows on the form
        // and save is enabled again.
        inv.planForm.formSave.performClick();
        waitFor(() -> formStatus(inv).equals("لا يمكن إعادة تسمية الباقة وفيها كروت غير مستهلكة"));
        assertTrue(inv.planForm.formSave.isEnabled());
        // A new package with the terms of an active one is a duplicate.
        inv.findViewById(R.id.package_form_cancel).performClick();
        assertEquals(Screen.OVERVIEW, inv.screen);
        inv.findViewById(R.id.inventory_add_package).performClick();
        // With packages present, the save button carries the existing-package label rather than
        // the one on an empty inventory.
        assertEquals(inv.getString(R.string.v0_83_package_save_existing), inv.planForm.formSave.getText().toString());
        inv.planForm.priceField.setText("5");
        // The duration is on by default, so this toggle turns it off. Price 5 with no duration
        // matches the active 500 package, and the server reports a duplicate.
        inv.planForm.durationToggle.performClick();
        inv.planForm.formSave.performClick();
        waitFor(() -> formStatus(inv).equals("اسم الباقة مستخدم مسبقًا — اختر اسمًا آخر"));
        assertEquals(Screen.PACKAGE_FORM, inv.screen);
    }

    @Test
    public void refusedFilesAreExplainedOnTheUploadPane() throws Exception {
        String plan = seedPlan("{\"price_halalas\":500}");
        InventoryActivity inv = open(null);
        inv.findViewById(R.id.inventory_upload_cards).performClick();
        requests();
        // An empty file and a PDF picked without a package are refused before any request, and the
        // file button stays usable.
        pick(inv, "");
        waitFor(() -> intakeStatus(inv).equals(inv.getString(R.string.plans_upload_empty)));
        pick(inv, "%PDF-1.4\nBT (PDF00001) Tj ET\n");
        waitFor(() -> intakeStatus(inv).equals("ملف PDF يُرفَع لباقةٍ محدّدة — افتح الرفع من صفّ الباقة"));
        assertEquals(0, requests().size());
        assertTrue(inv.pickFileButton.isEnabled());
        inv.findViewById(R.id.inventory_paste_open).performClick();
        inv.pasteField.setText("pin,package_id\n");
        inv.pasteSubmit.performClick();
        waitFor(() -> intakeStatus(inv).equals("الملف غير صالح — تأكد أنه ملف CSV فيه أسطر كروت"));
        assertTrue(inv.intakeStatus.isShown());
        // Back steps from the paste pane to the upload, then to the overview.
        inv.onBackPressed();
        assertEquals(Screen.INTAKE, inv.screen);
        inv.onBackPressed();
        assertEquals(Screen.OVERVIEW, inv.screen);
        // A package archived meanwhile refuses the whole upload.
        inv.listContainer.getChildAt(0).findViewById(R.id.planCardMore).performClick();
        // The archive is made through the API after the intake opened for this row, so the screen
        // still holds the package as selectedPackageId. It learns of the archive only from the
        // refused upload and stays on the paste pane.
        call("POST", "/tenant/packages/" + plan + "/archive", null, "{}");
        inv.findViewById(R.id.inventory_paste_open).performClick();
        assertEquals(plan, inv.selectedPackageId);
        inv.pasteField.setText("PIN00001\n");
        inv.pasteSubmit.performClick();
        waitFor(() -> intakeStatus(inv).equals("تعذّر الرفع — أُرشفت إحدى الباقات أثناء الرفع، أعد المحاولة"));
        assertEquals(Screen.PASTE, inv.screen);
    }

    @Test
    public void withoutTheServerTheListsAreKeptOnceShownAndTheFirstLoadTellsTheFailure() throws Exception {
        seedPlan("{\"price_halalas\":500}");
        InventoryActivity inv = open(null);
        // After shutdown, an archive tap shows the unreachable message. The archived toggle then
        // clears the status but keeps the active row and shows no archived heading.
        api.shutdown();
        inv.listContainer.getChildAt(0).findViewById(R.id.planCardPrintSelect).performClick();
        waitFor(() -> inv.statusView.getText().toString().equals(inv.getString(R.string.session_server_unreachable)));
        inv.archivedToggle.performClick();
        waitFor(() -> inv.statusView.getVisibility() == View.GONE);
        assertEquals(1, inv.listContainer.getChildCount());
        assertEquals(View.GONE, inv.archivedHeading.getVisibility());

        // Built directly rather than through open, since isReady never turns true while the first
        // load fails.
        InventoryActivity offline = Robolectric.buildActivity(InventoryActivity.class).setup().get();
        waitFor(() -> offline.statusView.getText().toString().equals(offline.getString(R.string.card_categories_load_error)));
        assertEquals(0, offline.listContainer.getChildCount());
        assertTrue(!offline.isReady);
    }

    @Test
    public void anUnknownSessionLeadsToTheLogin() throws Exception {
        new SessionStore(RuntimeEnvironment.getApplication()).save(3600, "0123456789abcdef", PHONE);
        InventoryActivity ended = Robolectric.buildActivity(InventoryActivity.class).setup().get();
        waitFor(ended::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(ended).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private void assertFormError(InventoryActivity inv, String price, String duration, String data, String speed, int message) {
        // Data is toggled only when the wanted state differs from dataEnabled, so null means off.
        // Every other field is set each time, so an earlier case leaves no bad value behind.
        inv.planForm.priceField.setText(price);
        inv.planForm.durationField.setText(duration);
        if ((data != null) != inv.planForm.dataEnabled) {
            inv.planForm.dataToggle.performClick();
        }
        if (data != null) {
            inv.planForm.dataField.setText(data);
        }
        inv.planForm.speedField.setText(speed);
        inv.planForm.formSave.performClick();
        assertEquals(inv.getString(message), formStatus(inv));
    }

    /** Opens the inventory (as the tour's step when given) and waits for its first load. */
    private InventoryActivity open(TourStep step) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InventoryActivity.class);
        if (step != null) {
            // The tour step travels by its enum name; without a step the screen opens as the plain
            // inventory.
            intent.putExtra("kart.tour", true).putExtra("kart.tour.step", step.name());
        }
        InventoryActivity inv = Robolectric.buildActivity(InventoryActivity.class, intent).setup().get();
        waitFor(() -> inv.isReady);
        return inv;
    }

    /** Answers the file picker with a file holding this text. */
    private static void pick(InventoryActivity inv, String content) {
        // The click must start an ACTION_OPEN_DOCUMENT request. The reply is a content Uri made
        // unique with System.nanoTime and registered with the text as UTF-8 bytes, so each pick
        // reads its own content.
        inv.pickFileButton.performClick();
        Intent request = shadowOf(inv).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.getAction());
        Uri uri = Uri.parse("content://picked/" + System.nanoTime());
        shadowOf(inv.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        shadowOf(inv).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Lets the form's deferred action (1500 ms) run. */
    private static void settle() {
        // 1600 ms covers the 1500 ms delay with 100 ms to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    private static String formStatus(InventoryActivity inv) {
        return inv.planForm.formStatus.getText().toString();
    }

    private static String intakeStatus(InventoryActivity inv) {
        return inv.intakeStatus.getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> lines(InventoryActivity inv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < inv.resultRows.getChildCount(); i++) {
            // Each result row is a single TextView, read in on-screen order.
            out.add(((TextView) inv.resultRows.getChildAt(i)).getText().toString());
        }
        return out;
    }

    // ---- seeding the stand-in as another client of the API ----

    private String seedPlan(String json) throws Exception {
        return new JSONObject(call("POST", "/tenant/packages", null, json)).getString("id");
    }

    private void seedCards(String planId, String csv) throws Exception {
        // The package_id query names the package, so the CSV needs only one PIN per line.
        call("POST", "/tenant/cards/upload?package_id=" + planId, "text/csv", csv);
    }
}
