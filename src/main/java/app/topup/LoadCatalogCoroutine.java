/*
 * Loads the catalog for the top-up screen. ioCall runs a TopupRequest in mode 0 through
 * SessionManager.restoreSession, and onResult sends the AuthResult to showCatalog, the login
 * screen or showError. showCatalog and showError both reset the shared views (packagesContainer,
 * notReadyBox, the empty box and the status lines) before drawing, so a reload never leaves rows
 * or boxes from an earlier load. PackageSelectListener also uses wallets to get the wallet list
 * for the transfer pane.
 */
package app.topup;

import app.util.IoThenMainCoroutine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.CatalogPackageOut;
import com.pelmetia.tenant.core.CatalogWalletOut;
import com.pelmetia.tenant.core.TopupCatalogOut;
import com.pelmetia.tenant.topup.TopupActivity;

import java.util.Collections;
import java.util.List;

import app.session.ErrorMessages;
import app.session2.AuthResult;
import app.session2.Marker;
import app.session2.OtherFailure;
import app.session2.SessionSuccess;
import app.ui.ViewUtils;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Loads the top-up catalog on the IO dispatcher (TopupRequest mode 0) and shows it on the main
 * thread: one row per package, the not-ready note when the owner has no wallet to pay into, the
 * empty box when there are no packages, or the error with a retry button.
 */
public final class LoadCatalogCoroutine extends IoThenMainCoroutine {
    public final TopupActivity activity;

    public LoadCatalogCoroutine(TopupActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadCatalogCoroutine(this.activity, completion);
    }

    @Override
    protected final Function2 ioCall() {
        // Mode 0 does not use the id, so null is passed.
        return (scope, completion) -> activity.sessionManager.restoreSession(new TopupRequest(activity, 0, null));
    }

    @Override
    protected final void onResult(Object result) {
        AuthResult outcome = (AuthResult) result;
        // Order of the checks: SessionSuccess, then NO_SESSION, then OtherFailure, then
        // NETWORK_ERROR; any other outcome gets the generic message.
        if (outcome instanceof SessionSuccess) {
            showCatalog(activity, (TopupCatalogOut) ((SessionSuccess) outcome).payload);
        } else if (outcome == Marker.NO_SESSION) {
            activity.goToLogin();
        } else if (outcome instanceof OtherFailure) {
            showError(activity, ErrorMessages.errorMessage(((OtherFailure) outcome).code, null, null));
        } else if (outcome == Marker.NETWORK_ERROR) {
            showError(activity, activity.getString(R.string.customer_error_network));
        } else {
            showError(activity, activity.getString(R.string.customer_error_generic));
        }
    }

    /** The owner wallets to pay into: the list, or else the single owner wallet, or none. */
    public static List<CatalogWalletOut> wallets(TopupCatalogOut catalog) {
        // A null catalog gives an empty list instead of throwing.
        if (catalog == null) {
            return Collections.emptyList();
        }
        // The list wins when it is not empty. Example: two ownerWallets plus an ownerWallet give
        // the two-item list; no ownerWallets and an ownerWallet give a one-item list.
        if (!catalog.ownerWallets.isEmpty()) {
            return catalog.ownerWallets;
        }
        if (catalog.ownerWallet != null) {
            return Collections.singletonList(catalog.ownerWallet);
        }
        return Collections.emptyList();
    }

    public static void showCatalog(TopupActivity activity, TopupCatalogOut catalog) {
        // The catalog is kept on the activity, so PackageSelectListener can later read its
        // wallets.
        activity.catalog = catalog;
        activity.packagesContainer.removeAllViews();
        activity.notReadyBox.setVisibility(View.GONE);
        activity.emptyBox.setVisibility(View.GONE);
        ViewUtils.hideStatus(activity.listStatus);
        // With no wallet to pay into, no package rows are built even when the catalog has
        // packages; the not-ready check comes before the empty check.
        if (wallets(catalog).isEmpty()) {
            activity.showNotReady(R.string.topup_not_ready);
            return;
        }
        if (catalog.packages.isEmpty()) {
            // The status may still show an earlier load error.
            ViewUtils.resetStatus(activity.emptyStatus);
            ViewUtils.setStatus(activity.emptyStatus, activity.getString(R.string.topup_empty_status), false);
            // The empty texts must be made visible again because showError hides them in the same
            // box.
            activity.emptyIcon.setVisibility(View.VISIBLE);
            activity.emptyMessage.setVisibility(View.VISIBLE);
            activity.emptyHint.setVisibility(View.VISIBLE);
            // Same listener code as showError's retry, so this button also loads the catalog
            // again.
            activity.emptyRetry.setOnClickListener(new TopupClickListener(activity, 4));
            activity.emptyBox.setVisibility(View.VISIBLE);
            return;
        }
        // Each row is at least the touch-target height from resources, so the button stays tall
        // enough even with short text.
        int minHeight = activity.getResources().getDimensionPixelSize(R.dimen.tenant_touch_target);
        for (Object element : catalog.packages) {
            CatalogPackageOut item = (CatalogPackageOut) element;
            Button row = new Button(activity);
            row.setText(activity.getString(R.string.topup_package_row, item.name, item.priceDisplay));
            row.setMinHeight(minHeight);
            // Each row's listener keeps its own package item, so a tap selects the package of that
            // row.
            row.setOnClickListener(new PackageSelectListener(activity, item));
            activity.packagesContainer.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        activity.setPackagesEnabled(false);
    }

    /** The error replaces the empty box's texts, and its retry button loads the catalog again. */
    public static void showError(TopupActivity activity, String message) {
        ViewUtils.hideStatus(activity.listStatus);
        activity.packagesContainer.removeAllViews();
        activity.notReadyBox.setVisibility(View.GONE);
        // Hiding the empty texts keeps the box from saying there are no packages while it shows an
        // error.
        activity.emptyIcon.setVisibility(View.GONE);
        activity.emptyMessage.setVisibility(View.GONE);
        activity.emptyHint.setVisibility(View.GONE);
        activity.emptyRetry.setOnClickListener(new TopupClickListener(activity, 4));
        activity.emptyBox.setVisibility(View.VISIBLE);
        TopupActivity.showStatusText(activity.emptyStatus, message);
    }
}
