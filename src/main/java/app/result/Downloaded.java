/*
 * Pairs an APK file with its sha256 string as an UpdateState value. The constructor checks only
 * sha256 for null; equals requires both fields to match, and hashCode mixes them as the file hash
 * times 31 plus the string's hash.
 */
package app.result;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class Downloaded extends UpdateState {
    public final File apkFile;
    public final String sha256;

    public Downloaded(File apkFile, String sha256) {
        Intrinsics.checkNotNullParameter(sha256, "sha256");
        this.apkFile = apkFile;
        this.sha256 = sha256;
    }

    /**
     * Two Downloaded values with the same file but different sha256 strings are unequal.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof Downloaded)) {
                return false;
            }
            Downloaded downloaded = (Downloaded) other;
            if (!Intrinsics.areEqual(this.apkFile, downloaded.apkFile) || !Intrinsics.areEqual(this.sha256, downloaded.sha256)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.sha256.hashCode() + (this.apkFile.hashCode() * 31);
    }

    public final String toString() {
        return "Downloaded(apkFile=" + this.apkFile + ", sha256=" + this.sha256 + ")";
    }
}
