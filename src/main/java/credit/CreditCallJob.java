package credit;

import app.session2.AuthResult;
import app.session2.StateProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Runs one of CreditController's calls through the session on the IO dispatcher and hands the
 * outcome back to the controller on the main thread, with the step it belongs to.
 */
public final class CreditCallJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CreditController controller;
    public final StateProvider call;
    public final int step;
    public int label;

    public CreditCallJob(CreditController controller, StateProvider call, int step, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.call = call;
        this.step = step;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CreditCallJob) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CreditCallJob(this.controller, this.call, this.step, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                this.label = 1;
                Function2 io = (scope, completion) -> controller.isolator.restoreSession(call);
                result = BuildersKt.withContext(Dispatchers.getIO(), io, this);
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
        controller.onResult(step, (AuthResult) result);
        return Unit.INSTANCE;
    }
}
