/*
 * Tests TopupActivity through its panes (catalog, transfer to an owner wallet, and the wait for
 * the credit), and BalanceActivity's transaction list. The catalog comes either from the test
 * server's default answer or from a MockResponse installed with answer; dropped() makes a request
 * fail at the network level. The wait checks GET /tenant/topup/attempts/<id> on its own timer, so
 * tests move the main looper forward with pollUntil and total the requests with count. The attempt
 * id and the wait's start time carry across recreation in the saved Bundle under topup_attempt_id
 * and topup_wait_started_at.
 */
package com.pelmetia.tenant.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import app.session2.WalletKinds;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.balance.BalanceActivity;
import com.pelmetia.tenant.customers.CustomerDetailsActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The top-up screen (catalog, transfer, waiting for the credit) and the balance transactions. */
public class TopupBalanceJobsTest extends AppTestBase {
    /**
     * The expected user texts: the first for a request that could not reach the server, the second
     * for any other failure.
     */
    private static final String NETWORK_ERROR = "تعذّر الاتصال بالخادم — تحقّق من الاتصال وحاول مجددًا";
    private static final String GENERIC_ERROR = "تعذّر إتمام العملية — حاول مجددًا";
    private static final String CATALOG = "GET /tenant/topup/catalog";
    /**
     * Holds every batch returned by requests() through count, so a request can be totalled over
     * the whole test.
     */
    private final List<String> seen = new ArrayList<>();

    private ActivityController<TopupActivity> open() throws Exception {
        ActivityController<TopupActivity> c = Robolectric.buildActivity(TopupActivity.class).setup();
        TopupActivity t = c.get();
        // The screen settles in one of four ways: finishing when signed out, packages listed, the
        // empty box, or the not-ready box. open() returns at whichever comes first.
        waitFor(() -> t.isFinishing() || t.packagesContainer.getChildCount() > 0
                || t.emptyBox.getVisibility() == View.VISIBLE || t.notReadyBox.getVisibility() == View.VISIBLE);
        return c;
    }

