/*
 * Drives the wallets screen under Robolectric against the test HTTP server, one test per flow. The
 * flows are opening the list from home, the setup tour, adding, editing, disabling and enabling a
 * wallet, form validation, load failures and session handling. Each test except the no-session
 * case signs in, opens WalletsActivity through open() and then waits on view state, because list
 * and form results arrive asynchronously. Server state is set up or checked with direct call()
 * requests. requests() both reads and empties the request log, so the bare calls before an action
 * make the exact-list assertions that follow see only that action's traffic.
 */
package com.pelmetia.tenant.wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import app.plan.TourNavigator;
import app.profile.name.NameStore;
import app.session.SessionStore;
import app.session2.TourStep;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.shell.DashboardActivity;
import java.time.Duration;
import java.util.Arrays;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The wallets screen: the list, the form, the row actions, the tour step and the session upkeep. */
public class WalletsJobsTest extends AppTestBase {
    // List rows follow KindChoices.kinds: jib, jawali, cash, mfloos, shilling.
    private static final int JIB = 0, JAWALI = 1, MFLOOS = 3;
    private final Context app = RuntimeEnvironment.getApplication();

    /** Opens the screen and waits until the wallet list is shown. */
    private WalletsActivity open(Intent intent) throws Exception {
        WalletsActivity a = Robolectric.buildActivity(WalletsActivity.class, intent).setup().get();
        // Five children means one row per kind has been built, and a hidden listStatus means the
        // load has ended; waiting on both keeps tests from reading rows while the load is still
        // running.
        waitFor(() -> a.listContainer.getChildCount() == 5 && a.listStatus.getVisibility() == View.GONE);
        return a;
    }

    private WalletsActivity openList() throws Exception {
        return open(new Intent(app, WalletsActivity.class));
    }

