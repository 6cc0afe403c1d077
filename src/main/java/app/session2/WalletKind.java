/*
 * Supported wallet kinds, each paired with its lowercase wire name. entries is an unmodifiable
 * list of every kind in declaration order.
 */
package app.session2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The wallet kinds whose payment messages the app reads, by their wire names (WalletKinds.walletKinds).
 */
public enum WalletKind {
    JIB("jib"),
    JAWALI("jawali"),
    CASH("cash"),
    MFLOOS("mfloos"),
    SHILLING("shilling");

    public static final List<WalletKind> entries = Collections.unmodifiableList(Arrays.asList(values()));

    /**
     * Here each wire name differs from name() only in case.
     */
    public final String wire;

    WalletKind(String wire) {
        this.wire = wire;
    }
}
