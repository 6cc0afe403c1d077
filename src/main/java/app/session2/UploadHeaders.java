/*
 * Holds the signed-upload header values, each set once in the constructor. capturedAt is kept as a
 * string while signedAt is a long, so the two times are not in the same form.
 */
package app.session2;

/**
 * The device signature that a signed upload carries in its headers instead of a session token.
 */
public final class UploadHeaders {
    public final String deviceId;
    public final String nonce;
    public final String capturedAt;
    public final String signature;
    public final long signedAt;

    public UploadHeaders(String deviceId, String nonce, String capturedAt, String signature, long signedAt) {
        this.deviceId = deviceId;
        this.nonce = nonce;
        this.capturedAt = capturedAt;
        this.signature = signature;
        this.signedAt = signedAt;
    }
}
