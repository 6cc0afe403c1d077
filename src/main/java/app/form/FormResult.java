/*
 * Base type of the package form's results, with a shared parser that turns form text into a
 * bounded positive long.
 */
package app.form;

import app.parsing.ParseResult;
import app.session2.ParseFailure;
import app.session2.Success;

/**
 * Base of the package form's results (app.plan.PackageFormInvalid, PackageFormCreate,
 * PackageFormUpdate), with the amount parser the form uses for duration and data.
 */
public abstract class FormResult {
    /** The int is a class tag that nothing reads. */
    public FormResult(int tag) {
    }

    /**
     * Parses a whole, positive amount and multiplies it by the unit's multiplier. Text that is not
     * a whole number is MALFORMED, zero or less NOT_POSITIVE, a product past Long.MAX_VALUE
     * OVERFLOW, a product above max TOO_LARGE.
     */
    public static ParseResult parseAmount(String text, long multiplier, long max) {
        long amount;
        try {
            // Surrounding spaces are allowed, and null text throws from trim. A leading plus sign
            // parses; decimals, letters and empty text are MALFORMED.
            amount = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return ParseFailure.MALFORMED;
        }
        // Checked before multiplying, so zero and negative amounts never reach the overflow check.
        if (amount <= 0) {
            return ParseFailure.NOT_POSITIVE;
        }
        long product;
        try {
            product = Math.multiplyExact(amount, multiplier);
        } catch (ArithmeticException e) {
            return ParseFailure.OVERFLOW;
        }
        // Example: text " 5 ", multiplier 1024 and max 10000 give 5120, a Success; with max 5000
        // the same input is TOO_LARGE.
        if (product > max) {
            return ParseFailure.TOO_LARGE;
        }
        return new Success(product);
    }
}
