package common;

/**
 * The result of validating a form (wallet form, capture queue).
 */
public abstract class ValidationBase {
}
