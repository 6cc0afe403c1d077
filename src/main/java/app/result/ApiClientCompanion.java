package app.result;

/**
 * The type of ApiClient.Companion; it holds nothing.
 */
public final class ApiClientCompanion {
}
