/*
 * ValidationBase result wrapping a CreateWalletRequest. Equality and hashing delegate to the
 * request, so two ValidCreate values are equal exactly when their requests are, and request must
 * be non-null for hashCode.
 */
package app.session2;

import com.pelmetia.tenant.core.CreateWalletRequest;

import common.ValidationBase;
import kotlin.jvm.internal.Intrinsics;

public final class ValidCreate extends ValidationBase {
    public final CreateWalletRequest request;
    public ValidCreate(CreateWalletRequest request) { this.request = request; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ValidCreate)) return false;
        return Intrinsics.areEqual(request, ((ValidCreate) other).request);
    }
    @Override public int hashCode() { return request.hashCode(); }
    @Override public String toString() { return "ValidCreate(request=" + request + ")"; }
}
