/*
 * Abstract base for constant result objects; it holds no state.
 */
package app.format;

/**
 * Base of small constant results. The int is a class tag that nothing reads.
 */
public abstract class ConstantResult {
    public ConstantResult(int tag) {
    }
}
