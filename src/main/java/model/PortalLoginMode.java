/*
 * Wraps a portal login mode's wire string exactly as given, with no check on the value.
 */
package model;

/**
 * The portal login mode sent with PUT /tenant/channel, as its wire value (e.g. "auto").
 */
public final class PortalLoginMode {
    public final String wireValue;

    public PortalLoginMode(String wireValue) {
        this.wireValue = wireValue;
    }
}
