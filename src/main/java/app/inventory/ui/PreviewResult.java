package app.inventory.ui;

/**
 * A picked file checked for upload: Ready(text) for CSV text, ReadyPdf(bytes) for a PDF, or
 * Rejected(message).
 */
public abstract class PreviewResult {
}
