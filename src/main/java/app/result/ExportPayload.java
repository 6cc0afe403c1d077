/*
 * Holds the export body as a plain string in one final field.
 */
package app.result;

/**
 * The report export body, passed through undecoded (ResponseMapper kind 15).
 */
public final class ExportPayload extends ApiResult {
    public final String data;

    public ExportPayload(String data) {
        this.data = data;
    }
}
