/*
 * Makes each failure a ParseResult, so a parser's result can be one of these four constants.
 */
package app.session2;

import app.parsing.ParseResult;

/**
 * Why an amount could not be parsed: not a whole number, zero or less, above the limit, or the
 * multiplication by the unit overflowed.
 */
public enum ParseFailure implements ParseResult {
    MALFORMED,
    NOT_POSITIVE,
    TOO_LARGE,
    OVERFLOW;
}
