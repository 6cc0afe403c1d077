/*
 * Wraps TextFormats.clean as a suspend body so the decoded text can be cut inside a coroutine.
 * invoke copies the instance through create and runs invokeSuspend once, which returns the cleaned
 * string as the result. The limit comes from InventoryActivity.MAX_TEXT_CHARS, not from the
 * instance.
 */
package app.inventory.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.pelmetia.tenant.inventory.InventoryActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import util.TextFormats;

/**
 * Suspend body that cuts the decoded text to InventoryActivity.MAX_TEXT_CHARS characters
 * (TextFormats.clean).
 */
public final class TruncateTextCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String text;

    public TruncateTextCoroutine(String text, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TruncateTextCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies only the text and the continuation; the scope argument is ignored.
        return new TruncateTextCoroutine(text, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the text is touched.
        ResultKt.throwOnFailure(result);
        String text = this.text;
        // A null text throws here and is reported under the name decodedText.
        Intrinsics.checkNotNullParameter(text, "decodedText");
        return TextFormats.clean(InventoryActivity.MAX_TEXT_CHARS, text);
    }
}
