package com.pelmetia.tenant.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import app.plan.TourNavigator;
import app.profile.name.NameStore;
import app.session.SessionStore;
import app.session2.TourStep;
import com.pelmetia.tenant.AppTestBase;
import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.shell.DashboardActivity;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The sales channel: the Telegram bot screen, the web portal screen and the choice between them. */
public class ChannelJobsTest extends AppTestBase {
    private static final String BOT_TOKEN = "123456:ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefgh";
    /**
     * The status expected after linking BOT_TOKEN; the bot name carries the token's number part,
     * as the second token's status also shows.
     */
    private static final String LINKED = "القناة مرتبطة بالبوت @bot123456_bot";

    /**
     * The tour flag adds the tour extras with the CHANNEL step. The wait ends when the load
     * re-enables the button, or when the screen finishes, as it does on an ended session.
     */
    private TelegramChannelActivity openTelegram(boolean tour) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelegramChannelActivity.class);
        if (tour) {
            intent.putExtra("kart.tour", true).putExtra("kart.tour.step", "CHANNEL");
        }
        TelegramChannelActivity screen = Robolectric.buildActivity(TelegramChannelActivity.class, intent).setup().get();
        waitFor(() -> screen.ctaButton.isEnabled() || screen.isFinishing());
        return screen;
    }

    /**
     * Waiting on the button as well as on the status makes sure the link request has finished, not
     * just that some status appeared.
     */
    private static void link(TelegramChannelActivity screen, String botToken, String expectedStatus) throws Exception {
        screen.tokenField.setText(botToken);
        screen.ctaButton.performClick();
        waitFor(() -> screen.ctaButton.isEnabled() && expectedStatus.equals(screen.statusView.getText().toString()));
    }

    /**
     * Returns null when nothing was started, so a test can assert that no screen was opened.
     */
    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theChannelScreenShowsWhetherABotIsLinked() throws Exception {
        signIn();
        TelegramChannelActivity screen = openTelegram(false);
        // Outside the tour, opening sends only the channel fetch.
        assertEquals(Collections.singletonList("GET /tenant/channel"), requests());
        assertEquals("القناة غير مرتبطة بعد", screen.linkStatus.getText().toString());
        assertEquals("أنشئ بوتًا عبر BotFather في تيليجرام ثم الصق رمزه هنا", screen.tokenHint.getText().toString());
        assertEquals("", screen.statusView.getText().toString());
        assertEquals(View.GONE, screen.tourHeader.getVisibility());
        assertEquals("الخطوة 4", ((android.widget.TextView) screen.findViewById(com.pelmetia.tenant.R.id.channelStepPaste)).getText().toString());

        // Links a bot directly on the server, so the reopened screen has to show the linked state
        // from its own fetch.
        call("PUT", "/tenant/channel", null, "{\"kind\":\"telegram\"}");
        call("POST", "/tenant/channel/telegram/link", null, "{\"bot_token\":\"" + BOT_TOKEN + "\"}");
        TelegramChannelActivity again = openTelegram(false);
        assertEquals(LINKED, again.linkStatus.getText().toString());
        assertEquals("الرمز محفوظ، الصق رمزًا جديدًا لاستبداله", again.tokenHint.getText().toString());
    }

    @Test
    public void aBotLinkedOutsideTheTourIsShownAndTheScreenStays() throws Exception {
        signIn();
        TelegramChannelActivity screen = openTelegram(false);
        // Drops the load's request from the log, leaving only what linking sends.
        requests();
        link(screen, BOT_TOKEN, LINKED);
        // Linking sets the channel kind, links the token, and then fetches the channel again to
        // show the result.
        assertEquals(Arrays.asList("PUT /tenant/channel", "POST /tenant/channel/telegram/link", "GET /tenant/channel"), requests());
        assertEquals(LINKED, screen.linkStatus.getText().toString());
        assertEquals(View.VISIBLE, screen.statusIcon.getVisibility());
        // Outside the tour, the screen stays open and starts nothing.
        assertFalse(screen.isFinishing());
        assertNull(next(screen));
    }

    @Test
    public void aBotLinkedInTheTourGoesOnToTheFirstOpenStep() throws Exception {
        signIn();
        TelegramChannelActivity screen = openTelegram(true);
        // In the tour, opening also fetches setup readiness, which decides the next step.
        assertEquals(Arrays.asList("GET /tenant/channel", "GET /tenant/setup/readiness"), requests());
        assertEquals(View.VISIBLE, screen.tourHeader.getVisibility());
        screen.tokenField.setText(BOT_TOKEN);
        screen.ctaButton.performClick();
        waitFor(screen::isFinishing);
        Intent nextStep = shadowOf(screen).getNextStartedActivity();
        // The next open step here is the PLAN step on the inventory screen, and the tour flag is
        // kept.
        assertEquals(InventoryActivity.class.getName(), nextStep.getComponent().getClassName());
        assertEquals("PLAN", nextStep.getStringExtra("kart.tour.step"));
        assertTrue(nextStep.getBooleanExtra("kart.tour", false));
    }

    @Test
    public void theTourEndsOnTheDashboardWhenTheChannelWasTheLastOpenStep() throws Exception {
        signIn();
        // Creates a package, uploads one card for it and adds a wallet, which leaves the channel
        // as the only open step.
        String plan = new JSONObject(call("POST", "/tenant/packages", null,
                "{\"price_halalas\":1000,\"duration_seconds\":86400}")).getString("id");
        call("POST", "/tenant/cards/upload?package_id=" + plan, "text/csv", "PIN00001\n");
        call("POST", "/tenant/wallets", null,
                "{\"kind\":\"jib\",\"account_kind\":\"pos\",\"pos_number\":\"123456\",\"display_name\":\"Main\"}");
        TelegramChannelActivity screen = openTelegram(true);
        // The completion message shows first, while the screen has not yet finished.
        link(screen, BOT_TOKEN, "اكتملت الجولة، ننتقل إلى لوحة التحكم");
        assertFalse(screen.isFinishing());
        // Advances the looper so the delayed finish runs; 1600 ms is enough for it in this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(screen.isFinishing());
        assertEquals(DashboardActivity.class.getName(), next(screen));
    }

    @Test
    public void aRefusedLinkFillsTheFailureCardUntilALinkSucceeds() throws Exception {
        signIn();
        token = api.signIn("770000002"); // the calls below are made as another tenant
        call("PUT", "/tenant/channel", null, "{\"kind\":\"telegram\"}");
        call("POST", "/tenant/channel/telegram/link", null, "{\"bot_token\":\"" + BOT_TOKEN + "\"}");
        // The screen still uses the session that signIn stored, so BOT_TOKEN is already linked to
        // a tenant other than the screen's.
        TelegramChannelActivity screen = openTelegram(false);
        requests();

        // Blank input is refused on the device with the paste-first message, and no request is
        // sent.
        link(screen, "   ", "الصق رمز البوت أولًا");
        assertEquals(0, requests().size());

        // A malformed token is sent and refused; the refusal fills the failure card, leaves the
        // status empty and hides its icon.
        screen.tokenField.setText("123:short");
        screen.ctaButton.performClick();
        waitFor(() -> screen.failureCard.getVisibility() == View.VISIBLE);
        assertEquals("تعذّر الوصول إلى البوت.", screen.failureError.getText().toString());
        assertEquals("تحقّق من الرمز وأدخله مرة أخرى.", screen.failureRemedy.getText().toString());
        assertEquals("", screen.statusView.getText().toString());
        assertEquals(View.INVISIBLE, screen.statusIcon.getVisibility());
        // After a refusal there is no channel refetch, unlike after a success.
        assertEquals(Arrays.asList("PUT /tenant/channel", "POST /tenant/channel/telegram/link"), requests());

        // The token held by the other tenant is refused with a different error, and the failure
        // card stays.
        screen.tokenField.setText(BOT_TOKEN);
        screen.ctaButton.performClick();
        waitFor(() -> screen.ctaButton.isEnabled() && "تعذّر ربط القناة.".equals(screen.failureError.getText().toString()));
        assertEquals(View.VISIBLE, screen.failureCard.getVisibility());

        // A token no one holds links, and the success hides the failure card.
        link(screen, "654321:ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefgh", "القناة مرتبطة بالبوت @bot654321_bot");
        assertEquals(View.GONE, screen.failureCard.getVisibility());
    }

    @Test
    public void aChannelLoadThatFailsSaysWhyOrLeadsToTheLogin() throws Exception {
        signIn();
        // Ends the server session while the stored one remains, so the next load is refused.
        call("POST", "/auth/session/logout", null, "");
        TelegramChannelActivity ended = openTelegram(false);
        // The refused load finishes the screen at once, starts the login flagged as
        // session-expired and clears the stored session.
        assertTrue(ended.isFinishing());
        Intent login = shadowOf(ended).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("kart.session_expired", false));
        assertNull(new SessionStore(ended).load());

        signIn();
        api.shutdown();
        TelegramChannelActivity offline = openTelegram(false);
        assertEquals("لم يصل رد من الخادم، حاول مرة أخرى", offline.statusView.getText().toString());
        assertEquals(View.VISIBLE, offline.statusIcon.getVisibility());
        assertFalse(offline.isFinishing());
    }

    // ---- web portal ----

    private PortalSetupActivity openPortal() {
        return Robolectric.buildActivity(PortalSetupActivity.class).setup().get();
    }

    /** Taps "save", picks a document in the picker (or cancels it when uri is null); returns the picker request. */
    private static Intent pickDocument(PortalSetupActivity screen, Uri uri) {
        // Save opens the document picker rather than writing anything at once.
        screen.saveButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // Answers the picker as the system would: OK with the picked uri, or cancelled with no
        // data.
        shadowOf(screen).receiveResult(picker.intent, uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                uri == null ? null : new Intent().setData(uri));
        return picker.intent;
    }

    @Test
    public void thePortalIsEnabledAndItsFileSavedToThePickedDocument() throws Exception {
        signIn();
        // The stored network name appears in the save success message.
        new NameStore(RuntimeEnvironment.getApplication()).save("شبكة النور");
        PortalSetupActivity screen = openPortal();
        assertEquals(View.GONE, screen.tourHeader.getVisibility());
        screen.enableButton.performClick();
        waitFor(() -> "تم تفعيل بوابة الويب".equals(screen.statusView.getText().toString()));
        // Enabling sends only the channel update.
        assertEquals(Collections.singletonList("PUT /tenant/channel"), requests());
        // Reads the server state to check what the enable set: the portal kind and the auto login
        // mode.
        JSONObject channel = new JSONObject(call("GET", "/tenant/channel", null, null));
        assertEquals("portal", channel.getString("kind"));
        assertEquals("auto", channel.getString("portal_login_mode"));
        // The saved file has to match this snippet byte for byte.
        String snippet = new JSONObject(call("GET", "/tenant/portal/setup", null, null)).getString("widget_snippet");
        // Drops the test's own calls from the log.
        requests();

        Uri uri = Uri.parse("content://com.example.documents/document/portal.html");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        // Writes through this uri land in file.
        shadowOf(screen.getContentResolver()).registerOutputStream(uri, file);
        Intent picker = pickDocument(screen, uri);
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        // The picker suggests portal.html as the file name.
        assertEquals("portal.html", picker.getStringExtra(Intent.EXTRA_TITLE));
        waitFor(() -> "تم إنشاء البوابة شبكة النور".equals(screen.statusView.getText().toString()));
        assertEquals(snippet, new String(file.toByteArray(), StandardCharsets.UTF_8));
        // Saving fetches the portal setup once and sends nothing else.
        assertEquals(Collections.singletonList("GET /tenant/portal/setup"), requests());
        // Both buttons are usable again after the save.
        assertTrue(screen.saveButton.isEnabled() && screen.enableButton.isEnabled());
    }

    @Test
    public void aPortalEnabledInTheTourEndsTheChannelStepAsALinkedBotDoes() throws Exception {
        signIn();
        // The tour flag alone, with no step extra, is enough for the screen to follow the tour, as
        // the finish and the PLAN step below show.
        Intent tour = new Intent(RuntimeEnvironment.getApplication(), PortalSetupActivity.class).putExtra("kart.tour", true);
        PortalSetupActivity screen = Robolectric.buildActivity(PortalSetupActivity.class, tour).setup().get();
        screen.enableButton.performClick();
        waitFor(screen::isFinishing);
        // containsAll is used because this test does not fix the order of the two calls.
        assertTrue(requests().containsAll(Arrays.asList("PUT /tenant/channel", "GET /tenant/setup/readiness")));
        Intent nextStep = shadowOf(screen).getNextStartedActivity();
        assertEquals(InventoryActivity.class.getName(), nextStep.getComponent().getClassName());
        assertEquals("PLAN", nextStep.getStringExtra("kart.tour.step"));
    }

    @Test
    public void aPortalFileThatCannotBeWrittenIsReportedAndACancelledPickerDoesNothing() throws Exception {
        signIn();
        PortalSetupActivity screen = openPortal();
        // A cancelled picker sends no request and leaves the status hidden.
        pickDocument(screen, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, requests().size());
        assertEquals(View.GONE, screen.statusView.getVisibility());

        Uri uri = Uri.parse("content://com.example.documents/document/full-disk");
        // This stream fails on every write, so saving hits an IOException.
        shadowOf(screen.getContentResolver()).registerOutputStream(uri, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        });
        pickDocument(screen, uri);
        waitFor(() -> "تعذّر إنشاء البوابة".equals(screen.statusView.getText().toString()));
        // After the write failure, the save button is enabled again.
        assertTrue(screen.saveButton.isEnabled());

        // With the server session ended, the next save leads to the login screen.
        call("POST", "/auth/session/logout", null, "");
        pickDocument(screen, uri);
        waitFor(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), next(screen));
    }

    // ---- choosing the sales channel ----

    @Test
    public void theChosenSalesChannelOpensWithTheTourHandedOn() {
        // The CHANNEL tour step maps to the channel choice screen.
        Intent tourIntent = TourNavigator.tourIntentForStep(RuntimeEnvironment.getApplication(), TourStep.CHANNEL);
        assertEquals(SalesChannelActivity.class.getName(), tourIntent.getComponent().getClassName());
        SalesChannelActivity choice = Robolectric.buildActivity(SalesChannelActivity.class, tourIntent).setup().get();
        assertEquals(View.VISIBLE, choice.tourHeader.getVisibility());
        choice.telegramButton.performClick();
        Intent telegram = shadowOf(choice).getNextStartedActivity();
        assertEquals(TelegramChannelActivity.class.getName(), telegram.getComponent().getClassName());
        // The tour flag and step are passed on to the chosen screen.
        assertTrue(telegram.getBooleanExtra("kart.tour", false));
        assertEquals("CHANNEL", telegram.getStringExtra("kart.tour.step"));
        choice.portalButton.performClick();
        assertEquals(PortalSetupActivity.class.getName(), next(choice));

        // Opened without tour extras: there is no header, and the portal start carries no tour
        // flag.
        SalesChannelActivity plain = Robolectric.buildActivity(SalesChannelActivity.class).setup().get();
        assertEquals(View.GONE, plain.tourHeader.getVisibility());
        plain.portalButton.performClick();
        assertFalse(shadowOf(plain).getNextStartedActivity().hasExtra("kart.tour"));
    }
}
