/*
 * Exercises CustomerDetailsActivity under Robolectric against the test server from AppTestBase.
 * Each test seeds packages, cards, sales or a credit ceiling through the API, opens the screen for
 * one fixed customer phone, taps buttons and dialogs, and checks the views and the requests sent.
 * Amounts go to the server in halalas and come back in riyals, so 1500 shows as "15.00" and a
 * 50000 ceiling as "500 ر.س". open waits for the first load to settle, and the dialog helpers idle
 * the main looper first, so a dialog posted by a click exists before it is read.
 */
package com.pelmetia.tenant.customers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.session.SessionStore;
import app.session2.WalletKinds;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;
import java.util.List;
import java.util.UUID;
import okhttp3.mockwebserver.Dispatcher;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The customer screen: purchases, the credit account and its ceiling, manual sales, and the session. */
public class CustomersJobsTest extends AppTestBase {
    private static final String CUSTOMER = "772000111";
    private static final String GENERIC_ERROR = "تعذّر إتمام العملية — حاول مجددًا";
    private static final String NETWORK_ERROR = "تعذّر الاتصال بالخادم — تحقّق من الاتصال وحاول مجددًا";
    /**
     * Counter for the PINs that plan uploads, so every card added during one test gets its own
     * PIN, starting at PIN1000.
     */
    private int pins;

