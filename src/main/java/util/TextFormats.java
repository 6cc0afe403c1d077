/*
 * Formats halala amounts as riyal text, builds the report export file name and cuts uploaded text
 * to a limit. formatAmount and formatPlain both call riyal and differ only in thousands grouping.
 */
package util;

import app.session2.ReportPeriod;

/**
 * Static text helpers: money amounts, the report export file name and the upload text cap.
 * Amounts are kept in halalas (100 halalas = 1 riyal). Every money formatter gives the bare number
 * in riyal; the currency text comes from the string it is put into ("%s ر.س").
 */
public final class TextFormats {

    private TextFormats() {
    }

    // ---- money ----

    /**
     * Riyal with a "," between thousands; a whole riyal amount has no decimals, any other has two
     * (125000 → "1,250", 125050 → "1,250.50", -1250 → "-12.50"). Always ASCII digits, whatever the
     * device locale, so the same amount always gives the same text.
     */
    public static String formatAmount(int halalas) {
        return riyal(halalas, true);
    }

    /** The amount as formatAmount gives it, but without the thousands separator ("1250.50"). */
    public static String formatPlain(int halalas) {
        return riyal(halalas, false);
    }

    private static String riyal(int halalas, boolean grouped) {
        // Widening to long before negating keeps Integer.MIN_VALUE from overflowing: -2147483648
        // becomes 2147483648.
        long value = halalas;
        boolean negative = value < 0;
        if (negative) {
            value = -value;
        }
        // 125050 splits into whole 1250 and cents 50.
        long whole = value / 100;
        long cents = value % 100;
        String digits = Long.toString(whole);
        StringBuilder sb = new StringBuilder();
        if (negative) {
            sb.append('-');
        }
        if (grouped) {
            // lead is the number of digits before the first comma. For "1250" lead is 1, and a
            // comma goes before '2', giving "1,250". For "125000" lead is 0, giving "125,000".
            int lead = digits.length() % 3;
            for (int i = 0; i < digits.length(); i++) {
                if (i > 0 && (i - lead) % 3 == 0) {
                    sb.append(',');
                }
                sb.append(digits.charAt(i));
            }
        } else {
            sb.append(digits);
        }
        if (cents != 0) {
            sb.append('.');
            // Pads cents below ten, so 5 cents shows as ".05" rather than ".5".
            if (cents < 10) {
                sb.append('0');
            }
            sb.append(cents);
        }
        return sb.toString();
    }

    // ---- report export ----

    /**
     * The suggested file name of a report export (CSV) for a period: "report-week-2024-05-01.csv",
     * or "report-week.csv" when the date is empty.
     */
    public static String buildPath(String date, ReportPeriod period) {
        StringBuilder sb = new StringBuilder("report-");
        // period.wireValue gives the period word; the date is inserted as given.
        sb.append(period.wireValue);
        // Null and empty dates both leave out the date part.
        if (date != null && !date.isEmpty()) {
            sb.append('-');
            sb.append(date);
        }
        sb.append(".csv");
        return sb.toString();
    }

    // ---- uploaded text ----

    /** The text cut to at most maxChars characters. */
    public static String clean(int maxChars, String text) {
        // text must not be null; lengths count UTF-16 chars, as String.length does.
        if (text.length() <= maxChars) {
            return text;
        }
        return text.substring(0, maxChars);
    }
}
