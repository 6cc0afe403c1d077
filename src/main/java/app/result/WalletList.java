/*
 * Holds the wallet list as a raw List in one final field.
 */
package app.result;

import java.util.List;

/**
 * The wallet list, ResponseMapper kind 10.
 */
public final class WalletList extends ApiResult {
    public final List wallets;

    public WalletList(List wallets) {
        this.wallets = wallets;
    }
}
