/*
 * Click handler for one catalog row. It copies the package's id, name and price onto the activity,
 * clears old messages, shows the transfer pane and selects wallet 0 from
 * LoadCatalogCoroutine.wallets, which is the same list WalletSelectListener indexes into.
 */
package app.topup;

import android.view.View;

import com.pelmetia.tenant.core.CatalogPackageOut;
import com.pelmetia.tenant.topup.TopupActivity;

import app.ui.ViewUtils;

/**
 * A package row of the top-up catalog: selects the package and opens the transfer pane with the
 * first owner wallet selected.
 */
public final class PackageSelectListener implements View.OnClickListener {
    public final TopupActivity activity;
    public final CatalogPackageOut item;

    public PackageSelectListener(TopupActivity activity, CatalogPackageOut item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        activity.selectedPackageId = item.id;
        activity.selectedPackageName = item.name;
        activity.selectedAmount = item.priceHalalas;
        // A message left from an earlier transfer is not shown for the new package.
        ViewUtils.hideStatus(activity.transferStatus);
        ViewUtils.hideStatus(activity.statusView);
        activity.showPane(activity.transferPane);
        // Index 0 needs a non-empty list; showCatalog builds rows only when wallets(catalog) is
        // not empty.
        activity.selectWallet(0, LoadCatalogCoroutine.wallets(activity.catalog));
    }
}
