/*
 * Reports the stored flag that SecondaryResponseMapper kind 10 pulls from a
 * CaptureContract.UploadResponse; the rest of that response is dropped.
 */
package app.result;

public final class CaptureUploaded extends ApiResult {
    public final boolean stored;

    public CaptureUploaded(boolean stored) {
        this.stored = stored;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CaptureUploaded)) {
                return false;
            }
            if (this.stored != ((CaptureUploaded) other).stored) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.stored);
    }

    public final String toString() {
        return "CaptureUploaded(stored=" + this.stored + ")";
    }
}
