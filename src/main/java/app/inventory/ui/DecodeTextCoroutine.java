package app.inventory.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import text.CertificateCleaner;

/**
 * Suspend body that runs CertificateCleaner.clean on the captured text.
 */
public final class DecodeTextCoroutine extends O0.h_2 implements Function2 {
    public final String text;

    public DecodeTextCoroutine(String text, M0.d_2 continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        d1.s_2 coroutineScope = (d1.s_2) scope;
        return ((DecodeTextCoroutine) i((M0.d_2) continuation, coroutineScope)).l(Unit.INSTANCE);
    }

    @Override
    public final M0.d_2 i(M0.d_2 continuation, Object value) {
        // Copies only the text and the continuation; the scope argument is ignored.
        return new DecodeTextCoroutine(text, continuation);
    }

    @Override
    public final Object l(Object result) {
        ResultKt.throwOnFailure(result);
        String text = this.text;
        // A null text throws here and is reported under the name decodedText.
        Intrinsics.checkNotNullParameter(text, "decodedText");
        return CertificateCleaner.clean(16777216, text);
    }
}
