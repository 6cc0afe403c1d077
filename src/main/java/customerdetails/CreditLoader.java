package customerdetails;

import com.pelmetia.tenant.customers.CreditAccountResponse;
import com.pelmetia.tenant.customers.CustomerDetailsActivity;

import app.session2.AuthResult;
import app.session2.Marker;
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
 * Loads the customer's credit account on the IO dispatcher (through the session, StoreCallback
 * mode 2) and shows it on the main thread; no account shows the enable card. Other failures leave
 * the screen as it is, since the status line belongs to the purchases load.
 */
public final class CreditLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CustomerDetailsActivity activity;
    public int label;

    public CreditLoader(CustomerDetailsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CreditLoader) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CreditLoader(this.activity, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                Function2 call = (scope, completion) -> activity.isolator.restoreSession(new StoreCallback(activity, 2));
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
            CustomerDetailsActivity.showCreditAccount(activity, (CreditAccountResponse) ((SessionSuccess) outcome).payload);
        } else if (outcome == Marker.SECOND) {
            CustomerDetailsActivity.redirectToLogin(activity);
        }
        return Unit.INSTANCE;
    }
}
