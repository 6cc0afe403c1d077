/*
 * A one-method contract that turns a successful reply body into a typed result object.
 */
package mapping;

/**
 * Turns the raw body of a 2xx reply into a typed result (ApiClient's parse step).
 */
public interface Mapper {
    Object map(Object obj);
}
