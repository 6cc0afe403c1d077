/*
 * Callback keyed by mode that takes an error message. invoke switches on mode and returns Unit, so
 * it fits where Kotlin expects a String-to-Unit function.
 */
package callbacks;

import com.pelmetia.tenant.customers.CustomerDetailsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A callback that receives an error message. Mode 28 shows it in the customer screen's status
 * line (CustomerDetailsActivity.showStatusError).
 */
public final class ErrorCallback implements Function1<String, Unit> {
    public final int mode;
    public final CustomerDetailsActivity activity;

    public ErrorCallback(int mode, CustomerDetailsActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Unit invoke(String message) {
        switch (mode) {
            case 28:
                CustomerDetailsActivity.showStatusError(activity, message);
                break;
            // Every mode other than 28 ignores the message.
            default:
                break;
        }
        // Unit is returned for every mode.
        return Unit.INSTANCE;
    }
}
