/*
 * Coroutine body that writes a report string to a content URI and returns Boolean.TRUE on success
 * or Boolean.FALSE otherwise. invoke makes a fresh instance through create and runs it with Unit,
 * copying the activity, the URI and the text into it. The scope is stored on the instance but
 * invokeSuspend never reads it. Exceptions from opening, writing or closing are caught, so the I/O
 * never throws to the caller.
 */
package app.reports.ui;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import com.pelmetia.tenant.reports.ReportsActivity;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Result.Failure;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.io.CloseableKt;

import kotlin.text.Charsets;

import java.io.OutputStream;

public final class SaveReportFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final ReportsActivity activity;
    public final Uri uri;
    public final String content;

    public SaveReportFileCoroutine(ReportsActivity reportsActivity, Uri uri, String content, Continuation continuation) {
        super(2, continuation);
        this.activity = reportsActivity;
        this.uri = uri;
        this.content = content;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SaveReportFileCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        SaveReportFileCoroutine coroutine = new SaveReportFileCoroutine(this.activity, this.uri, this.content, continuation);
        // Stores the scope that the coroutine receives.
        coroutine.scope = value;
        return coroutine;
    }

    // Writes the content to the chosen document; yields false when it can't be opened or the write fails.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ReportsActivity reportsActivity = this.activity;
        Uri uri = this.uri;
        String text = this.content;
        Object outcome;
        Object saved = Boolean.FALSE;
        try {
            // Mode "wt" writes and truncates, so a shorter report leaves no old bytes at the end
            // of an existing file. A null stream leaves saved false.
            OutputStream stream = reportsActivity.getContentResolver().openOutputStream(uri, "wt");
            if (stream != null) {
                try {
                    // Encoded as UTF-8 whatever the platform default is.
                    byte[] bytes = text.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    stream.write(bytes);
                    stream.flush();
                } catch (Throwable error) {
                    try {
                        throw error;
                    } catch (Throwable rethrown) {
                        // On a write failure the stream is still closed; if close also throws,
                        // that error is attached to the original as suppressed before it
                        // propagates to the outer catch.
                        CloseableKt.closeFinally(stream, error);
                        throw rethrown;
                    }
                }
                // Closing happens before saved is set, so a close that throws also yields false.
                stream.close();
                saved = Boolean.TRUE;
            }
            outcome = saved;
        } catch (Throwable failure) {
            outcome = ResultKt.createFailure(failure);
        }
        // Any Failure collapses to FALSE, so callers only ever see true or false and never the
        // exception.
        return outcome instanceof Failure ? Boolean.FALSE : outcome;
    }
}
