/*
 * Formats server timestamps with a single shared DateTimeFormatter (day, Arabic month name, year,
 * 24-hour time); DateTimeFormatter is immutable, so callers on any thread can share it.
 */
package formatting;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Date labels for server timestamps.
 */
public final class DateFormats {
    private static final DateTimeFormatter DATE_TIME =
            DateTimeFormatter.ofPattern("d MMMM yyyy، HH:mm", Locale.forLanguageTag("ar"));

    private DateFormats() {
    }

    /**
     * Formats an ISO-8601 instant (e.g. "2024-05-01T10:15:30Z") as a date and time in the device's
     * time zone. A null or unparsable value gives "".
     */
    public static String formatDate(String isoInstant) {
        if (isoInstant == null) {
            return "";
        }
        try {
            // The zone is read at each call, so the same instant can give a different label after
            // the device zone changes.
            return DATE_TIME.format(Instant.parse(isoInstant).atZone(ZoneId.systemDefault()));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