    /**
     * A null ownerWallet leaves the owner_wallet key out entirely. ownerWallets and packages are
     * comma-joined JSON objects placed inside the arrays, so an empty string gives an empty array.
     */
    private static MockResponse catalog(String ownerWallet, String ownerWallets, String packages) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody("{" + (ownerWallet == null ? ""
                : "\"owner_wallet\":" + ownerWallet + ",") + "\"owner_wallets\":[" + ownerWallets + "],\"packages\":[" + packages + "]}");
    }

    private static String wallet(String kind, String number, String name) {
        // Each wallet gets a random id, so two calls never share one.
        return "{\"id\":\"" + UUID.randomUUID() + "\",\"kind\":\"" + kind + "\",\"pos_number\":\"" + number + "\",\"display_name\":\"" + name + "\"}";
    }

    /**
     * Built once when the class loads, so every test sees the same package id.
     */
    private static final String PACKAGE = "{\"id\":\"" + UUID.randomUUID() + "\",\"name\":\"Monthly\",\"price_halalas\":3000,\"price_display\":\"30.00 SAR\"}";

    /** Lets looper time pass in one-second steps until the condition holds (the checks run on IO threads). */
    private static void pollUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 120 rounds. Each round moves the main looper one second ahead and then sleeps 10
        // ms so background work can post its results. The final waitFor gives the condition its
        // own wait and reports the failure if it still does not hold.
        for (int i = 0; i < 120 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        waitFor(condition);
    }

    /** How often the stand-in got this request so far in the test. */
    private int count(String request) {
        // Each requests() batch is appended to seen before counting, so count(x) gives the total
        // for x since the test began.
        seen.addAll(requests());
        return Collections.frequency(seen, request);
    }

    private static String startedNext(Activity from) {
        // Throws NullPointerException when nothing was started, so callers use it only where a
        // start is expected.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Picks the first package and taps "I transferred"; returns the new attempt's id once the first check said pending. */
    private static String transfer(TopupActivity t) throws Exception {
        // Clicking a package opens the transfer pane, and transferDone creates the attempt. The
        // wait needs both an attempt id and pollingStarted, so the id returned belongs to a wait
        // that is already running.
        t.packagesContainer.getChildAt(0).performClick();
        t.transferDone.performClick();
        waitFor(() -> t.attemptId != null && t.pollingStarted);
        return t.attemptId;
    }

    @Test
    public void theCatalogListsThePackages() throws Exception {
        signIn();
        // The default catalog is replaced by one owner wallet and the single PACKAGE. Its row
        // joins name and price_display with a dash and is enabled.
        answer(CATALOG, catalog(wallet("jib", "700100200", "Owner"), "", PACKAGE));
        TopupActivity t = open().get();
        assertEquals(1, t.packagesContainer.getChildCount());
        assertEquals("Monthly — 30.00 SAR", text((TextView) t.packagesContainer.getChildAt(0)));
        assertTrue(t.packagesContainer.getChildAt(0).isEnabled());
        assertEquals(View.GONE, t.listStatus.getVisibility());
        assertEquals(View.VISIBLE, t.catalogPane.getVisibility());
        assertEquals(List.of(CATALOG), requests());
    }

    @Test
    public void aChosenPackageShowsTheWalletToPayWhoseNumberCanBeCopied() throws Exception {
        signIn();
        answer(CATALOG, catalog(wallet("jib", "700100200", "Owner"), "", PACKAGE));
        TopupActivity t = open().get();
        t.packagesContainer.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, t.transferPane.getVisibility());
        assertEquals(View.GONE, t.catalogPane.getVisibility());
        assertEquals("Owner", text(t.transferWalletName));
        assertEquals("700100200", text(t.transferNumber));
        assertEquals(1, t.walletPicker.getChildCount());
        // With a single wallet, the picker shows one disabled entry labelled by
        // WalletKinds.kindLabel.
        assertFalse(t.walletPicker.getChildAt(0).isEnabled());
        assertEquals(WalletKinds.kindLabel("jib"), text((TextView) t.walletPicker.getChildAt(0)));
        // Copy puts the transfer number on the system clipboard and confirms in transferStatus.
        // Back returns to the catalog and clears selectedPackageId.
        t.transferCopy.performClick();
        ClipboardManager clipboard = (ClipboardManager) t.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("700100200", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("تم نسخ الرقم", text(t.transferStatus));
        t.transferBack.performClick();
        assertEquals(View.VISIBLE, t.catalogPane.getVisibility());
        assertNull(t.selectedPackageId);
    }

    @Test
    public void theTransferCreatesAnAttemptThatIsPolledUntilCredited() throws Exception {
        signIn();
        ActivityController<TopupActivity> c = open();
        TopupActivity t = c.get();
        // No answer is installed here, so the screen uses the catalog the test server returns and
        // picks its first package.
        String id = transfer(t);
        assertEquals(View.VISIBLE, t.waitPane.getVisibility());
        assertEquals("بانتظار التحويل", text(t.waitTitle));
        assertEquals("بانتظار تأكيد التحويل…", text(t.waitStatus));
        assertEquals(1, count("POST /tenant/topup/attempts"));
        // Once the attempt is credited on the server, a later check sees the credit. At least two
        // GETs of the attempt are expected: the first check and at least one timed check.
        // attemptId is cleared afterwards.
        api.creditTopupAttempt(id);
        pollUntil(() -> t.creditedBox.getVisibility() == View.VISIBLE);
        assertTrue(count("GET /tenant/topup/attempts/" + id) >= 2);
        assertEquals(View.VISIBLE, t.creditedBack.getVisibility());
        assertEquals(View.GONE, t.waitCheckNow.getVisibility());
        assertNull(t.attemptId);
        t.creditedBack.performClick();
        waitFor(() -> t.catalogPane.getVisibility() == View.VISIBLE && t.packagesContainer.getChildCount() > 0);
        // A credited attempt is over: recreating the screen shows the catalog, not the wait.
        c.recreate();
        assertEquals(View.VISIBLE, c.get().catalogPane.getVisibility());
        assertEquals(View.GONE, c.get().waitPane.getVisibility());
    }

    @Test
    public void aWaitSurvivesRecreationAndGivesUpAfterAnHour() throws Exception {
        signIn();
        ActivityController<TopupActivity> c = open();
        String id = transfer(c.get());
        // Recreation restores the attempt id from the saved state, and the wait begins checking
        // again.
        c.recreate();
        TopupActivity t = c.get();
        assertEquals(id, t.attemptId);
        assertEquals(View.VISIBLE, t.waitPane.getVisibility());
        waitFor(() -> t.pollingStarted);
        // 61 minutes of looper time passes the 60-minute limit named in the message. pollUntil
        // then lets the give-up box appear; the credited box stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        pollUntil(() -> t.giveUpBox.getVisibility() == View.VISIBLE);
        assertEquals("لم يُؤكَّد التحويل خلال 60 دقيقة، تحقّق لاحقًا", text(t.giveUpStatus));
        assertEquals(View.GONE, t.creditedBox.getVisibility());
        // Restored past the hour, the screen gives up without asking the server.
        Bundle saved = new Bundle();
        saved.putString("topup_attempt_id", id);
        // The wait's start is set exactly 3600000 ms (one hour) before
        // SystemClock.elapsedRealtime(). Built with this state, the screen goes straight to
        // give-up, and requests() afterwards is empty.
        saved.putLong("topup_wait_started_at", SystemClock.elapsedRealtime() - 3600000L);
        requests();
        TopupActivity late = Robolectric.buildActivity(TopupActivity.class).setup(saved).get();
        assertEquals(View.VISIBLE, late.giveUpBox.getVisibility());
        assertEquals(0, requests().size());
    }

    @Test
    public void aCatalogLoadErrorOffersARetry() throws Exception {
        signIn();
        // The catalog request is dropped, so the empty box shows the network message without its
        // empty-catalog message. The Dispatcher that answer returned is set back before the retry,
        // after which packages load and the box hides.
        Dispatcher standIn = answer(CATALOG, dropped());
        TopupActivity t = open().get();
        assertEquals(NETWORK_ERROR, text(t.emptyStatus));
        assertEquals(View.GONE, t.emptyMessage.getVisibility());
        assertEquals(0, t.packagesContainer.getChildCount());
        api.mockWebServer().setDispatcher(standIn);
        t.emptyRetry.performClick();
        waitFor(() -> t.packagesContainer.getChildCount() > 0);
        assertEquals(View.GONE, t.emptyBox.getVisibility());
    }

    @Test
    public void aSignedOutUserGoesToTheLogin() throws Exception {
        // Without signIn, the top-up screen starts LoginActivity during setup, and BalanceActivity
        // finishes into LoginActivity too after a wait.
        TopupActivity t = open().get();
        assertEquals(LoginActivity.class.getName(), startedNext(t));
        BalanceActivity b = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        waitFor(b::isFinishing);
        assertEquals(LoginActivity.class.getName(), startedNext(b));
    }

    @Test
    public void aCatalogWithoutWalletOrPackagesSaysSo() throws Exception {
        signIn();
        // No owner_wallet and an empty owner_wallets list give the not-ready box even though a
        // package exists. With the single owner wallet and no packages, the empty box shows its
        // message instead.
        answer(CATALOG, catalog(null, "", PACKAGE));
        TopupActivity t = open().get();
        assertEquals(View.VISIBLE, t.notReadyBox.getVisibility());
        assertEquals("الشحن غير متاح حاليًا — لا توجد محفظة لاستلام التحويل", text(t.notReadyStatus));
        assertEquals(0, t.packagesContainer.getChildCount());
        // The single owner wallet stands in for an empty list; with no packages the empty box shows.
        answer(CATALOG, catalog(wallet("jib", "700100200", "Owner"), "", ""));
        TopupActivity empty = open().get();
        assertEquals(View.GONE, empty.notReadyBox.getVisibility());
        assertEquals("لا توجد باقات شحن متاحة", text(empty.emptyStatus));
        assertEquals(View.VISIBLE, empty.emptyMessage.getVisibility());
    }

    @Test
    public void anotherOwnerWalletCanBeChosen() throws Exception {
        signIn();
        // Two wallets in owner_wallets and no owner_wallet: the first is preselected and both
        // picker entries can be chosen. Choosing the second updates the name, the number and
        // selectedWallet.
        answer(CATALOG, catalog(null, wallet("jib", "700100200", "Owner A") + "," + wallet("jawali", "733300400", "Owner B"), PACKAGE));
        TopupActivity t = open().get();
        t.packagesContainer.getChildAt(0).performClick();
        assertEquals(2, t.walletPicker.getChildCount());
        assertEquals("Owner A", text(t.transferWalletName));
        t.walletPicker.getChildAt(1).performClick();
        assertEquals("Owner B", text(t.transferWalletName));
        assertEquals("733300400", text(t.transferNumber));
        assertEquals("733300400", t.selectedWallet.posNumber);
        assertEquals(2, t.walletPicker.getChildCount());
        assertTrue(t.walletPicker.getChildAt(0).isEnabled());
    }

    @Test
    public void aFailedTransferOrCheckIsToldAndCanBeTriedAgain() throws Exception {
        signIn();
        TopupActivity t = open().get();
        // The attempt POST is dropped only after the catalog has loaded, so only the transfer
        // fails. The test waits for transferDone to be enabled again, then checks that the error
        // shows, no attemptId is kept, and the transfer pane stays open.
        answer("POST /tenant/topup/attempts", dropped());
        t.packagesContainer.getChildAt(0).performClick();
        t.transferDone.performClick();
        waitFor(() -> t.transferDone.isEnabled());
        assertEquals("تعذّر بدء عملية الشحن", text(t.statusView));
        assertNull(t.attemptId);
        assertEquals(View.VISIBLE, t.transferPane.getVisibility());
        // An attempt the server does not know: each "check now" asks again and shows the answer.
        Bundle saved = new Bundle();
        // A random UUID is unknown to the server, so every check of it ends in the generic error.
        String unknown = UUID.randomUUID().toString();
        saved.putString("topup_attempt_id", unknown);
        saved.putLong("topup_wait_started_at", SystemClock.elapsedRealtime());
        TopupActivity w = Robolectric.buildActivity(TopupActivity.class).setup(saved).get();
        waitFor(() -> text(w.waitStatus).equals(GENERIC_ERROR));
        // tap starts at 2 because the restored screen has already made its first check. After each
        // tap, the GET count for this id must equal tap and polling must have stopped.
        for (int tap = 2; tap <= 3; tap++) {
            final int checks = tap;
            w.waitCheckNow.performClick();
            waitFor(() -> count("GET /tenant/topup/attempts/" + unknown) == checks && !w.pollingStarted);
            assertEquals(GENERIC_ERROR, text(w.waitStatus));
        }
    }

    /** A package with two cards, for sales made outside the app; returns its id. */
    private String plan() throws Exception {
        // 1500 halalas for 3600 seconds, shown as "15.00 / 1h" in the balance row and as 15 in its
        // amount.
        String id = new JSONObject(call("POST", "/tenant/packages", null,
                "{\"price_halalas\":1500,\"duration_seconds\":3600}")).getString("id");
        call("POST", "/tenant/cards/upload?package_id=" + id, "text/csv", "PIN1001\nPIN1002\n");
        return id;
    }

    @Test
    public void theBalanceListsTheTransactionsAndEachOpensItsCustomer() throws Exception {
        signIn();
        // One sale through the bot to 772000111, paid with jawali, becomes the single transaction
        // row.
        api.recordSale(PHONE, plan(), "772000111", "bot", "jawali");
        BalanceActivity b = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        waitFor(() -> b.rows.getChildCount() == 1);
        View row = b.rows.getChildAt(0);
        assertEquals("15.00 / 1h", text(row.findViewById(R.id.txName)));
        assertEquals("15 ر.س", text(row.findViewById(R.id.txAmount)));
        assertEquals("772000111 — " + WalletKinds.kindLabel("jawali"), text(row.findViewById(R.id.txDetail)));
        assertEquals(View.GONE, row.findViewById(R.id.txFailure).getVisibility());
        assertEquals(View.GONE, b.statusView.getVisibility());
        assertEquals(View.GONE, b.emptyView.getVisibility());
        // The row opens that customer's details, with the sale among the purchases.
        row.performClick();
        // The row starts customer details for a result and passes the phone as customer_phone.
        // Built from that intent, the details screen lists one purchase with a count of 1.
        Intent details = shadowOf(b).getNextStartedActivityForResult().intent;
        assertEquals("772000111", details.getStringExtra("customer_phone"));
        CustomerDetailsActivity c = Robolectric.buildActivity(CustomerDetailsActivity.class, details).setup().get();
        waitFor(() -> c.rows.getChildCount() == 1 && c.creditEnableCard.getVisibility() == View.VISIBLE);
        assertEquals("1", c.statCount.getText().toString());
    }

    @Test
    public void theBalanceTellsAFailedLoad() throws Exception {
        signIn();
        // With the transactions request dropped, the network error shows in a visible status view
        // and the empty view stays hidden.
        answer("GET /tenant/balance/transactions", dropped());
        BalanceActivity failed = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        waitFor(() -> text(failed.statusView).equals(NETWORK_ERROR));
        assertEquals(View.VISIBLE, failed.statusView.getVisibility());
        assertEquals(View.GONE, failed.emptyView.getVisibility());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
