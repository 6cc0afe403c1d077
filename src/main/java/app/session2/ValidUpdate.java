/*
 * ValidationBase result wrapping an UpdateWalletRequest. equals and hashCode both defer to that
 * request, so matching requests make matching ValidUpdate values, and a null request would make
 * hashCode throw.
 */
package app.session2;

import com.pelmetia.tenant.core.UpdateWalletRequest;

import common.ValidationBase;
import kotlin.jvm.internal.Intrinsics;

public final class ValidUpdate extends ValidationBase {
    public final UpdateWalletRequest request;
    public ValidUpdate(UpdateWalletRequest request) { this.request = request; }
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ValidUpdate)) return false;
        return Intrinsics.areEqual(request, ((ValidUpdate) other).request);
    }
    @Override public int hashCode() { return request.hashCode(); }
    @Override public String toString() { return "ValidUpdate(request=" + request + ")"; }
}
