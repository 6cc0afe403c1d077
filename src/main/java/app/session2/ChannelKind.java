/*
 * Pairs each channel with the lowercase string the server takes; send wireValue, not the enum
 * name.
 */
package app.session2;

/**
 * The sales channel kinds that PUT /tenant/channel takes.
 */
public enum ChannelKind {
    TELEGRAM("telegram"),
    PORTAL("portal");

    public final String wireValue;

    ChannelKind(String wireValue) {
        this.wireValue = wireValue;
    }
}
