/*
 * Wraps one write of a fixed text to a content Uri through the context's ContentResolver.
 * Construct it with the target and the text, then call invoke once on a background thread and act
 * on the boolean it returns.
 */
package app.portal;

import android.content.Context;
import android.net.Uri;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import kotlinx.coroutines.CoroutineScope;

/**
 * Writes one text to a document Uri as UTF-8, truncating what was there. invoke is true only when
 * opening, writing, flushing and closing all succeed. Blocking: call it off the main thread.
 */
public final class PortalFileWriter {
    public final Context context;
    public final Uri uri;
    public final String text;

    public PortalFileWriter(Context context, Uri uri, String text, CoroutineScope scope) {
        this.context = context;
        this.uri = uri;
        this.text = text;
    }

    public boolean invoke() {
        // "wt" truncates, so a shorter text leaves nothing of an older, longer file behind.
        try (OutputStream stream = context.getContentResolver().openOutputStream(uri, "wt")) {
            // openOutputStream can return null for a Uri it cannot open; that counts as failure,
            // and try-with-resources does not close a null resource.
            if (stream == null) {
                return false;
            }
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            stream.flush();
        } catch (Exception e) {
            // Any exception lands here, including one thrown while the stream is closed, so a
            // failed close also gives false.
            return false;
        }
        return true;
    }
}
