/*
 * The layout of a KindSlot, stored in that slot's shape field.
 */
package app.session2;

public enum SlotShape { ACTIVE_DETAIL, INACTIVE_EXPLAINER }
