package app.session2;

public final class WalletFinder {
    /** Returns the wallet kind whose wire name equals {@code wire}, or null when none does. */
    public static WalletKind findByWire(String wire) {
        java.util.Iterator<WalletKind> iterator = WalletKind.entries.iterator();
        while (iterator.hasNext()) {
            WalletKind kind = iterator.next();
            // The scan is linear and the first match wins. A null wire never matches, so it yields
            // null.
            if (kind.wire.equals(wire)) {
                return kind;
            }
        }
        return null;
    }
}
