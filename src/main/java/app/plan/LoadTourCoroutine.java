package app.plan;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.wallet.actions.ApiFetchTask;

/**
 * Coroutine that fetches the named tour through the controller's isolator, using ApiFetchTask kind
 * 6. invoke builds a fresh instance through create and runs it.
 */
public final class LoadTourCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PackageFormController controller;
    public final String tourName;

    public LoadTourCoroutine(PackageFormController packageFormController, String tourName, Continuation continuation) {
        super(2, continuation);
        this.controller = packageFormController;
        this.tourName = tourName;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadTourCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoadTourCoroutine(this.controller, this.tourName, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.controller.isolator.restoreSession(new ApiFetchTask(this.controller, 6, this.tourName));
    }
}
