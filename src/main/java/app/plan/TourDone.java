/*
 * Wraps the intent that ends the tour as an Outcome value. Unlike the package form results, equals
 * and hashCode both accept a null intent, which hashes to 0. toString labels it Done.
 */
package app.plan;

import android.content.Intent;

import util.Outcome;

/**
 * Tour result when no step is left after the current one: the tour ends on the dashboard, which
 * intent opens.
 */
public final class TourDone extends Outcome {
    public final Intent intent;

    public TourDone(Intent intent) {
        this.intent = intent;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof TourDone && java.util.Objects.equals(this.intent, ((TourDone) other).intent));
    }

    @Override
    public int hashCode() {
        return this.intent == null ? 0 : this.intent.hashCode();
    }

    @Override
    public String toString() {
        return "Done(intent=" + this.intent + ")";
    }
}
