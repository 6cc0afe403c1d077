/*
 * Runs one subclass-supplied call on the IO dispatcher, then passes its result to the subclass
 * back on the dispatcher the coroutine was launched on. invoke makes a fresh copy through create
 * and drives invokeSuspend, a two-state machine kept in label: state 0 gets the call from ioCall
 * and hands it to withContext, and state 1 takes the resumed result. Subclasses must override
 * create, so that every launch starts at label 0.
 */
package app.util;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * A screen coroutine that runs one call on the IO dispatcher and hands its result back on the
 * thread it was launched on (the main thread). Subclasses name the call and what to do with the
 * result, and create(Object, Continuation) makes a fresh copy of them.
 */
public abstract class IoThenMainCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 before the call starts and 1 while withContext is pending; any other value means resume
     * was called before invoke.
     */
    private int label;

    protected IoThenMainCoroutine(Continuation continuation) {
        // Arity 2 matches Function2: the scope and the completion continuation.
        super(2, continuation);
    }

    /** The call to run on the IO dispatcher; null ends the coroutine without running one. */
    protected abstract Function2 ioCall();

    /** What to do with the call's result, on the launching thread. */
    protected abstract void onResult(Object result);

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((IoThenMainCoroutine) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumed) {
        Object result;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(resumed);
                Function2 call = ioCall();
                if (call == null) {
                    return Unit.INSTANCE;
                }
                this.label = 1;
                // label is set before the call, so that a resume after suspension enters case 1
                // carrying the call's result.
                result = BuildersKt.withContext(Dispatchers.getIO(), call, this);
                // The call suspended, so the marker is returned and onResult waits for the resume.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                // A failed call arrives as a failure result and is rethrown here, so onResult only
                // ever sees successful results.
                ResultKt.throwOnFailure(resumed);
                result = resumed;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        onResult(result);
        return Unit.INSTANCE;
    }
}
