/*
 * Turns a list of wallets into one KindChoice per entry of the fixed kinds list, in that list's
 * order. A kind is flagged when any wallet of that kind has the status "active".
 */
package app.session2;

import com.pelmetia.tenant.core.WalletOut;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class KindChoices {

    /**
     * The order of this list sets the order of the choices that buildChoices returns.
     */
    public static final List<String> kinds = kotlin.collections.CollectionsKt.listOf(new String[]{"jib", "jawali", "cash", "mfloos", "shilling"});

    /** One choice per known kind, flagged when the list holds an active wallet of that kind. */
    public static ArrayList<KindChoice> buildChoices(List<WalletOut> wallets) {
        // Sized to the five kinds. For example, wallets {cash, active} and {jib, disabled} give
        // cash flagged and jib plus the other three unflagged. Wallets whose kind is not in the
        // list are ignored, and an empty list flags nothing.
        ArrayList<KindChoice> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(kinds, 10));
        for (String kind : kinds) {
            String label = WalletKinds.kindLabel(kind);
            boolean alreadyActive = false;
            if (!wallets.isEmpty()) {
                for (WalletOut wallet : wallets) {
                    // Both checks are null-safe, so a wallet with a null kind or status never
                    // matches. The first match ends the scan, so duplicates change nothing.
                    if (Intrinsics.areEqual(wallet.kind, kind) && Intrinsics.areEqual(wallet.status, "active")) {
                        alreadyActive = true;
                        break;
                    }
                }
            }
            list.add(new KindChoice(kind, label, alreadyActive));
        }
        return list;
    }
}
