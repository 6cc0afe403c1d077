/*
 * Wraps the fetched wallet's WalletOut, so callers can match this reply by type.
 */
package app.result;

import com.pelmetia.tenant.core.WalletOut;

/**
 * One wallet fetched by id, SecondaryResponseMapper kind 3.
 */
public final class WalletFound extends ApiResult {
    public final WalletOut wallet;

    public WalletFound(WalletOut wallet) {
        this.wallet = wallet;
    }
}
