package com.pelmetia.tenant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): runs the launcher under Robolectric against the API stand-ins and prints what
 * each screen shows. -Dsteps="type ID TEXT; click ID; ..." acts on views by their id name; {code}
 * in a text is the login code the stand-in issued for the phone typed last.
 */
public class StartApp extends AppTestBase {
    private Activity screen;
    private String phone;

    @Test
    public void run() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        for (String step : System.getProperty("steps", "").split(";")) {
            String[] words = step.trim().split(" ", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + step.trim());
            View view = screen.findViewById(screen.getResources().getIdentifier(words[1], "id", screen.getPackageName()));
            if (words[0].equals("type")) {
                String text = words[2].replace("{code}", String.valueOf(api.lastCodeFor(phone)));
                ((TextView) view).setText(text);
                phone = words[1].contains("phone") ? text : phone;
            } else {
                view.performClick();
            }
            settle();
        }
    }

    /** Lets the app work (its calls run on other threads), follows the screens it opens, prints the last. */
    private void settle() throws Exception {
        for (int quiet = 0; quiet < 10; quiet++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                quiet = 0;
            }
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() == View.NO_ID ? "" : "[" + view.getResources().getResourceEntryName(view.getId()) + "] ";
            String shown = text instanceof EditText && text.length() == 0 ? "(" + text.getHint() + ")" : text.getText().toString();
            if (!shown.isEmpty()) {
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
