package app.inventory.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import util.TextFormats;

/**
 * Suspend body that runs TextFormats.clean on the captured text.
 */
public final class DecodeTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;

    public DecodeTextCoroutine(String text, Continuation continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        return ((DecodeTextCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies only the text and the continuation; the scope argument is ignored.
        return new DecodeTextCoroutine(text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String text = this.text;
        // A null text throws here and is reported under the name decodedText.
        Intrinsics.checkNotNullParameter(text, "decodedText");
        return TextFormats.clean(16777216, text);
    }
}
