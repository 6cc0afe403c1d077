package model;

/**
 * The portal login mode sent with PUT /tenant/channel, as its wire value (e.g. "auto").
 */
public final class ChannelPatch {
    public final String wireValue;

    public ChannelPatch(String wireValue) {
        this.wireValue = wireValue;
    }
}
