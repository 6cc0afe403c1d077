/*
 * Wraps the WalletOut of a changed wallet; one type covers every reply that returns a wallet.
 */
package app.result;

import com.pelmetia.tenant.core.WalletOut;

/**
 * A created, updated, enabled or disabled wallet, ResponseMapper kind 28 and SecondaryResponseMapper kinds 1, 2, 5.
 */
public final class WalletSaved extends ApiResult {
    public final WalletOut wallet;

    public WalletSaved(WalletOut wallet) {
        this.wallet = wallet;
    }
}
