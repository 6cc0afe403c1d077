/*
 * DecodeResult variant with no payload, shared through its single INSTANCE field.
 */
package app.inventory.ui;

public final class EmptyResult extends DecodeResult {
    public static final EmptyResult INSTANCE = new EmptyResult();
}
