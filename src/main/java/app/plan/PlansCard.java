package app.plan;

import util.HashHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Display data for one plan. Only id and status are checked for null. Duration, data size and
 * speed may each be null, and equals compares them null-safely.
 */
public final class PlansCard {
    public final String planId;
    public final int priceHalalas;
    public final Integer durationSeconds;
    public final Long dataBytes;
    public final Integer speedMbps;
    public final String status;

    public PlansCard(String str, int i, Integer num, Long l, Integer num2, String str2) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "status");
        this.planId = str;
        this.priceHalalas = i;
        this.durationSeconds = num;
        this.dataBytes = l;
        this.speedMbps = num2;
        this.status = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlansCard)) {
            return false;
        }
        PlansCard plansCard = (PlansCard) obj;
        return Intrinsics.areEqual(this.planId, plansCard.planId) && this.priceHalalas == plansCard.priceHalalas && Intrinsics.areEqual(this.durationSeconds, plansCard.durationSeconds) && Intrinsics.areEqual(this.dataBytes, plansCard.dataBytes) && Intrinsics.areEqual(this.speedMbps, plansCard.speedMbps) && Intrinsics.areEqual(this.status, plansCard.status);
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 chain over every field, with a null limit adding 0. This
        // keeps hashCode consistent with equals when optional limits are absent.
        int b = HashHelper.mixInt(this.priceHalalas, this.planId.hashCode() * 31, 31);
        Integer num = this.durationSeconds;
        int hashCode = (b + (num == null ? 0 : num.hashCode())) * 31;
        Long l = this.dataBytes;
        return ((((hashCode + (l == null ? 0 : l.hashCode())) * 31) + (this.speedMbps != null ? this.speedMbps.hashCode() : 0)) * 31) + this.status.hashCode();
    }

    @Override
    public String toString() {
        return "PlansCard(id=" + this.planId + ", priceHalalas=" + this.priceHalalas + ", durationSeconds=" + this.durationSeconds + ", dataBytes=" + this.dataBytes + ", speedMbps=" + this.speedMbps + ", status=" + this.status + ")";
    }
}
