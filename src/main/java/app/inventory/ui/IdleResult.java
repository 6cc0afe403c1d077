/*
 * Another payload-free DecodeResult variant, reached through its single shared INSTANCE.
 */
package app.inventory.ui;

public final class IdleResult extends DecodeResult {
    public static final IdleResult INSTANCE = new IdleResult();
}
