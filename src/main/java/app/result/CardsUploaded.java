/*
 * Wraps a CardUploadResult; ResponseMapper produces it for both kind 4 and kind 23, which decode
 * identically, so callers cannot tell those two kinds apart from this value. Null is rejected at
 * construction, and equality, hashing and text all delegate to result.
 */
package app.result;

import com.pelmetia.tenant.core.CardUploadResult;

import kotlin.jvm.internal.Intrinsics;

public final class CardsUploaded extends ApiResult {
    public final CardUploadResult result;

    public CardsUploaded(CardUploadResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        this.result = result;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CardsUploaded)) {
                return false;
            }
            CardsUploaded cardsUploaded = (CardsUploaded) other;
            if (!Intrinsics.areEqual(this.result, cardsUploaded.result)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.result.hashCode();
    }

    public final String toString() {
        return "CardsUploaded(result=" + this.result + ")";
    }
}
