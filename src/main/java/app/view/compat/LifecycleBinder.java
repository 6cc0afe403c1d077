/*
 * Pairs a lifecycle with an observer and registers the observer in the constructor, so creating
 * the binder starts event delivery.
 */
package app.view.compat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleBinder {
    public final Lifecycle lifecycle;
    public LifecycleEventObserver observer;

    public LifecycleBinder(Lifecycle lifecycle, LifecycleEventObserver observer) {
        this.lifecycle = lifecycle;
        this.observer = observer;
        lifecycle.addObserver(observer);
    }
}
