/*
 * Drives the app as a scripted walk-through: the launcher is built under Robolectric, each step of
 * the steps property acts on the open dialog or the current screen, and settle then runs the
 * looper, follows started and finished activities, and prints the visible texts. The fields
 * screen, below and phone carry state from step to step: the current activity, the stack under it
 * and the last typed phone. Targets are looked up by find, which tries an id name and then a shown
 * text, searching the dialog before the screen. Taps go through click, which climbs to a clickable
 * parent or to the list a row belongs to.
 */
package com.pelmetia.tenant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import app.session.SessionStore;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the launcher under Robolectric against the API stand-ins and prints what
 * each screen shows, and the dialog over it. -Dsteps="type TARGET TEXT; click TARGET; back; ..."
 * acts on the dialog first, then the screen; a target is an id name or a shown text. {code} in a
 * text is the login code the stand-in issued for the phone typed last; "sale PHONE" is a sale to
 * that customer made outside the app.
 */
public class StartApp extends AppTestBase {
    /**
     * The activity that steps act on and that settle prints; settle replaces it whenever a screen
     * is started or finished.
     */
    private Activity screen;
    /**
     * Activities under screen, newest on top; one is popped when screen finishes, and the stack is
     * emptied by a clear-task start.
     */
    private final Deque<Activity> below = new ArrayDeque<>();
    /**
     * Last text typed into a target whose name contains phone; it feeds {code} and is the tenant
     * phone passed with a sale.
     */
    private String phone;

    @Test
    public void run() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // An unset property yields one empty step, which is skipped below; a trailing semicolon
        // gives the same empty step.
        for (String step : System.getProperty("steps", "").split(";")) {
            // The limit of 3 keeps spaces in typed text: "type field a b c" splits into type,
            // field and "a b c".
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            // The dialog is looked up before acting, so back and the target search go to a dialog
            // open now, not one this step opens.
            Dialog dialog = dialog();
            if (words[0].equals("back")) {
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    screen.onBackPressed();
                }
            } else if (words[0].equals("sale")) {
                sale(words[1]);
            } else if (words[0].equals("type")) {
                String text = words[2].replace("{code}", String.valueOf(api.lastCodeFor(phone)));
                ((TextView) find(dialog, words[1])).setText(text);
                // Only targets with phone in their name change phone; any other typing keeps the
                // old value.
                phone = words[1].contains("phone") ? text : phone;
            } else {
                // The target is the whole rest of the step, not words[1], so a shown text with
                // spaces works: "click Send code" looks for "Send code".
                click(find(dialog, step.trim().substring(words[0].length()).trim()));
            }
            // Every step is followed by settle, so each action's result is printed before the next
            // step runs.
            settle();
        }
    }

    /**
     * A customer buys a card of the network's first active package through the bot, outside the
     * app, as sales reach a real server.
     */
    private void sale(String customerPhone) throws Exception {
        // Uses the stored session's token, so the package call below runs as the tenant signed in
        // on the screen.
        token = new SessionStore(screen).load().sessionToken;
        // Takes the first element of the active list; an empty list makes getJSONObject throw.
        String packageId = new JSONArray(call("GET", "/tenant/packages?status=active", null, null)).getJSONObject(0).getString("id");
        // Here phone is the tenant's typed phone, while the customer is the step's argument.
        api.recordSale(phone, packageId, customerPhone, "bot", "jawali");
    }

    /** The dialog showing over the screen, or null. */
    private static Dialog dialog() {
        // Keeps the last showing dialog in the shadow's list, so the newest dialog still shown
        // wins over older ones.
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown = dialog.isShowing() ? dialog : shown;
        }
        return shown;
    }

    /** The view with that id name, or else the first shown one with that text: in the dialog first. */
    private View find(Dialog dialog, String target) {
        // getIdentifier gives 0 for an unknown name; that skips the id lookup and leaves only the
        // text search.
        int id = screen.getResources().getIdentifier(target, "id", screen.getPackageName());
        // The dialog root comes first, then the screen, so a match in the dialog hides one behind
        // it.
        View[] roots = dialog == null ? new View[] {screen.getWindow().getDecorView()}
                : new View[] {dialog.getWindow().getDecorView(), screen.getWindow().getDecorView()};
        for (View root : roots) {
            View found = id != 0 ? root.findViewById(id) : null;
            // Within one root, an id match wins over a text match.
            found = found != null ? found : withText(root, target);
            if (found != null) {
                return found;
            }
        }
        // The exception leaves run and fails the test, so later steps do not run.
        throw new IllegalArgumentException("nothing shown is " + target);
    }

    private static View withText(View view, String text) {
        // A hidden view and everything under it are skipped, so only visible text can be a target.
        if (!view.isShown()) {
            return null;
        }
        // The whole shown text must match exactly; for an empty field that text is its hint.
        if (view instanceof TextView && shown((TextView) view).equals(text)) {
            return view;
        }
        // Search is depth first with children in order, so the first visible match in layout order
        // is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the view or its nearest clickable parent; an item of a list is clicked through its list. */
    private static void click(View view) {
        // Walks up from the view itself and stops where the parent is not a View, such as at the
        // window's root.
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            // A child of an AdapterView is clicked as an item at its position, which reaches the
            // list's item listener instead of the row's own click.
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            // The first clickable view on the way up takes the click, so a text inside a clickable
            // row clicks the row.
            if (target.isClickable()) {
                target.performClick();
                return;
            }
        }
        // With no clickable ancestor and no list, the original view is clicked anyway.
        view.performClick();
    }

    /**
     * Lets the app work (its calls run on other threads), follows the screens it opens and back to
     * the one below a finished screen, then prints the last and the dialog over it.
     */
    private void settle() throws Exception {
        // Ends after 10 rounds in a row with no screen change; each change resets the count, so a
        // chain of screens is followed to its end, and each quiet round costs 200 ms of looper
        // time.
        for (int quiet = 0; quiet < 10; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The real sleep lets work on other threads finish and post back before the next idle.
            Thread.sleep(30);
            // Reading the started intent consumes it, so each start is followed only once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Intents without a component are not followed.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // A clear-task start drops every screen below; otherwise the current screen is
                // kept underneath unless it is finishing.
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    below.clear();
                } else if (!screen.isFinishing()) {
                    below.push(screen);
                }
                // The new screen is built with the started intent so its extras reach it.
                screen = Robolectric.buildActivity(type, next).setup().get();
                quiet = 0;
            } else if (screen.isFinishing() && !below.isEmpty()) {
                screen = below.pop();
                quiet = 0;
            }
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** The text, or the hint of an empty field. */
    private static String shown(TextView text) {
        // Only an empty EditText with a hint shows the hint; any other empty TextView gives an
        // empty string.
        return text instanceof EditText && text.length() == 0 && text.getHint() != null ? text.getHint().toString() : text.getText().toString();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A prefix such as "[status] " is added when the view has an id, and nothing is added
            // otherwise.
            String id = view.getId() == View.NO_ID ? "" : "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
            // An empty field's hint is wrapped in parentheses, which sets it apart from typed
            // text.
            String shown = text instanceof EditText && text.length() == 0 ? "(" + shown(text) + ")" : shown(text);
            // Skips empty texts, and also an empty field with no hint, whose wrapped form is ().
            if (!shown.isEmpty() && !shown.equals("()")) {
                System.out.println("  " + id + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
