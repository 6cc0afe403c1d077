/*
 * Captures an activity and a byte array as a two-argument suspend lambda whose body never
 * suspends. It finishes in one step and returns the decoded string as the coroutine result.
 */
package app.inventory.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.pelmetia.tenant.inventory.InventoryActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * Suspend body that decodes bytes to text as UTF-8 and removes a byte order mark.
 */
public final class BomStripCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InventoryActivity activity;
    public final byte[] bytes;

    public BomStripCoroutine(InventoryActivity activity, byte[] bytes, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.bytes = bytes;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh instance bound to the given continuation and runs its body at
        // once, with Unit as the resumed value.
        return ((BomStripCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BomStripCoroutine(activity, bytes, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The String constructor replaces malformed UTF-8 sequences instead of throwing. An empty
        // array yields an empty string, and the length test below then skips the mark check.
        String text = new String(bytes, Charsets.UTF_8);
        // Drop a leading byte order mark.
        if (text.length() > 0 && text.charAt(0) == '\ufeff') {
            text = text.substring(1);
            Intrinsics.checkNotNullExpressionValue(text, "substring(...)");
        }
        return text;
    }
}
