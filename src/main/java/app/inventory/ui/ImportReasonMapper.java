/*
 * Acts as one of two callbacks bound to an InventoryActivity, chosen by the kind given at
 * construction. Kind 0 takes an import reason code string and returns display text. Any other kind
 * takes a CallbackEvent, shows a fixed message through the activity and returns Unit. Both
 * branches cast the argument without an instanceof test, so the wrong type for the kind throws
 * ClassCastException, and a null argument fails the not-null check.
 */
package app.inventory.ui;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.inventory.InventoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.CallbackEvent;

public final class ImportReasonMapper implements Function1 {
    public final int kind;
    public final InventoryActivity activity;

    public ImportReasonMapper(InventoryActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        InventoryActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    String reason = (String) o;
                    // A null reason throws here, naming the parameter reason, before any lookup
                    // happens.
                    Intrinsics.checkNotNullParameter(reason, "reason");
                    activity.getClass();
                    // Known reason codes become localized text; anything else is shown as sent.
                    switch (reason) {
                        // Matching is exact and case-sensitive. For example, bad_price maps to the
                        // import_reason_bad_price string, while BAD_PRICE or a value with trailing
                        // spaces falls to the default and is returned untouched.
                        case "duplicate_in_file":
                            reason = activity.getString(R.string.import_reason_duplicate_in_file);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "duplicate_in_stock":
                            reason = activity.getString(R.string.import_reason_duplicate_in_stock);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "bad_pin":
                            reason = activity.getString(R.string.import_reason_bad_pin);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "archived_package":
                            reason = activity.getString(R.string.import_reason_archived_package);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "bad_columns":
                            reason = activity.getString(R.string.import_reason_bad_columns);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "unknown_package":
                            reason = activity.getString(R.string.import_reason_unknown_package);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "bad_price":
                            reason = activity.getString(R.string.import_reason_bad_price);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        default:
                            break;
                    }
                    // The result is always a String, either the localized text or the original
                    // code.
                    return reason;
                }
            default:
                {
                    CallbackEvent event = (CallbackEvent) o;
                    // The event's contents are never read. Only its non-null presence matters, and
                    // every event produces the same inventory_event_message text.
                    Intrinsics.checkNotNullParameter(event, "it");
                    String message = activity.getString(R.string.inventory_event_message);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    activity.showMessage(message);
                    return Unit.INSTANCE;
                }
        }
    }
}
