/*
 * Static helpers that each do one step of a data class's hashCode or toString, so those bodies
 * stay short.
 */
package util;

/**
 * Shared pieces of the generated hashCode() and toString() bodies of the data classes.
 */
public final class HashHelper {

    private HashHelper() {}

    // ---- hashCode: add a String's hash to the running value, then multiply ----

    /** Returns (acc + s.hashCode()) * multiplier. */
    public static int mixString(int acc, int multiplier, String s) {
        // s must not be null, and int overflow wraps as usual for hashes; acc 0, s "a" (hash 97)
        // and multiplier 31 give 3007.
        return (acc + s.hashCode()) * multiplier;
    }

    // ---- hashCode: add an int's hash to the running value, then multiply ----

    /** Returns (acc + Integer.hashCode(value)) * multiplier. */
    public static int mixInt(int value, int acc, int multiplier) {
        // Unlike mixString, value comes first; value 5, acc 10 and multiplier 31 give (10+5)*31 =
        // 465.
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    // ---- toString: append the last value and the closing text, then build ----

    /** Appends value and suffix to sb and returns the finished string. */
    public static String finish(StringBuilder sb, String value, String suffix) {
        // The builder is changed in place, so it keeps the appended text after the call.
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    // ---- toString: join three pieces ----

    /** Returns a + b + c. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
