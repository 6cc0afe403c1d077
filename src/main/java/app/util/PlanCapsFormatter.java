/*
 * Builds a plan card's caps text from an optional duration in seconds and an optional data cap in
 * bytes. format turns each present value into an amount-and-unit string through amount. When both
 * are present, it joins them with the both-caps template. A duration uses the largest of day, hour
 * and minute that divides it exactly, and a data size comes from DataSizes.
 */
package app.util;

import android.content.Context;

import com.pelmetia.tenant.R;

import app.format.DataSizes;
import app.session2.DataSize;
import app.session2.DataUnit;
import app.session2.DurationUnit;

/**
 * The caps text of a plan card: its duration, its data cap, or both. Each is shown as a whole
 * number of the largest unit that divides it (days, hours, minutes; gigabytes, megabytes), as the
 * package form opens it.
 */
public final class PlanCapsFormatter {
    private PlanCapsFormatter() {
    }

    /** Either value may be null; with both null the text is empty. */
    public static String format(Context context, Integer durationSeconds, Long dataBytes) {
        String duration = durationSeconds != null ? duration(context, durationSeconds) : null;
        String data = dataBytes != null ? data(context, dataBytes) : null;
        if (duration != null && data != null) {
            return context.getString(R.string.plans_caps_both, duration, data);
        }
        if (duration != null) {
            return duration;
        }
        return data != null ? data : "";
    }

    private static String duration(Context context, int seconds) {
        DurationUnit[] largestFirst = {DurationUnit.DAY, DurationUnit.HOUR, DurationUnit.MINUTE};
        for (DurationUnit unit : largestFirst) {
            // The seconds > 0 guard matters: 0 % any multiplier is 0, so without it zero seconds
            // would read as 0 days; zero and negative values fall through to seconds.
            if (seconds > 0 && seconds % unit.multiplier == 0L) {
                return amount(context, String.valueOf(seconds / unit.multiplier), unitLabel(unit));
            }
        }
        // No unit divides exactly, or the value is not positive, so the raw seconds are shown.
        return amount(context, String.valueOf(seconds), R.string.shared_unit_second);
    }

    private static String data(Context context, long bytes) {
        DataSize size = DataSizes.toDataSize(bytes);
        // When DataSizes gives no size, the raw byte count is shown with the byte label.
        if (size == null) {
            return amount(context, String.valueOf(bytes), R.string.plans_unit_byte);
        }
        // Any unit other than GIGABYTE gets the megabyte label.
        return amount(context, size.amount, size.unit == DataUnit.GIGABYTE ? R.string.shared_unit_gigabyte : R.string.shared_unit_megabyte);
    }

    private static int unitLabel(DurationUnit unit) {
        switch (unit) {
            case DAY:
                return R.string.shared_unit_day;
            case HOUR:
                return R.string.shared_unit_hour;
            // Only DAY, HOUR and MINUTE reach here from duration, so the default covers MINUTE.
            default:
                return R.string.shared_unit_minute;
        }
    }

    private static String amount(Context context, String amount, int unitLabel) {
        // The unit label is resolved first and becomes the second argument of the amount template.
        return context.getString(R.string.plans_amount_unit, amount, context.getString(unitLabel));
    }
}
