package customerdetails;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.customers.CustomerDetailsActivity;
import com.pelmetia.tenant.customers.CustomerPurchasesResponse;

import app.session.ErrorMessages;
import app.session2.AuthResult;
import app.session2.Marker;
import app.session2.OtherFailure;
import app.session2.SessionSuccess;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Loads the customer's purchases on the IO dispatcher (through the session, StoreCallback mode 1)
 * and shows the outcome on the main thread: the list, the login screen when the session has
 * ended, or an error in the status line.
 */
public final class PurchasesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CustomerDetailsActivity activity;
    public int label;

    public PurchasesLoader(CustomerDetailsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PurchasesLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PurchasesLoader(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                Function2 call = (scope, completion) -> activity.isolator.restoreSession(new StoreCallback(activity, 1));
                result = BuildersKt.withContext(Dispatchers.getIO(), call, this);
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                result = obj;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        AuthResult outcome = (AuthResult) result;
        if (outcome instanceof SessionSuccess) {
            CustomerDetailsActivity.showPurchases(activity, (CustomerPurchasesResponse) ((SessionSuccess) outcome).payload);
        } else if (outcome == Marker.SECOND) {
            CustomerDetailsActivity.redirectToLogin(activity);
        } else if (outcome instanceof OtherFailure) {
            CustomerDetailsActivity.showStatusError(activity, ErrorMessages.errorMessage(((OtherFailure) outcome).code, null, null));
        } else if (outcome == Marker.THIRD) {
            CustomerDetailsActivity.showStatusError(activity, activity.getString(R.string.customer_error_network));
        } else {
            CustomerDetailsActivity.showStatusError(activity, activity.getString(R.string.customer_error_generic));
        }
        return Unit.INSTANCE;
    }
}
