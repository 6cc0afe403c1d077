/*
 * Turns the tenant's wallets into one KindSlot per wallet kind and draws those slots as rows in
 * the wallets screen's listContainer. buildSlots picks the wallet shown for each kind and the
 * actions it offers. render inflates one row per slot and fills its text from the slot's shape.
 * bindAction wires each button to a WalletsClickListener whose mode selects the action. render
 * tells disabled from missing by walletId, which buildSlots sets only when a wallet exists.
 */
package app.wallet.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.WalletOut;
import com.pelmetia.tenant.wallets.WalletsActivity;

import app.session2.KindAction;
import app.session2.KindChoices;
import app.session2.KindSlot;
import app.session2.SlotShape;
import app.session2.WalletKinds;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet list: one KindSlot per wallet kind, drawn as one row each in listContainer.
 */
public final class WalletRows {
    private WalletRows() {
    }

    /**
     * One slot per kind of KindChoices.kinds, in that order. An active wallet of the kind offers
     * edit and disable; a disabled one enable and edit; with none the kind can be added.
     */
    public static List<KindSlot> buildSlots(List<WalletOut> wallets) {
        ArrayList<KindSlot> slots = new ArrayList<>();
        for (String kind : KindChoices.kinds) {
            WalletOut wallet = null;
            // With several wallets of one kind, the first one found wins unless a later one is
            // active while the current pick is not; for example, disabled A, then active B, then
            // active C gives B. Wallets whose kind is not in KindChoices.kinds are never picked.
            for (WalletOut candidate : wallets) {
                // An active wallet of the kind wins over a disabled one.
                if (kind.equals(candidate.kind) && (wallet == null || (!isActive(wallet) && isActive(candidate)))) {
                    wallet = candidate;
                }
            }
            String label = WalletKinds.kindLabel(kind);
            if (wallet == null) {
                // No wallet: the only action adds one, and the id, posNumber and displayName are
                // null.
                slots.add(new KindSlot(kind, label, null, false, SlotShape.INACTIVE_EXPLAINER, KindAction.ACTIVATE_NEW, null, null, null));
            } else if (isActive(wallet)) {
                // Active: edit is the primary action and disable the secondary, and the row shows
                // the wallet's details.
                slots.add(new KindSlot(kind, label, wallet.id, true, SlotShape.ACTIVE_DETAIL, KindAction.EDIT, KindAction.DISABLE, wallet.posNumber, wallet.displayName));
            } else {
                // Any status other than active counts as disabled here.
                slots.add(new KindSlot(kind, label, wallet.id, false, SlotShape.INACTIVE_EXPLAINER, KindAction.ENABLE, KindAction.EDIT, wallet.posNumber, wallet.displayName));
            }
        }
        return slots;
    }

    private static boolean isActive(WalletOut wallet) {
        // Only the exact string "active" counts, and a null status is not active.
        return "active".equals(wallet.status);
    }

    /**
     * Replaces the rows of listContainer. A row with a wallet also opens it when tapped.
     */
    public static void render(WalletsActivity activity, List<KindSlot> slots) {
        LinearLayout container = activity.listContainer;
        // The old rows are removed first, so repeated renders do not stack.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (KindSlot slot : slots) {
            // attachToRoot is false because the row is filled first and added at the end.
            View row = inflater.inflate(R.layout.item_wallet_row, container, false);
            ((TextView) row.findViewById(R.id.wallet_row_title)).setText(slot.kindLabel);
            String detail;
            if (slot.shape == SlotShape.ACTIVE_DETAIL) {
                detail = activity.getString(R.string.wallet_row_detail, slot.posNumber, slot.displayName);
            } else {
                // Without ACTIVE_DETAIL, a walletId means a disabled wallet and no walletId means
                // the kind has none.
                detail = activity.getString(slot.walletId != null ? R.string.wallet_row_disabled : R.string.wallet_row_missing);
            }
            ((TextView) row.findViewById(R.id.wallet_row_detail)).setText(detail);
            bindAction(activity, (Button) row.findViewById(R.id.wallet_row_action_primary), slot, slot.primaryAction);
            bindAction(activity, (Button) row.findViewById(R.id.wallet_row_action_secondary), slot, slot.secondaryAction);
            if (slot.walletId != null) {
                // Tapping the whole row uses listener mode 1, which no button uses.
                row.setOnClickListener(new WalletsClickListener(slot, activity, 1));
            }
            container.addView(row);
        }
    }

    /**
     * Labels the button and gives it the WalletsClickListener mode of its action: edit 0, disable
     * 2, enable 3, add 4. Without an action the button is hidden.
     */
    private static void bindAction(WalletsActivity activity, Button button, KindSlot slot, KindAction action) {
        if (action == null) {
            // GONE rather than INVISIBLE, so the unused button takes no space.
            button.setVisibility(View.GONE);
            return;
        }
        int text;
        int mode;
        if (action == KindAction.EDIT) {
            text = R.string.wallet_row_edit;
            mode = 0;
        } else if (action == KindAction.DISABLE) {
            text = R.string.wallet_row_disable;
            mode = 2;
        } else if (action == KindAction.ENABLE) {
            text = R.string.wallet_row_enable;
            mode = 3;
        } else {
            // ACTIVATE_NEW, and any other action, is treated as add.
            text = R.string.wallet_row_add;
            mode = 4;
        }
        button.setText(text);
        button.setOnClickListener(new WalletsClickListener(activity, slot, mode));
    }
}
