/*
 * Holds the wallet kind string of one captured payment, as CaptureStore rebuilds it from stored
 * JSON.
 */
package com.pelmetia.tenant.capture;

/**
 * The payment a queue entry was captured from; kind is the wallet kind's wire value (e.g. "jib").
 */
public final class CaptureEvent {
    public final String kind;

    public CaptureEvent(String kind) {
        this.kind = kind;
    }
}
