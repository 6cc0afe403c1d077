package app.parsing;

/**
 * Result of FormResult.parseAmount: app.session2.Success or one of app.session2.ParseFailure.
 */
public interface ParseResult {
}
