/*
 * Immutable plan row: id, price in halalas, optional duration, data and speed, and a status, with
 * equality over all six fields. The constructor throws on a null id or status. The three boxed
 * fields may be null, and equals and hashCode treat null as a value of its own.
 */
package app.plan;

import util.HashHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PlansCard {
    public final String planId;
    public final int priceHalalas;
    public final Integer durationSeconds;
    public final Long dataBytes;
    public final Integer speedMbps;
    public final String status;

    public PlansCard(String planId, int priceHalalas, Integer durationSeconds, Long dataBytes, Integer speedMbps, String status) {
        Intrinsics.checkNotNullParameter(planId, "id");
        Intrinsics.checkNotNullParameter(status, "status");
        this.planId = planId;
        this.priceHalalas = priceHalalas;
        this.durationSeconds = durationSeconds;
        this.dataBytes = dataBytes;
        this.speedMbps = speedMbps;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlansCard)) {
            return false;
        }
        PlansCard plansCard = (PlansCard) other;
        // areEqual is null-safe, so two cards that both lack a speed are equal on that field.
        return Intrinsics.areEqual(this.planId, plansCard.planId) && this.priceHalalas == plansCard.priceHalalas && Intrinsics.areEqual(this.durationSeconds, plansCard.durationSeconds) && Intrinsics.areEqual(this.dataBytes, plansCard.dataBytes) && Intrinsics.areEqual(this.speedMbps, plansCard.speedMbps) && Intrinsics.areEqual(this.status, plansCard.status);
    }

    @Override
    public int hashCode() {
        // The hash is combined step by step with factor 31, starting from the id and price. A null
        // optional adds 0 at its step, so a card with no duration hashes the same as one whose
        // duration is 0, because Integer 0 hashes to 0.
        int withPrice = HashHelper.mixInt(this.priceHalalas, this.planId.hashCode() * 31, 31);
        Integer durationSeconds = this.durationSeconds;
        int withDuration = (withPrice + (durationSeconds == null ? 0 : durationSeconds.hashCode())) * 31;
        Long dataBytes = this.dataBytes;
        return ((((withDuration + (dataBytes == null ? 0 : dataBytes.hashCode())) * 31) + (this.speedMbps != null ? this.speedMbps.hashCode() : 0)) * 31) + this.status.hashCode();
    }

    @Override
    public String toString() {
        return "PlansCard(id=" + this.planId + ", priceHalalas=" + this.priceHalalas + ", durationSeconds=" + this.durationSeconds + ", dataBytes=" + this.dataBytes + ", speedMbps=" + this.speedMbps + ", status=" + this.status + ")";
    }
}
