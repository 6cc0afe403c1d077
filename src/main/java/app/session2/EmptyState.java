package app.session2;

import state.ScreenState;

public final class EmptyState extends ScreenState {
    public EmptyState() { super(0); }
    /**
     * These three field-less instances differ only by reference.
     */
    public static final EmptyState FIRST = new EmptyState();
    public static final EmptyState SECOND = new EmptyState();
    public static final EmptyState THIRD = new EmptyState();
}
