/*
 * Accessibility delegate that reports its host view to assistive services under the Button class
 * name.
 */
package actions;

import android.view.View;
import android.widget.Button;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Makes a settings row read as a button.
 */
public final class RowAccessibility extends AccessibilityDelegateCompat {
    public final int mode;

    public RowAccessibility(int mode) {
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The default node info is filled in first, so only the class name is overridden.
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setClassName(Button.class.getName());
    }
}
