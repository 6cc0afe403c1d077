package app.inventory.ui;

import com.pelmetia.tenant.inventory.InventoryActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Suspend body that decodes bytes to text with the charset a1.a_2.a and removes a byte order mark.
 */
public final class BomStripCoroutine extends O0.h_2 implements Function2 {
    public final InventoryActivity activity;
    public final byte[] bytes;

    public BomStripCoroutine(InventoryActivity activity, byte[] bytes, M0.d_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.bytes = bytes;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        d1.s_2 coroutineScope = (d1.s_2) scope;
        return ((BomStripCoroutine) i((M0.d_2) continuation, coroutineScope)).l(Unit.INSTANCE);
    }

    @Override
    public final M0.d_2 i(M0.d_2 continuation, Object value) {
        return new BomStripCoroutine(activity, bytes, continuation);
    }

    @Override
    public final Object l(Object result) {
        ResultKt.throwOnFailure(result);
        String text = new String(bytes, a1.a_2.a);
        InventoryActivityCompanion companion = InventoryActivity.Companion;
        // Drop a leading byte order mark.
        if (text.length() > 0 && text.charAt(0) == '\ufeff') {
            // Only one leading U+FEFF is removed; a second one stays. Empty input returns an empty
            // string.
            text = text.substring(1);
            Intrinsics.checkNotNullExpressionValue(text, "substring(...)");
        }
        return text;
    }
}