    /**
     * Blocks until the screen has either finished, as it does with no usable session, or loaded:
     * the status line hidden and one of the two credit cards shown.
     */
    private CustomerDetailsActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class)
                .putExtra("customer_phone", CUSTOMER);
        CustomerDetailsActivity a = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        waitFor(() -> a.isFinishing() || (a.statusView.getVisibility() == View.GONE
                && (a.creditEnableCard.getVisibility() == View.VISIBLE || a.creditAccountCard.getVisibility() == View.VISIBLE)));
        return a;
    }

    /** A package with the given number of unused cards; returns its id. */
    private String plan(int priceHalalas, Integer durationSeconds, int cards) throws Exception {
        // duration_seconds is left out of the JSON when durationSeconds is null, and the CSV
        // upload is skipped for zero cards, which leaves the package with no stock.
        String id = new JSONObject(call("POST", "/tenant/packages", null, "{\"price_halalas\":" + priceHalalas
                + (durationSeconds == null ? "" : ",\"duration_seconds\":" + durationSeconds) + "}")).getString("id");
        StringBuilder csv = new StringBuilder();
        // The first call with cards 2 writes PIN1000 and PIN1001, and the next call goes on from
        // PIN1002.
        for (int i = 0; i < cards; i++) csv.append("PIN").append(1000 + pins++).append('\n');
        if (cards > 0) call("POST", "/tenant/cards/upload?package_id=" + id, "text/csv", csv.toString());
        return id;
    }

    /**
     * Each call sends a new random nonce; the ceiling is in halalas, so 30000 shows as "300 ر.س".
     */
    private void setCeiling(int halalas) throws Exception {
        call("PUT", "/tenant/customers/" + CUSTOMER + "/credit-account", null,
                "{\"ceiling_halalas\":" + halalas + ",\"nonce\":\"" + UUID.randomUUID() + "\"}");
    }

    /**
     * Idles the main looper before reading, so a dialog a click has just posted is already
     * showing; gives null when no dialog has been shown.
     */
    private static AlertDialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String title(AlertDialog d) {
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static EditText amountInput() {
        return dialog().findViewById(R.id.amountInput);
    }

    private static void confirm(String amount) {
        AlertDialog d = dialog();
        amountInput().setText(amount);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps "edit the ceiling" and picks raise (0) or lower (1). */
    private static void editCeiling(CustomerDetailsActivity a, int choice) {
        // The edit button opens a chooser list, and clicking item choice opens the amount dialog
        // that callers then read with dialog().
        a.creditEditCeilingButton.performClick();
        shadowOf(dialog().getListView()).performItemClick(choice);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void purchasesListEachSaleWithItsSourceAndTheTotals() throws Exception {
        signIn();
        // Only the first sale has a duration, so only it gets a row name, "15.00 / 1h". Rows list
        // newest first, so the portal sale is child 0. The total is 1500 + 1550 = 3050 halalas,
        // shown as "30.50 ر.س".
        api.recordSale(PHONE, plan(1500, 3600, 1), CUSTOMER, "bot", "jawali");
        api.recordSale(PHONE, plan(1550, null, 1), CUSTOMER, "portal", "jib");
        CustomerDetailsActivity a = open();
        assertEquals(CUSTOMER, a.nameView.getText().toString());
        assertEquals("ع", a.avatarLetter.getText().toString());
        assertEquals(2, a.rows.getChildCount());
        View newest = a.rows.getChildAt(0), older = a.rows.getChildAt(1);
        // "15.50" only repeats the amount, so it is not shown as a name.
        assertEquals(View.GONE, newest.findViewById(R.id.rowName).getVisibility());
        assertEquals(WalletKinds.kindLabel("jib") + " · البوابة", text(newest, R.id.rowMethod));
        assertEquals("15.50 ر.س", text(newest, R.id.rowAmount));
        assertEquals("15.00 / 1h", text(older, R.id.rowName));
        assertEquals(WalletKinds.kindLabel("jawali") + " · بوت تيليجرام", text(older, R.id.rowMethod));
        assertEquals("2", a.statCount.getText().toString());
        assertEquals("30.50 ر.س", a.statSpent.getText().toString());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        assertEquals(View.VISIBLE, a.creditEnableCard.getVisibility());
        assertEquals(View.GONE, a.creditAccountCard.getVisibility());
    }

    @Test
    public void enablingCreditSetsAFirstCeiling() throws Exception {
        signIn();
        CustomerDetailsActivity a = open();
        assertEquals(View.VISIBLE, a.emptyView.getVisibility());
        // Discards the requests made while loading, so the list checked at the end holds only what
        // the save sent.
        requests();
        a.creditEnableButton.performClick();
        assertEquals("رفع سقف الائتمان", title(dialog()));
        // Enabling opens the raise dialog prefilled with 0, because no account exists yet.
        assertEquals("0", amountInput().getText().toString());
        confirm("500");
        waitFor(() -> a.creditAccountCard.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.creditEnableCard.getVisibility());
        assertEquals("500 ر.س", a.creditCeilingValue.getText().toString());
        assertEquals("0 ر.س", a.creditBalanceValue.getText().toString());
        assertEquals("500 ر.س", a.creditAvailableValue.getText().toString());
        assertEquals("رصيد العميل", a.creditBalanceLabel.getText().toString());
        View row = a.creditLedgerRows.getChildAt(0);
        assertEquals("رفع سقف الائتمان", text(row, R.id.ledgerType));
        assertEquals("من 0 إلى 500", text(row, R.id.ledgerDetail));
        assertEquals("تم حفظ سقف الائتمان", a.statusView.getText().toString());
        // A save is one PUT followed by one GET of the account, and nothing else is sent.
        assertEquals(List.of("PUT /tenant/customers/" + CUSTOMER + "/credit-account",
                "GET /tenant/customers/" + CUSTOMER + "/credit-account"), requests());
    }

    @Test
    public void theCeilingIsRaisedAndLoweredThroughTheChooser() throws Exception {
        signIn();
        setCeiling(50000);
        CustomerDetailsActivity a = open();
        assertEquals("500 ر.س", a.creditCeilingValue.getText().toString());
        editCeiling(a, 0);
        assertEquals("رفع سقف الائتمان", title(dialog()));
        assertEquals("500", amountInput().getText().toString());
        // Raising prefills the current 500, and Arabic-Indic digits are accepted, so "٧٥٠" saves
        // 750.
        confirm("٧٥٠");
        waitFor(() -> a.creditCeilingValue.getText().toString().equals("750 ر.س"));
        editCeiling(a, 1);
        assertEquals("خفض سقف الائتمان", title(dialog()));
        confirm("200");
        waitFor(() -> a.creditCeilingValue.getText().toString().equals("200 ر.س"));
        // Three ledger entries, newest first: the first ceiling of 500, the raise to 750 and the
        // lower to 200.
        assertEquals(3, a.creditLedgerRows.getChildCount());
        assertEquals("خفض سقف الائتمان", text(a.creditLedgerRows.getChildAt(0), R.id.ledgerType));
        assertEquals("من 750 إلى 200", text(a.creditLedgerRows.getChildAt(0), R.id.ledgerDetail));
    }

    @Test
    public void stoppingCreditSetsTheCeilingToZero() throws Exception {
        signIn();
        setCeiling(30000);
        CustomerDetailsActivity a = open();
        // Stopping saves a ceiling of 0 without a dialog; once it lands, both buttons are enabled
        // again.
        a.creditDisableButton.performClick();
        waitFor(() -> a.creditCeilingValue.getText().toString().equals("0 ر.س"));
        assertTrue(a.creditDisableButton.isEnabled() && a.creditEditCeilingButton.isEnabled());
        assertEquals("من 300 إلى 0", text(a.creditLedgerRows.getChildAt(0), R.id.ledgerDetail));
    }

    @Test
    public void theCeilingDialogTakesOnlyWholeRiyals() throws Exception {
        signIn();
        // 12050 halalas shows with its fraction as "120.50"; the lowering dialog here opens empty.
        setCeiling(12050);
        CustomerDetailsActivity a = open();
        assertEquals("120.50 ر.س", a.creditCeilingValue.getText().toString());
        requests();
        editCeiling(a, 1);
        AlertDialog d = dialog();
        assertEquals("", amountInput().getText().toString());
        // Empty, fractional and oversized input each keep the dialog open with the same error, and
        // the empty request list shows none of them reached the server. The error is cleared
        // before each try, so a stale message can't pass the check.
        for (String bad : new String[] {"", "12.5", "99999999"}) {
            amountInput().setError(null);
            confirm(bad);
            assertTrue(bad, d.isShowing());
            assertEquals("أدخل مبلغًا صحيحًا بالريال (عدد صحيح)", amountInput().getError().toString());
        }
        assertEquals(0, requests().size());
        confirm("٣٠");
        assertFalse(d.isShowing());
        waitFor(() -> a.creditCeilingValue.getText().toString().equals("30 ر.س"));
    }

    @Test
    public void aManualSaleSellsACardOfTheChosenPackage() throws Exception {
        signIn();
        plan(2000, 3600, 2);
        CustomerDetailsActivity a = open();
        a.manualSaleButton.performClick();
        // The package list is fetched on tap, so the chooser appears only after that GET returns.
        // Two cards of one package give a single item, labeled with its price: 2000 halalas as "20
        // ر.س".
        waitFor(() -> dialog() != null && dialog().isShowing());
        assertEquals(1, dialog().getListView().getCount());
        assertEquals("20 ر.س", dialog().getListView().getAdapter().getItem(0).toString());
        shadowOf(dialog().getListView()).performItemClick(0);
        waitFor(() -> a.rows.getChildCount() == 1);
        // The confirmation shows once the reload of the purchases has landed.
        assertEquals("تم تسجيل البيع", a.statusView.getText().toString());
        assertEquals(View.VISIBLE, a.statusView.getVisibility());
        assertEquals("نقديّ (يدوي)", text(a.rows.getChildAt(0), R.id.rowMethod));
        assertEquals("1", a.statCount.getText().toString());
        List<String> seen = requests();
        assertTrue(seen.toString(), seen.containsAll(List.of("GET /tenant/packages?status=active", "POST /tenant/customers/manual-sale")));
    }

    @Test
    public void aManualSaleWithoutPackagesOrStockSaysSo() throws Exception {
        signIn();
        CustomerDetailsActivity a = open();
        // With no active package, the tap only sets the status and opens no dialog. A package with
        // zero cards is then offered, but its sale fails with the generic error and adds no row.
        a.manualSaleButton.performClick();
        waitFor(() -> a.statusView.getVisibility() == View.VISIBLE);
        assertEquals("لا توجد باقات نشطة للبيع", a.statusView.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        plan(2500, null, 0);
        a.manualSaleButton.performClick();
        waitFor(() -> dialog() != null && dialog().isShowing());
        shadowOf(dialog().getListView()).performItemClick(0);
        waitFor(() -> a.statusView.getText().toString().equals(GENERIC_ERROR));
        assertEquals(0, a.rows.getChildCount());
    }

    @Test
    public void aSignedOutUserOrAnUnrenewableSessionGoesToTheLogin() throws Exception {
        // Without signIn there is no session, so the screen finishes and starts LoginActivity with
        // kart.session_expired set. A saved session the server can't renew ends the same way and
        // is cleared from the store.
        CustomerDetailsActivity signedOut = open();
        assertTrue(signedOut.isFinishing());
        Intent login = shadowOf(signedOut).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("kart.session_expired", false));
        new SessionStore(RuntimeEnvironment.getApplication()).save(3600, "not-a-session", PHONE);
        CustomerDetailsActivity ended = open();
        assertTrue(ended.isFinishing());
        assertNull(new SessionStore(ended).load());
    }

    @Test
    public void aFailedLoadOrSaveShowsTheErrorAndFreesTheButtons() throws Exception {
        signIn();
        setCeiling(10000);
        // Only the purchases GET is dropped, so the credit account still loads, and the empty view
        // stays hidden so a failed load doesn't read as a customer with no purchases.
        Dispatcher standIn = answer("GET /tenant/customers/" + CUSTOMER + "/purchases", dropped());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class).putExtra("customer_phone", CUSTOMER);
        CustomerDetailsActivity a = Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
        waitFor(() -> a.statusView.getText().toString().equals(NETWORK_ERROR) && a.creditAccountCard.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.statusView.getVisibility());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        // Putting back the dispatcher that answer returned and then dropping PUTs makes the stop
        // fail: the button is enabled again, the network error shows and the ceiling stays at
        // 10000 halalas, "100 ر.س".
        api.mockWebServer().setDispatcher(standIn);
        answer("PUT /tenant/customers/", dropped());
        a.creditDisableButton.performClick();
        waitFor(() -> a.creditDisableButton.isEnabled());
        assertEquals(NETWORK_ERROR, a.statusView.getText().toString());
        assertEquals("100 ر.س", a.creditCeilingValue.getText().toString());
    }
}
