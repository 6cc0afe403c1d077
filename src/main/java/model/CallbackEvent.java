package model;

/**
 * An event a view reports to its screen. Only its type matters: ImportReasonMapper (any kind
 * but 0) answers every event with one fixed message.
 */
public final class CallbackEvent {
}
