/*
 * Tests ReportsActivity: the period summary it loads from /tenant/reports/summary, and the export
 * flow. Export fetches /tenant/reports/export, starts ACTION_CREATE_DOCUMENT, and writes the CSV
 * to the Uri the picker returns. Each test starts signed in with one package of three cards, and
 * adds sales through api.recordSale when it needs them. Robolectric shadows play the part of the
 * picker: receiveResult delivers the chosen Uri, and the content resolver's shadow maps that Uri
 * to an in-memory or failing stream. pendingReport and pendingFileName hold the export between the
 * fetch and the picker's answer, and both are null once that answer is handled.
 */
package com.pelmetia.tenant.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import app.session.SessionStore;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.R;
import com.pelmetia.tenant.auth.LoginActivity;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The reports screen: the sales summary of a period, and its export saved as a CSV file. */
public class ReportsJobsTest extends AppTestBase {
    private String plan;

    @Before
    public void signInWithAPackageOfCards() throws Exception {
        signIn();
        // 500 halalas for 3600 seconds, shown later as "5.00 / 1h". The three cards allow up to
        // three sales to be recorded.
        plan = new JSONObject(call("POST", "/tenant/packages", null, "{\"price_halalas\":500,\"duration_seconds\":3600}")).getString("id");
        call("POST", "/tenant/cards/upload?package_id=" + plan, "text/csv", "PIN00001\nPIN00002\nPIN00003\n");
        requests();
    }

    @Test
    public void theSummaryOfEachPeriodIsShown() throws Exception {
        ReportsActivity reports = open();
        // The screen opens on the today period and requests only its summary. With no sales the
        // cards-sold count is 0, and the empty notice shows in place of the per-package header.
        assertEquals(List.of("GET /tenant/reports/summary?period=today"), requests());
        assertEquals(reports.getString(R.string.reports_metric_cards_sold, 0), reports.cardsSoldView.getText().toString());
        assertEquals(View.VISIBLE, reports.emptyLive.getVisibility());
        assertEquals(View.GONE, reports.packageHeader.getVisibility());

        // Two sales through different channels and wallet kinds, read under the week period: 2
        // cards at 500 halalas each give revenue of "10" and a single package row.
        api.recordSale(PHONE, plan, "771000001", "telegram", "jib");
        api.recordSale(PHONE, plan, "771000002", "portal", "cash");
        reports.weekButton.performClick();
        assertTrue(reports.weekButton.isSelected());
        waitFor(() -> reports.exportButton.isEnabled());
        assertEquals(List.of("GET /tenant/reports/summary?period=week"), requests());
        assertEquals(reports.getString(R.string.reports_metric_cards_sold, 2), reports.cardsSoldView.getText().toString());
        assertEquals(reports.getString(R.string.reports_metric_revenue, "10"), reports.revenueView.getText().toString());
        assertEquals(View.GONE, reports.emptyLive.getVisibility());
        assertEquals(1, reports.packageRows.getChildCount());
        View row = reports.packageRows.getChildAt(0);
        assertEquals("5.00 / 1h", text(row, R.id.reportPackageNameText));
        assertEquals(reports.getString(R.string.reports_metric_cards_sold, 2), text(row, R.id.reportPackageSoldText));
        // statusIcon is INVISIBLE rather than GONE after a plain load; the export test below
        // expects it VISIBLE after a successful save.
        assertEquals(View.INVISIBLE, reports.statusIcon.getVisibility());
    }

