package app.inventory.ui;

/**
 * What reading a picked file gives: Ok(bytes), EmptyResult (the file is empty) or IdleResult
 * (nothing could be read).
 */
public abstract class DecodeResult {
}
