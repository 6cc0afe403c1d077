/*
 * Adapts one of four view accessibility attributes to the generic AccessibilityProperty get, set
 * and compare calls, choosing the attribute by kind. Kind 0 is screen-reader focusable, 1 is pane
 * title, 2 is state description, and any other value is accessibility heading. The constructor
 * fills the inherited tag key, value type, content-change type and minimum SDK fields. The same
 * kind switch appears in getValue, setValue and valuesDiffer, so all three must change together.
 */
package app.view.compat;

import android.text.TextUtils;
import android.view.View;

import accessibility.AccessibilityProperty;

public final class AccessibilityPropertyAdapter extends AccessibilityProperty {
    public final int kind;

    public AccessibilityPropertyAdapter(int tagKey, Class type, int contentChangeType, int minSdk, int kind) {
        super(0);
        this.kind = kind;
        this.tagKey = tagKey;
        this.type = type;
        this.contentChangeType = contentChangeType;
        this.minSdk = minSdk;
    }

    @Override // accessibility.AccessibilityProperty
    public final Object getValue(View view) {
        int kind = this.kind;
        if (kind == 0) {
            return AccessibilityCompat.isScreenReaderFocusable(view);
        }
        if (kind != 1) {
            if (kind != 2) {
                return AccessibilityCompat.isAccessibilityHeading(view);
            }
            return StateDescriptionCompat.getStateDescription(view);
        }
        return AccessibilityCompat.getAccessibilityPaneTitle(view);
    }

    @Override // accessibility.AccessibilityProperty
    public final void setValue(View view, Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // The value must be a CharSequence or null here; any other type throws
                // ClassCastException.
                AccessibilityCompat.setAccessibilityPaneTitle(view, (CharSequence) value);
                return;
            } else if (kind != 2) {
                // Boolean kinds expect a Boolean value, and any other type fails the cast.
                AccessibilityCompat.setAccessibilityHeading(view, (Boolean) value);
                return;
            } else {
                StateDescriptionCompat.setStateDescription(view, (CharSequence) value);
                return;
            }
        }
        AccessibilityCompat.setScreenReaderFocusable(view, (Boolean) value);
    }

    @Override // accessibility.AccessibilityProperty
    public final boolean valuesDiffer(Object oldValue, Object newValue) {
        int kind = this.kind;
        if (kind == 0) {
            Boolean oldFocusable = (Boolean) oldValue;
            Boolean newFocusable = (Boolean) newValue;
            // Null counts as false, so null against FALSE is no change, while null against TRUE is
            // a change.
            return ((oldFocusable == null || !oldFocusable.booleanValue()) ? 0 : 1) != ((newFocusable == null || !newFocusable.booleanValue()) ? 0 : 1);
        }
        if (kind != 1) {
            if (kind == 2) {
                // TextUtils.equals treats two nulls as equal and reports a difference when only
                // one side is null.
                return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
            }
            Boolean oldHeading = (Boolean) oldValue;
            Boolean newHeading = (Boolean) newValue;
            return ((oldHeading == null || !oldHeading.booleanValue()) ? 0 : 1) != ((newHeading == null || !newHeading.booleanValue()) ? 0 : 1);
        }
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }
}
