/*
 * DecodeResult variant that wraps a byte array and supplies equals, hashCode and toString for it.
 */
package app.inventory.ui;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import util.HashHelper;

public final class Ok extends DecodeResult {
    public final byte[] bytes;

    public Ok(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Ok)) {
            return false;
        }
        Ok other = (Ok) o;
        // Intrinsics.areEqual falls back to Object.equals, which for arrays means identity. Two Ok
        // values holding distinct arrays with the same bytes are therefore not equal.
        if (!Intrinsics.areEqual(bytes, other.bytes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the array contents; a null array hashes to 0.
        return Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        return HashHelper.concat("Ok(bytes=", Arrays.toString(bytes), ")");
    }
}
