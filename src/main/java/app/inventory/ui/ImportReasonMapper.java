package app.inventory.ui;

import com.pelmetia.tenant.inventory.InventoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.CallbackEvent;

/**
 * Kind 0 turns an import rejection reason code into display text. Any other kind reports a
 * callback event as a fixed message.
 */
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
                    // A null reason throws here, before the lookup.
                    Intrinsics.checkNotNullParameter(reason, "reason");
                    activity.getClass();
                    // Known reason codes become localized text; anything else is shown as sent.
                    switch (reason) {
                        // Matching is exact and case-sensitive, so a code that differs only in
                        // case is not translated.
                        case "duplicate_in_file":
                            reason = activity.getString(2131624285);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "duplicate_in_stock":
                            reason = activity.getString(2131624286);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "bad_pin":
                            reason = activity.getString(2131624284);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "archived_package":
                            reason = activity.getString(2131624282);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "bad_columns":
                            reason = activity.getString(2131624283);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "unknown_package":
                            reason = activity.getString(2131624287);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        case "bad_price":
                            reason = activity.getString(2131624118);
                            Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                            break;
                        default:
                            break;
                    }
                    return reason;
                }
            default:
                {
                    // The event's content is never read, so every event produces the same message.
                    CallbackEvent event = (CallbackEvent) o;
                    Intrinsics.checkNotNullParameter(event, "it");
                    String message = activity.getString(2131624459);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    activity.showMessage(message);
                    // Returns Unit, unlike kind 0, which returns the text.
                    return Unit.INSTANCE;
                }
        }
    }
}
