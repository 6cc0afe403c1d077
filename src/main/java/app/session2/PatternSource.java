package app.session2;

/**
 * Where a payment message that a CompiledPattern reads comes from.
 */
public enum PatternSource { SMS, NOTIFICATION }
