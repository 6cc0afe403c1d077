/*
 * Exercises NotificationsActivity end to end. Tests sign in, create records on the server through
 * AppTestBase's call and api helpers so that notifications exist, open the screen, and compare its
 * views with the list of requests it made. open() waits until refresh is enabled or the activity
 * is finishing, so it serves both the tests that load data and the tests that leave early. Calls
 * to requests() between steps act as checkpoints, so each following assertion covers only the
 * requests made after them. The stuck-capture test instead writes the capture queue straight into
 * SharedPreferences before the screen starts.
 */
package com.pelmetia.tenant.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.shell.DashboardActivity;
import java.util.Arrays;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The notifications screen: the list, marking read, the stuck-capture card and leaving the screen. */
public class NotificationsJobsTest extends AppTestBase {
    /** Two notifications from the server: a card sold through the bot, then a top-up waiting for the owner. */
    private void sellACardAndAskForATopup() throws Exception {
        // A package priced 1000 halalas that lasts 86400 seconds, with one uploaded card PIN00001,
        // is sold through the bot to 770000001; that sale gives the older notification.
        String plan = new JSONObject(call("POST", "/tenant/packages", null, "{\"price_halalas\":1000,\"duration_seconds\":86400}")).getString("id");
        call("POST", "/tenant/cards/upload?package_id=" + plan, "text/csv", "PIN00001\n");
        api.recordSale(PHONE, plan, "770000001", "bot", "jib");
        // A top-up attempt on the first catalog package gives the second, newer notification.
        String topup = new JSONObject(call("GET", "/tenant/topup/catalog", null, null)).getJSONArray("packages").getJSONObject(0).getString("id");
        call("POST", "/tenant/topup/attempts", null, "{\"package_id\":\"" + topup + "\"}");
        // Drains the setup requests, so a test's first requests() call sees only the screen's own
        // calls.
        requests();
    }

