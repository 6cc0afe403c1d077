package app.result;

/**
 * What an ApiClient call gives back: a typed reply, an ApiFailure, or an ApiStatus marker.
 */
public abstract class ApiResult {
}
