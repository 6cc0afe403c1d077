/*
 * Holds a form number as a nullable Integer, so an empty field stays distinct from zero.
 */
package app.plan;

/**
 * A form number that may be left empty: value is null when the field was empty.
 */
public final class OptionalInt {
    public final Integer value;

    public OptionalInt(Integer value) {
        this.value = value;
    }
}
