package util;

/**
 * Shared pieces of the generated hashCode() and toString() bodies of the data classes.
 * Several names stand for the same operation; callers use whichever name they were written with.
 */
public final class HashHelper {

    private HashHelper() {}

    // ---- hashCode: add a String's hash to the running value, then multiply ----

    /** Returns (acc + s.hashCode()) * multiplier. */
    public static int mixString(int acc, int multiplier, String s) {
        return (acc + s.hashCode()) * multiplier;
    }

    public static int mixHash(int acc, int multiplier, String s) {
        return mixString(acc, multiplier, s);
    }

    public static int combine(int acc, int multiplier, String s) {
        return mixString(acc, multiplier, s);
    }

    public static int combineStringHash(int acc, int multiplier, String s) {
        return mixString(acc, multiplier, s);
    }

    // ---- hashCode: add an int's hash to the running value, then multiply ----

    /** Returns (acc + Integer.hashCode(value)) * multiplier. */
    public static int mixInt(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    public static int mixIntHash(int value, int acc, int multiplier) {
        return mixInt(value, acc, multiplier);
    }

    public static int combineIntHash(int value, int acc, int multiplier) {
        return mixInt(value, acc, multiplier);
    }

    // ---- toString: append the last value and the closing text, then build ----

    /** Appends value and suffix to sb and returns the finished string. */
    public static String finish(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String finishString(StringBuilder sb, String value, String suffix) {
        return finish(sb, value, suffix);
    }

    public static String appendAndFinish(StringBuilder sb, String value, String suffix) {
        return finish(sb, value, suffix);
    }

    public static String appendAndClose(StringBuilder sb, String value, String suffix) {
        return finish(sb, value, suffix);
    }

    public static String appendLast(StringBuilder sb, String value, String suffix) {
        return finish(sb, value, suffix);
    }

    public static String build(StringBuilder sb, String value, String suffix) {
        return finish(sb, value, suffix);
    }

    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        return finish(sb, value, suffix);
    }

    public static String m(StringBuilder sb, String value, String suffix) {
        return finish(sb, value, suffix);
    }

    // ---- the same operations under the names other callers use ----

    /** Returns (acc + s.hashCode()) * multiplier, as mixString. */
    public static int hashString(int acc, int multiplier, String s) {
        return mixString(acc, multiplier, s);
    }

    /** Returns (acc + Integer.hashCode(value)) * multiplier, as mixInt. */
    public static int hashInt(int value, int acc, int multiplier) {
        return mixInt(value, acc, multiplier);
    }

    // ---- toString: join three pieces ----

    /** Returns a + b + c. */
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
