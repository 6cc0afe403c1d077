/*
 * Tests where the launcher sends each stored state. start builds a fresh MainActivity and reads
 * the activity it started, so each call reflects whatever the test stored before it. The route
 * runs login, then network name, then device role, then the dashboard; each test builds the routed
 * screen directly, acts on it and checks that it hands back to the launcher.
 */
package com.pelmetia.tenant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import app.profile.name.NameStore;
import java.util.HashSet;
import java.util.Set;
import com.pelmetia.tenant.auth.LoginActivity;
import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.profile.NetworkNameActivity;
import com.pelmetia.tenant.role.DeviceRolePickerActivity;
import com.pelmetia.tenant.shell.DashboardActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import roles.RoleRecord;
import roles.RoleStore;

/** The launcher's routing and the first-run screens it leads through. */
public class StartFlowTest extends AppTestBase {
    /**
     * Consumes the next started intent; throws a NullPointerException when nothing was started.
     */
    private static String next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    private static String start() {
        return next(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void aFreshStartLandsOnTheLogin() {
        assertEquals(LoginActivity.class.getName(), start());
    }

    @Test
    public void aNetworkWithoutANameIsNamedFirst() throws Exception {
        signIn();
        assertEquals(NetworkNameActivity.class.getName(), start());
        NetworkNameActivity naming = Robolectric.buildActivity(NetworkNameActivity.class).setup().get();
        // Waits for the profile load before clicking, so the click acts on a loaded screen.
        waitFor(() -> requestsSeen("GET /tenant/profile"));
        // An empty name is sent, and the server's refusal shows as the save failure.
        naming.continueButton.performClick();
        waitFor(() -> naming.statusView.getText().toString().equals("تعذّر حفظ اسم الشبكة"));
        assertTrue(requestsSeen("PUT /tenant/profile"));
        // The spaces around the name are trimmed before it is stored, as the read below checks.
        naming.nameField.setText("  شبكة النور ");
        naming.continueButton.performClick();
        waitFor(naming::isFinishing);
        assertEquals(MainActivity.class.getName(), next(naming));
        assertEquals("شبكة النور", new NameStore(naming).read());
        assertTrue(requestsSeen("PUT /tenant/profile"));
        // With the name stored, the launcher moves on to the role step.
        assertEquals(DeviceRolePickerActivity.class.getName(), start());
    }

    @Test
    public void aPickedRoleLeadsToTheHome() {
        signIn();
        // A stored name lets the launcher skip the naming screen.
        new NameStore(RuntimeEnvironment.getApplication()).save("شبكة النور");
        assertEquals(DeviceRolePickerActivity.class.getName(), start());
        DeviceRolePickerActivity picker = Robolectric.buildActivity(DeviceRolePickerActivity.class).setup().get();
        picker.findViewById(R.id.choice_manage_only).performClick();
        assertEquals(MainActivity.class.getName(), next(picker));
        assertEquals(RoleRecord.MANAGE_ONLY, new RoleStore(picker).getRole());
        // With a role stored, the launcher goes to the home.
        assertEquals(DashboardActivity.class.getName(), start());
    }

    @Test
    public void theHomeOffersTheOpenSetupStep() throws Exception {
        signIn();
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The card shows only once the home has loaded, so the wait comes before the click.
        waitFor(() -> home.tourCard.getVisibility() == View.VISIBLE);
        home.findViewById(R.id.dashboard_tour_start).performClick();
        Intent tour = shadowOf(home).getNextStartedActivity();
        assertEquals(InventoryActivity.class.getName(), tour.getComponent().getClassName());
        assertEquals("PLAN", tour.getStringExtra("kart.tour.step"));
    }

    /** Whether the stand-in got this request so far in the test. */
    private boolean requestsSeen(String request) {
        // Each read of requests() is merged into seen, so a request stays found after later reads
        // of the log.
        seen.addAll(requests());
        return seen.contains(request);
    }

    /**
     * Grows for the whole test and is never cleared; JUnit gives each test a fresh instance.
     */
    private final Set<String> seen = new HashSet<>();
}