    private NotificationsActivity open() throws Exception {
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // A screen that loads re-enables refresh, while a screen sent to the login finishes
        // instead; waiting on either lets open() end in both cases.
        waitFor(() -> screen.refreshButton.isEnabled() || screen.isFinishing());
        return screen;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * A row counts as unread only when it is clickable and its unread dot is visible, so a row
     * that has changed only one of the two still fails the check.
     */
    private static boolean unread(NotificationsActivity screen, int row) {
        View card = screen.container.getChildAt(row);
        return card.isClickable() && card.findViewById(R.id.notification_unread_dot).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theListShowsEachNotificationNewestFirst() throws Exception {
        signIn();
        sellACardAndAskForATopup();
        NotificationsActivity screen = open();
        // Opening the screen makes exactly one request, the list fetch, and an empty status text
        // means nothing went wrong.
        assertEquals(Collections.singletonList("GET /tenant/notifications"), requests());
        assertEquals(2, screen.container.getChildCount());
        assertEquals("", screen.statusView.getText().toString());
        assertEquals(View.GONE, screen.truncatedView.getVisibility());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        assertEquals(View.VISIBLE, screen.markAllReadButton.getVisibility());

        // Row 0 is the top-up even though it was created after the sale, which confirms
        // newest-first order. Its metadata view is hidden, while the sale row below shows the
        // phone and the card PIN.
        View topup = screen.container.getChildAt(0);
        assertEquals("Top-up pending", text(topup, R.id.notification_title));
        assertEquals("Monthly", text(topup, R.id.notification_body));
        assertEquals("قبل قليل", text(topup, R.id.notification_time));
        assertEquals(View.GONE, topup.findViewById(R.id.notification_metadata).getVisibility());
        assertEquals("شحن رصيد قيد الانتظار", topup.findViewById(R.id.notification_icon).getContentDescription());
        View sale = screen.container.getChildAt(1);
        assertEquals("الجوال: 770000001 · رقم الكرت: PIN00001", text(sale, R.id.notification_metadata));
        assertTrue(unread(screen, 0) && unread(screen, 1));
    }

    @Test
    public void openingAnUnreadNotificationMarksOnlyThatOneRead() throws Exception {
        signIn();
        sellACardAndAskForATopup();
        NotificationsActivity screen = open();
        requests();
        // Clicking the second row (the sale) sends one read request and then reloads the list. The
        // wait requires the reload to finish with both rows present and that row no longer unread.
        screen.container.getChildAt(1).performClick();
        waitFor(() -> screen.container.getChildCount() == 2 && !unread(screen, 1));
        assertEquals(Arrays.asList("POST /tenant/notifications/read", "GET /tenant/notifications"), requests());
        assertTrue(unread(screen, 0));
        // A read row gets a different content description. The top-up row stays unread, so
        // mark-all-read stays visible.
        assertEquals("إشعار مقروء", screen.container.getChildAt(1).getContentDescription());
        assertEquals(View.VISIBLE, screen.markAllReadButton.getVisibility());
    }

    @Test
    public void markAllReadLeavesNothingUnread() throws Exception {
        signIn();
        sellACardAndAskForATopup();
        NotificationsActivity screen = open();
        requests();
        // Mark-all-read uses the same read endpoint followed by a reload. The button then hides,
        // because no row is left unread.
        screen.markAllReadButton.performClick();
        waitFor(() -> screen.markAllReadButton.getVisibility() == View.GONE && screen.refreshButton.isEnabled());
        assertEquals(Arrays.asList("POST /tenant/notifications/read", "GET /tenant/notifications"), requests());
        assertEquals(2, screen.container.getChildCount());
        assertFalse(unread(screen, 0) || unread(screen, 1));
    }

    @Test
    public void stuckCaptureUploadsAreListedOldestFirstUntilNoneIsLeft() throws Exception {
        signIn();
        // The queue is the kart_capture_queue preferences file, with a JSON array under "entries".
        // Only the two STUCK entries are listed; the PENDING entry (seq 1) is left out of the card
        // and out of its count of 2.
        android.content.SharedPreferences queue = RuntimeEnvironment.getApplication()
                .getSharedPreferences("kart_capture_queue", Context.MODE_PRIVATE);
        queue.edit().putString("entries", "["
                + "{\"seq\":7,\"sync_id\":\"s7\",\"kind\":\"jib\",\"amount\":1550,\"attempts\":5,\"state\":\"STUCK\",\"last_error\":null},"
                + "{\"seq\":1,\"sync_id\":\"s1\",\"kind\":\"cash\",\"amount\":500,\"attempts\":1,\"state\":\"PENDING\"},"
                + "{\"seq\":3,\"sync_id\":\"s3\",\"kind\":\"jawali\",\"amount\":250000,\"attempts\":5,\"state\":\"STUCK\",\"last_error\":\"quota_exceeded\"}"
                + "]").commit();
        // setup() runs the activity through resume, and the asserts follow at once with no wait,
        // so the stuck card is filled from the stored queue without any request.
        ActivityController<NotificationsActivity> controller = Robolectric.buildActivity(NotificationsActivity.class).setup();
        NotificationsActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.stuckCard.getVisibility());
        assertEquals("2 عملية دفع ملتقطة لم تُرفع إلى الخادم", screen.stuckSummary.getText().toString());
        assertEquals(2, screen.stuckRows.getChildCount());
        // Oldest first goes by seq, not by JSON order: seq 3 (jawali, 250000, shown as "2,500")
        // comes before seq 7 (jib, 1550, shown as "15.50").
        View first = screen.stuckRows.getChildAt(0);
        assertEquals("جوالي", text(first, R.id.stuck_row_kind));
        assertEquals("2,500 ر.س", text(first, R.id.stuck_row_amount));
        // The detail line gives the attempt count out of five and then a reason. For seq 3 the
        // reason is a wording that includes last_error in parentheses. For seq 7, whose last_error
        // is null, a separate network wording is used.
        assertEquals("المحاولة 5 من 5 — رفضٌ من الخادم (quota_exceeded)", text(first, R.id.stuck_row_detail));
        View second = screen.stuckRows.getChildAt(1);
        assertEquals("15.50 ر.س", text(second, R.id.stuck_row_amount));
        assertEquals("المحاولة 5 من 5 — تعذّر الوصول إلى الخادم — الشبكة", text(second, R.id.stuck_row_detail));

        // After the queue is emptied, a pause/resume cycle rebuilds the card: it hides and its old
        // rows are removed, so the card is refreshed on resume and not only at creation.
        queue.edit().putString("entries", "[]").commit();
        controller.pause().resume();
        assertEquals(View.GONE, screen.stuckCard.getVisibility());
        assertEquals(0, screen.stuckRows.getChildCount());
    }

    @Test
    public void backLeavesTheScreenAndTheBottomBarOpensTheSections() throws Exception {
        signIn();
        NotificationsActivity screen = open();
        // On this screen bottom-bar child 0 is selected, and clicking it opens the dashboard.
        ViewGroup nav = screen.bottomNav;
        assertTrue(nav.getChildAt(0).isSelected());
        nav.getChildAt(0).performClick();
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Child 2 opens settings, checked by class name. After that, the first child of the top
        // bar acts as back and finishes the screen.
        nav.getChildAt(2).performClick();
        assertEquals("com.pelmetia.tenant.settings.SettingsActivity",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) screen.topBar).getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEndedSessionLeadsToTheLogin() throws Exception {
        signIn();
        // A logout on the server before the screen opens leaves a local session the server no
        // longer accepts. The screen must finish and start LoginActivity with kart.session_expired
        // set to true.
        call("POST", "/auth/session/logout", null, "");
        NotificationsActivity ended = open();
        assertTrue(ended.isFinishing());
        Intent login = shadowOf(ended).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("kart.session_expired", false));
    }

    @Test
    public void aListCutByTheServerSaysOnlyTheLatestAreShown() throws Exception {
        signIn();
        String topup = new JSONObject(call("GET", "/tenant/topup/catalog", null, null)).getJSONArray("packages").getJSONObject(0).getString("id");
        // 51 top-up attempts create one notification more than the 50 in the list that comes back.
        // The screen shows 50 rows and the truncation note.
        for (int i = 0; i < 51; i++) {
            call("POST", "/tenant/topup/attempts", null, "{\"package_id\":\"" + topup + "\"}");
        }
        NotificationsActivity screen = open();
        assertEquals(View.VISIBLE, screen.truncatedView.getVisibility());
        assertEquals("تُعرض آخر 50 إشعارًا فقط", screen.truncatedView.getText().toString());
        assertEquals(50, screen.container.getChildCount());
    }

    @Test
    public void anUnreachableServerIsToldAndTheButtonsComeBack() throws Exception {
        signIn();
        // With the api shut down the load fails: the network message shows, no rows are added, and
        // mark-all-read is enabled again once the request has ended.
        api.shutdown();
        NotificationsActivity screen = open();
        assertEquals("تعذّر الاتصال بالشبكة", screen.statusView.getText().toString());
        assertTrue(screen.markAllReadButton.isEnabled());
        assertEquals(0, screen.container.getChildCount());
    }
}
