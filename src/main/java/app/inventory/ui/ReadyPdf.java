/*
 * PreviewResult variant that wraps a byte array and follows the same equals, hashCode and toString
 * pattern as Ok.
 */
package app.inventory.ui;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class ReadyPdf extends PreviewResult {
    public final byte[] bytes;

    public ReadyPdf(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReadyPdf)) {
            return false;
        }
        ReadyPdf other = (ReadyPdf) o;
        // As in Ok, this compares array references: only the same array instance makes two values
        // equal, while hashCode still looks at contents.
        if (!Intrinsics.areEqual(bytes, other.bytes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        return HashHelper.concat("ReadyPdf(bytes=", Arrays.toString(bytes), ")");
    }
}
