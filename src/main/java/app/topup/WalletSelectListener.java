/*
 * Click handler bound to one position in a wallet list. It passes that index and the list to
 * activity.selectWallet, the same call PackageSelectListener makes with index 0.
 */
package app.topup;

import android.view.View;

import com.pelmetia.tenant.core.CatalogWalletOut;
import com.pelmetia.tenant.topup.TopupActivity;

import java.util.List;

/**
 * A wallet button of the top-up transfer pane: selects its wallet.
 */
public final class WalletSelectListener implements View.OnClickListener {
    public final TopupActivity activity;
    /**
     * The list is kept with the index, so the index is always read against the list it was built
     * with.
     */
    public final List<CatalogWalletOut> wallets;
    public final int index;

    public WalletSelectListener(TopupActivity activity, List<CatalogWalletOut> wallets, int index) {
        this.activity = activity;
        this.wallets = wallets;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.selectWallet(index, wallets);
    }
}