    /**
     * Creates the wallet straight through the API rather than the screen and returns the id the
     * server assigns; the bare requests() then drops this POST from the log so a test's later
     * request checks start clean.
     */
    private String seedWallet(String kind, String pos, String name) throws Exception {
        String id = new JSONObject(call("POST", "/tenant/wallets", null, new JSONObject().put("kind", kind).put("account_kind", "pos")
                .put("pos_number", pos).put("display_name", name).toString())).getString("id");
        requests();
        return id;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String detail(WalletsActivity a, int row) {
        return text(a.listContainer.getChildAt(row).findViewById(R.id.wallet_row_detail));
    }

    /**
     * true picks the row's first action button and false the second; the tests show the pair
     * follows the wallet's state: add with the second hidden for a kind with no wallet, edit plus
     * disable for an active one, enable plus edit for a disabled one.
     */
    private static Button action(WalletsActivity a, int row, boolean primary) {
        return a.listContainer.getChildAt(row).findViewById(primary ? R.id.wallet_row_action_primary : R.id.wallet_row_action_secondary);
    }

    /** Runs the deferred action after a save (ViewUtils: 1500 ms). */
    private static void later() {
        // Idling 1600 ms, 100 ms past that delay, makes sure the posted action has run; the tour
        // test relies on this to see the screen finish, the duplicate test to see that it stays
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** Fills the open form (account-kind row, account number, display name) and saves it. */
    private static void save(WalletsActivity a, int accountRow, String pos, String display) {
        // accountRow indexes the account-kind choices of the current kind: mfloos offers one row
        // and jawali two, and in the add test row 1 is stored as subscriber.
        a.accountKindGroup.getChildAt(accountRow).performClick();
        a.posField.setText(pos);
        a.displayField.setText(display);
        a.formSave.performClick();
    }

    private static void waitForSaved(WalletsActivity a) throws Exception {
        waitFor(() -> text(a.formStatus).equals(a.getString(R.string.wallet_saved)));
    }

    private static String started(Activity from) {
        // With nothing started, getNextStartedActivity gives null and this throws, which fails the
        // test.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHomeOpensTheListWithOneRowPerKind() throws Exception {
        signIn();
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The dashboard tile only starts an intent here; that same intent is handed to open(), so
        // the screen is checked as the home page launches it.
        home.findViewById(R.id.dashboard_wallets).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        WalletsActivity a = open(intent);
        assertTrue(requests().contains("GET /tenant/wallets"));
        assertEquals(View.VISIBLE, a.listPane.getVisibility());
        // Outside the tour the tour header stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.wallets_tour_header).getVisibility());
        assertEquals("جوالي", text(a.listContainer.getChildAt(JAWALI).findViewById(R.id.wallet_row_title)));
        // Jawali has no wallet yet, so its row shows the missing text and a single add action with
        // no second button.
        assertEquals(a.getString(R.string.wallet_row_missing), detail(a, JAWALI));
        assertEquals(a.getString(R.string.wallet_row_add), action(a, JAWALI, true).getText().toString());
        assertEquals(View.GONE, action(a, JAWALI, false).getVisibility());
    }

    @Test
    public void theTourOpensOnTheFormAndASavedWalletLeadsToTheNextStep() throws Exception {
        signIn();
        // The tour intent for the WALLET step opens straight on the form with jib as the kind, and
        // it also fetches setup readiness.
        WalletsActivity a = open(TourNavigator.tourIntentForStep(app, TourStep.WALLET));
        // Readiness comes from a second request that can land after the list, so it is waited for
        // separately before the request log is checked.
        waitFor(() -> a.setupReadiness != null);
        assertTrue(requests().containsAll(Arrays.asList("GET /tenant/wallets", "GET /tenant/setup/readiness")));
        assertEquals(View.GONE, a.bottomNav.getVisibility());
        assertEquals(a.getString(R.string.wallet_form_heading_tour), text(a.formHeading));
        assertEquals("jib", a.currentKind);
        // MFLOOS is index 3 in the kind order; clicking it switches currentKind and marks that row
        // selected.
        a.kindGroup.getChildAt(MFLOOS).performClick();
        assertEquals("mfloos", a.currentKind);
        assertEquals(a.getString(R.string.option_state_selected), text(a.kindGroup.getChildAt(MFLOOS).findViewById(R.id.option_row_state)));
        // mfloos has only the point-of-sale account, picked already.
        assertEquals(1, a.accountKindGroup.getChildCount());
        assertEquals("pos", a.selectedAccountKind);
        // Row 0 is the only account choice mfloos has.
        save(a, 0, "POS1234", "Kiosk");
        waitForSaved(a);
        // After the saved message, the deferred step finishes the screen and starts the inventory
        // screen with the PLAN tour step.
        later();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InventoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PLAN", next.getStringExtra("kart.tour.step"));
    }

    @Test
    public void anAddedWalletIsSavedAndShownInItsRow() throws Exception {
        signIn();
        // The locally stored network name becomes the form's starting display name, which is why
        // the row later reads number — network name.
        new NameStore(app).save("شبكة النور");
        WalletsActivity a = openList();
        // Adding from a row fixes the kind, so the kind chooser is hidden and the heading names
        // the kind.
        action(a, JAWALI, true).performClick();
        assertEquals("إضافة محفظة جوالي", text(a.formHeading));
        assertEquals(View.GONE, a.kindGroup.getVisibility());
        assertEquals(2, a.accountKindGroup.getChildCount());
        // With two account kinds to choose from, none is preselected, unlike mfloos in the tour
        // test.
        assertNull(a.selectedAccountKind);
        // The display name starts as the network's name; digits may be typed in Arabic-Indic.
        save(a, 1, " ٧٧١٢٣٤٥٦٧ ", a.displayField.getText().toString());
        waitForSaved(a);
        later();
        // The list reloads after the deferred step, so the row text is waited for rather than read
        // at once.
        waitFor(() -> detail(a, JAWALI).equals("771234567 — شبكة النور"));
        assertEquals(a.getString(R.string.wallet_row_disable), action(a, JAWALI, false).getText().toString());
        // Index 0 is this tenant's only wallet.
        JSONArray stored = new JSONArray(call("GET", "/tenant/wallets", null, null));
        assertEquals("subscriber", stored.getJSONObject(0).getString("account_kind"));
    }

    @Test
    public void theFormNamesTheFirstBadFieldAndSendsNothing() throws Exception {
        signIn();
        WalletsActivity a = openList();
        // Drops the list load so the final check counts only what the form sent.
        requests();
        action(a, JIB, true).performClick();
        a.posField.setText("771234567");
        // The account kind is checked before the number: with none picked, the account-kind error
        // shows even though a number is filled in.
        a.formSave.performClick();
        assertEquals(a.getString(R.string.wallet_form_error_account_kind), text(a.formStatus));
        // Picking a row gets past the account-kind check, so each number below reaches the number
        // check.
        a.accountKindGroup.getChildAt(1).performClick();
        for (String pos : new String[] {"123", "77 12", "751234567"}) {
            a.posField.setText(pos);
            a.formSave.performClick();
            // The number itself is the assertion message, so a failure names which of the three
            // values was not refused.
            assertEquals(pos, a.getString(R.string.wallet_form_error_pos), text(a.formStatus));
        }
        // The form accepts this number, so the blank display name is the next check to fail;
        // whitespace alone counts as empty.
        a.posField.setText("781234567");
        a.displayField.setText("   ");
        a.formSave.performClick();
        assertEquals(a.getString(R.string.wallet_form_error_display_name), text(a.formStatus));
        // A refused form leaves the save button enabled and sends nothing for any of the errors
        // above.
        assertTrue(a.formSave.isEnabled());
        assertEquals(0, requests().size());
    }

    @Test
    public void anOpenedWalletIsUpdatedAndAnUnchangedOneIsNotSent() throws Exception {
        signIn();
        String id = seedWallet("jib", "123456", "Main");
        WalletsActivity a = openList();
        // On an active wallet's row the first action opens it for editing, which fetches the
        // single wallet; hence the wait on selectedWallet.
        action(a, JIB, true).performClick();
        waitFor(() -> a.selectedWallet != null);
        assertEquals("تعديل محفظة جيب", text(a.formHeading));
        assertEquals(a.getString(R.string.wallet_form_save_changes), text(a.formSave));
        assertEquals("123456", a.posField.getText().toString());
        // The number cannot be edited once the wallet exists; the server still holds 123456 after
        // the update.
        assertFalse(a.posField.isEnabled());
        assertEquals("pos", a.selectedAccountKind);
        assertTrue(requests().contains("GET /tenant/wallets/" + id));
        // Saving with nothing changed shows the no-change status and sends no request.
        a.formSave.performClick();
        assertEquals(a.getString(R.string.form_no_change), text(a.formStatus));
        assertEquals(0, requests().size());
        // Changing only the display name sends a PATCH, after which the row reads 123456 — Shop.
        a.displayField.setText("Shop");
        a.formSave.performClick();
        waitForSaved(a);
        later();
        waitFor(() -> detail(a, JIB).equals("123456 — Shop"));
        assertTrue(requests().contains("PATCH /tenant/wallets/" + id));
        JSONObject stored = new JSONObject(call("GET", "/tenant/wallets/" + id, null, null));
        assertEquals("123456", stored.getString("pos_number"));
    }

    @Test
    public void disablingAWalletShowsItAsDisabled() throws Exception {
        signIn();
        String id = seedWallet("jib", "123456", "Main");
        WalletsActivity a = openList();
        // Drops the list load so the exact request list below starts at the action.
        requests();
        // On an active row the second button disables the wallet; the screen then reloads the
        // list, which gives the POST followed by a GET.
        action(a, JIB, false).performClick();
        waitFor(() -> detail(a, JIB).equals(a.getString(R.string.wallet_row_disabled)));
        assertEquals(Arrays.asList("POST /tenant/wallets/" + id + "/disable", "GET /tenant/wallets"), requests());
        // A disabled row swaps its buttons: enable first, edit second.
        assertEquals(a.getString(R.string.wallet_row_enable), action(a, JIB, true).getText().toString());
        assertEquals(a.getString(R.string.wallet_row_edit), action(a, JIB, false).getText().toString());
        // Other rows' buttons are enabled once the action has finished.
        assertTrue(action(a, JAWALI, true).isEnabled());
    }

    @Test
    public void enablingAWalletOpensItAndCancelGoesBackToTheList() throws Exception {
        signIn();
        String id = seedWallet("jib", "123456", "Main");
        // The wallet is disabled through the API before the screen opens, so the list starts with
        // a disabled jib row.
        call("POST", "/tenant/wallets/" + id + "/disable", null, "");
        requests();
        WalletsActivity a = openList();
        // Drops the list load so only the enable flow's requests are compared.
        requests();
        // On a disabled row the first button enables the wallet, reloads the list and opens the
        // form on it; the wait covers both the selection and the reload.
        action(a, JIB, true).performClick();
        waitFor(() -> a.selectedWallet != null && a.listStatus.getVisibility() == View.GONE);
        assertEquals("active", a.selectedWallet.status);
        assertEquals("Main", a.displayField.getText().toString());
        assertEquals(Arrays.asList("POST /tenant/wallets/" + id + "/enable", "GET /tenant/wallets"), requests());
        // Cancel returns to the list locally: the selection is cleared, the row keeps its text and
        // no request goes out.
        a.findViewById(R.id.wallets_form_cancel).performClick();
        assertEquals(View.VISIBLE, a.listPane.getVisibility());
        assertEquals(View.GONE, a.formPane.getVisibility());
        assertNull(a.selectedWallet);
        assertEquals("123456 — Main", detail(a, JIB));
        assertEquals(0, requests().size());
    }

    @Test
    public void aFailedLoadIsShownAndRetryLoadsAgain() throws Exception {
        signIn();
        // The current dispatcher is kept so that requests pass through to it once the outage ends.
        Dispatcher standIn = api.mockWebServer().getDispatcher();
        // A one-element array lets the test flip the flag after the anonymous dispatcher has
        // captured it.
        boolean[] down = {true};
        api.mockWebServer().setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // While down, each request gets a dropped connection, which the screen reports as
                // the server-unreachable error.
                return down[0] ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST) : standIn.dispatch(request);
            }
        });
        WalletsActivity a = Robolectric.buildActivity(WalletsActivity.class).setup().get();
        waitFor(() -> a.listErrorBox.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.session_server_unreachable), text(a.listError));
        assertEquals(View.GONE, a.listStatus.getVisibility());
        down[0] = false;
        a.findViewById(R.id.wallets_retry).performClick();
        // The error box hides at once on retry, before the new load completes.
        assertEquals(View.GONE, a.listErrorBox.getVisibility());
        waitFor(() -> a.listContainer.getChildCount() == 5 && a.listStatus.getVisibility() == View.GONE);
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheListStillLoads() throws Exception {
        signIn();
        // The token now fails authenticated calls but can still be refreshed.
        api.expireToken(token);
        WalletsActivity a = openList();
        // The first list request is refused, the session is renewed, and the same request is sent
        // again without user action.
        assertEquals(Arrays.asList("GET /tenant/wallets", "POST /auth/session/refresh", "GET /tenant/wallets"), requests());
        // The stored token is replaced by the one the refresh returned.
        assertNotEquals(token, new SessionStore(app).load().sessionToken);
        assertFalse(a.isFinishing());
    }

    @Test
    public void aSessionThatCannotGoOnEndsOnTheLogin() throws Exception {
        // No session at all: straight to the login, without a request.
        WalletsActivity none = Robolectric.buildActivity(WalletsActivity.class).setup().get();
        // With no stored session the screen finishes on its own and opens the login.
        waitFor(none::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(none));
        assertEquals(0, requests().size());
        // A session the server no longer knows cannot be renewed: it is closed.
        new SessionStore(app).save(3600, "0123456789abcdef", PHONE);
        WalletsActivity unknown = Robolectric.buildActivity(WalletsActivity.class).setup().get();
        waitFor(unknown::isFinishing);
        assertTrue(shadowOf(unknown).getNextStartedActivity().getBooleanExtra("kart.session_expired", false));
        assertTrue(requests().contains("POST /auth/session/logout"));
        assertNull(new SessionStore(app).load());
        // A save is not renewed: a session that expired meanwhile is closed.
        signIn();
        WalletsActivity a = openList();
        action(a, JIB, true).performClick();
        // The token expires after the form is open, so only the save meets it.
        api.expireToken(token);
        requests();
        save(a, 0, "123456", "Main");
        waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), started(a));
        // The refused save goes straight to logout with no refresh between, unlike the list load
        // in the renewal test.
        assertEquals(Arrays.asList("POST /tenant/wallets", "POST /auth/session/logout"), requests());
        assertNull(new SessionStore(app).load());
    }

    @Test
    public void aSecondWalletOfAKindIsRefusedAndTheTourCanBeSkipped() throws Exception {
        signIn();
        seedWallet("jib", "123456", "Main");
        WalletsActivity a = open(TourNavigator.tourIntentForStep(app, TourStep.WALLET));
        // The kind rows are rebuilt once the list is in: jib is already active.
        waitFor(() -> text(a.kindGroup.getChildAt(JIB).findViewById(R.id.option_row_subtitle)).equals(a.getString(R.string.wallet_kind_active)));
        assertEquals(a.getString(R.string.wallet_kind_inactive), text(a.kindGroup.getChildAt(JAWALI).findViewById(R.id.option_row_subtitle)));
        // Picking jib anyway lets the server's duplicate refusal reach the form.
        a.kindGroup.getChildAt(JIB).performClick();
        save(a, 0, "654321", "Second");
        // The save button coming back enabled marks the failed request as handled.
        waitFor(() -> a.formSave.isEnabled());
        assertEquals("يوجد حساب محفظة من هذا النوع مسبقًا — اختر نوعًا آخر", text(a.formStatus));
        // No deferred step follows a refused save, so the screen stays open.
        later();
        assertFalse(a.isFinishing());
        ((ViewGroup) a.findViewById(R.id.wallets_tour_header)).getChildAt(1).performClick();
        // Clicking the tour header's second child skips the tour: the screen finishes and the
        // dashboard opens.
        assertTrue(a.isFinishing());
        assertEquals(DashboardActivity.class.getName(), started(a));
    }

    @Test
    public void aRowActionRefusedByTheServerIsShownOnTheList() throws Exception {
        signIn();
        String id = seedWallet("jib", "123456", "Main");
        WalletsActivity a = openList();
        // Another device disables it first.
        call("POST", "/tenant/wallets/" + id + "/disable", null, "");
        // The server already holds the wallet as disabled, while the row still offers disable.
        action(a, JIB, false).performClick();
        // The server's refusal shows in the list's error box, not in a form.
        waitFor(() -> a.listErrorBox.getVisibility() == View.VISIBLE);
        assertEquals("هذه المحفظة معطّلة فعلًا", text(a.listError));
        // The row's first button is usable again after the refusal.
        assertTrue(action(a, JIB, true).isEnabled());
        // Retry reloads the list, which now shows the wallet as disabled.
        a.findViewById(R.id.wallets_retry).performClick();
        waitFor(() -> detail(a, JIB).equals(a.getString(R.string.wallet_row_disabled)));
    }
}
