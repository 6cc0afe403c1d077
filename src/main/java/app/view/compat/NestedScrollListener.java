/*
 * Callbacks for nested scrolling: start and accept, pre-scroll with the consumed distance written
 * into an array, scroll split into consumed and unconsumed parts, and stop.
 */
package app.view.compat;

import android.view.View;

import androidx.core.widget.NestedScrollView;

public interface NestedScrollListener {
    void onNestedPreScroll(int dx, int dy, int[] consumed, int type);

    void onNestedScrollAccepted(View child, View target, int axes, int type);

    void onStopNestedScroll(View target, int type);

    void onNestedScroll(NestedScrollView target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type);

    boolean onStartNestedScroll(View child, View target, int axes, int type);
}
