/*
 * Static helpers shared by the screens, where the status-line methods build on the accessibility
 * ones. setStatus sets the live region before the text, so the new message is read with the right
 * urgency, and hideStatus builds on resetStatus, which clears accessibility focus before emptying
 * the text. post runs an action later on the main looper, and mergeEntries builds the mixed list
 * of plan and card rows. The methods touch views, so callers must be on the main thread; post is
 * the exception because it schedules its action onto that thread.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.CardCategorySummary;
import com.pelmetia.tenant.core.PlanOut;
import com.pelmetia.tenant.ui.BottomNavView;

import java.util.ArrayList;
import java.util.List;

import app.dashboard.BottomNavItem;
import app.session2.PlanItem;
import app.session2.PlanSummaryItem;
import app.session2.SummaryItem;
import nav.NavSelectListener;

import kotlin.jvm.functions.Function0;

/**
 * View helpers the screens share: status lines, accessibility (live regions, announcements,
 * accessibility focus), deferred actions and the bottom navigation.
 * <p>
 * A status line is a TextView that shows one message at a time. Its live region is polite for
 * normal messages and assertive ("obtrusive") for errors and warnings; errors are in the error
 * colour, other messages in the default colour.
 * <p>
 * The class stays open for subclasses (the price split results in app.plan extend it).
 */
public abstract class ViewUtils {
    /** How long a deferred action waits, so the message shown just before it can be read. */
    public static final long DEFERRED_DELAY_MS = 1500L;

    protected ViewUtils() {
    }

    // ---- live regions ----

    /** Makes view a polite live region, or an assertive one when obtrusive. */
    public static void setLiveRegion(View view, boolean obtrusive) {
        // Example: obtrusive true gives ASSERTIVE, which interrupts current speech; false gives
        // POLITE, which waits for a pause.
        ViewCompat.setAccessibilityLiveRegion(view, obtrusive
                ? ViewCompat.ACCESSIBILITY_LIVE_REGION_ASSERTIVE
                : ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
    }

    // ---- announcements ----

    /** Has the accessibility service speak text. */
    public static void announce(View view, CharSequence text) {
        view.announceForAccessibility(text);
    }

    /** Speaks the text view's message only when obtrusive; a polite message is left to the live region. */
    public static void announceStatus(TextView view, boolean obtrusive) {
        if (obtrusive) {
            announce(view, view.getText());
        }
    }

    // ---- accessibility focus ----

    /** Moves accessibility focus to view, so the accessibility service reads it. */
    public static void requestAccessibilityFocus(View view) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    /** Takes accessibility focus off view, so an old message is not left focused. */
    public static void clearAccessibilityState(View view) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
    }

    /** ViewCompat.setStateDescription; null removes it. */
    public static void setStateDescription(View view, CharSequence description) {
        ViewCompat.setStateDescription(view, description);
    }

    // ---- status lines ----

    /** The status line's start: hidden and empty, with a polite (or, when obtrusive, assertive) live region. */
    public static void setupStatus(TextView view, boolean obtrusive) {
        // Call this once when the line is built; setStatus later sets the live region again for
        // each message.
        setLiveRegion(view, obtrusive);
        view.setText("");
        view.setVisibility(View.GONE);
    }

    /**
     * Shows message on the status line: in the error colour with an assertive live region when
     * isError, else in the default colour with a polite one.
     */
    public static void setStatus(TextView view, CharSequence message, boolean isError) {
        // The live region is set before setText, so the change is announced with this message's
        // urgency and not the previous one's.
        setLiveRegion(view, isError);
        view.setTextColor(ContextCompat.getColor(view.getContext(), isError ? R.color.status_error_text : R.color.status_default_text));
        view.setText(message);
        // VISIBLE comes last, so a line hidden by hideStatus shows again only after its new text
        // and colour are set.
        view.setVisibility(View.VISIBLE);
    }

    /** Empties the status line and takes accessibility focus off it; it stays where it is on screen. */
    public static void resetStatus(TextView view) {
        // Focus is cleared before the text is emptied, so no accessibility focus stays on a blank
        // line.
        clearAccessibilityState(view);
        view.setText("");
    }

    /** Empties the status line and hides it. */
    public static void hideStatus(TextView view) {
        resetStatus(view);
        // GONE also frees the line's space in the layout, while resetStatus alone leaves the line
        // in place.
        view.setVisibility(View.GONE);
    }

    /**
     * Shows text on view. With announce the change is read out through the polite live region;
     * without, the live region is off while the text changes and polite again afterwards.
     */
    public static void setLiveText(TextView view, CharSequence text, boolean announce) {
        if (announce) {
            setLiveRegion(view, false);
            view.setText(text);
        } else {
            // Live region NONE during setText keeps this change from being read; setting POLITE
            // again afterwards lets later changes be read.
            ViewCompat.setAccessibilityLiveRegion(view, ViewCompat.ACCESSIBILITY_LIVE_REGION_NONE);
            view.setText(text);
            setLiveRegion(view, false);
        }
        view.setVisibility(View.VISIBLE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Shows view and fades it in. */
    public static void animateIn(View view) {
        view.setVisibility(View.VISIBLE);
        // Alpha is set to 0 before the animation, so the view does not flash at full opacity; the
        // 200 ms ViewPropertyAnimator starts by itself on the next frame.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(200L);
    }

    // ---- deferred actions ----

    /**
     * Runs action on the main thread after DEFERRED_DELAY_MS, so the message the screen shows just
     * before stays readable first.
     */
    public static void post(Activity activity, final Function0<?> action) {
        // A Handler on the main looper makes the action run on the main thread even when post is
        // called from another thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                action.invoke();
            }
        }, DEFERRED_DELAY_MS);
    }

    // ---- bottom navigation ----

    /** Marks the screen's own section on the bottom bar and hands its taps to listener. */
    public static void setupBottomNav(Activity activity, BottomNavView bottomNav, BottomNavItem current, NavSelectListener listener) {
        bottomNav.setSelectedItem(current);
        bottomNav.setOnItemSelected(listener);
    }

    // ---- inventory rows ----

    /**
     * The inventory list: each plan in order, with the card summary of the same package
     * (summary.packageId == plan.id) when there is one (PlanSummaryItem) or alone (PlanItem), then
     * every card summary no plan claimed (SummaryItem), in order.
     */
    public static List<Object> mergeEntries(List<PlanOut> plans, List<CardCategorySummary> cards) {
        // The copy lets matched summaries be removed without changing the caller's list, so each
        // summary is claimed by at most one plan.
        List<CardCategorySummary> unclaimed = new ArrayList<>(cards);
        List<Object> entries = new ArrayList<>();
        for (PlanOut plan : plans) {
            CardCategorySummary match = null;
            // The first unclaimed summary with this packageId wins; another summary with the same
            // packageId stays unclaimed and becomes a SummaryItem.
            for (CardCategorySummary summary : unclaimed) {
                // Calling equals on plan.id treats a null summary.packageId as no match.
                if (plan.id.equals(summary.packageId)) {
                    match = summary;
                    break;
                }
            }
            if (match != null) {
                // Removing the match stops a later plan with the same id from claiming it again.
                unclaimed.remove(match);
                entries.add(new PlanSummaryItem(plan, match));
            } else {
                entries.add(new PlanItem(plan));
            }
        }
        // Example: plans A and B with cards for B and C give PlanItem(A), PlanSummaryItem(B with
        // B's card), then SummaryItem(C).
        for (CardCategorySummary summary : unclaimed) {
            entries.add(new SummaryItem(summary));
        }
        return entries;
    }
}
