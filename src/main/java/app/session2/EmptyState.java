/*
 * Three shared EmptyState instances that carry no data, so callers tell them apart by comparing
 * against these constants.
 */
package app.session2;

import state.ScreenState;

public final class EmptyState extends ScreenState {
    public EmptyState() { super(0); }
    public static final EmptyState SESSION_ERROR = new EmptyState();
    public static final EmptyState GENERIC_ERROR = new EmptyState();
    public static final EmptyState NETWORK_ERROR = new EmptyState();
}