    @Test
    public void theExportIsSavedInThePickedFile() throws Exception {
        String pin = api.recordSale(PHONE, plan, "771000001", "telegram", "jib");
        ReportsActivity reports = open();
        reports.monthButton.performClick();
        waitFor(() -> reports.exportButton.isEnabled());
        requests();
        // Export first fetches the month's CSV, then starts the picker with the title
        // report-month-<today>.csv, using the yyyy-MM-dd date format.
        Intent picker = export(reports);
        assertEquals(List.of("GET /tenant/reports/export?period=month"), requests());
        String fileName = "report-month-" + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()) + ".csv";
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals(fileName, picker.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(reports.getString(R.string.reports_exporting), reports.statusView.getText().toString());

        // The picked Uri is backed by a ByteArrayOutputStream, so the written file can be read
        // back. The saving toast appears at once while the write finishes later, which is why the
        // test waits on the status text.
        Uri uri = Uri.parse("content://documents/report");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(reports.getContentResolver()).registerOutputStream(uri, file);
        shadowOf(reports).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(reports.getString(R.string.report_saving), ShadowToast.getTextOfLatestToast());
        waitFor(() -> reports.statusView.getText().toString().equals(reports.getString(R.string.reports_share_success, fileName)));
        assertEquals(View.VISIBLE, reports.statusIcon.getVisibility());
        // The CSV holds a header and one sale row. The row's tail carries the package name, price
        // 500, a 0 field, the phone, the channel, the wallet kind, and the card PIN that
        // recordSale returned.
        String[] lines = file.toString(StandardCharsets.UTF_8.name()).split("\n");
        assertEquals(2, lines.length);
        assertTrue(lines[0].startsWith("created_at,package,price_halalas"));
        assertTrue(lines[1].endsWith(",5.00 / 1h,500,0,771000001,telegram,jib," + pin));
        // After a successful save pendingReport is null again and export can be tapped again.
        assertNull(reports.pendingReport);
        assertTrue(reports.exportButton.isEnabled());
    }

    @Test
    public void aCancelledPickSavesNothingAndAFailedSaveIsRetriedByATap() throws Exception {
        ReportsActivity reports = open();
        Intent picker = export(reports);
        // A cancelled pick shows a toast and clears both pending fields, so nothing is kept for a
        // later write.
        shadowOf(reports).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertEquals(reports.getString(R.string.report_save_cancelled), ShadowToast.getTextOfLatestToast());
        assertNull(reports.pendingReport);
        assertNull(reports.pendingFileName);

        picker = export(reports);
        Uri uri = Uri.parse("content://documents/full-disk");
        // This stream throws on every write, so the save fails and the status invites a tap.
        // Tapping it starts the export over with a new fetch for the current period, today, and
        // opens the picker again.
        shadowOf(reports.getContentResolver()).registerOutputStream(uri, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("no space left");
            }
        });
        shadowOf(reports).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> reports.statusView.getText().toString().equals(reports.getString(R.string.reports_error_tap_to_retry)));
        assertTrue(reports.exportButton.isEnabled());
        requests();
        reports.statusView.performClick();
        waitFor(() -> shadowOf(reports).peekNextStartedActivityForResult() != null);
        assertEquals(List.of("GET /tenant/reports/export?period=today"), requests());
    }

    @Test
    public void anUnknownSessionLeadsToTheLogin() throws Exception {
        // A session is saved locally with a token the server does not know. Opening the screen
        // ends with it finishing into LoginActivity.
        new SessionStore(RuntimeEnvironment.getApplication()).save(3600, "0123456789abcdef", PHONE);
        ReportsActivity ended = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        waitFor(ended::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(ended).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private static ReportsActivity open() throws InterruptedException {
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        // Export is enabled once the summary has loaded, so this wait marks the end of loading.
        waitFor(() -> reports.exportButton.isEnabled());
        return reports;
    }

    /** Taps export and returns the "create document" request it leads to. */
    private static Intent export(ReportsActivity reports) throws InterruptedException {
        reports.exportButton.performClick();
        // The picker starts asynchronously after the export fetch, so the test polls for it before
        // taking it off the queue of started activities.
        waitFor(() -> shadowOf(reports).peekNextStartedActivityForResult() != null);
        return shadowOf(reports).getNextStartedActivityForResult().intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
