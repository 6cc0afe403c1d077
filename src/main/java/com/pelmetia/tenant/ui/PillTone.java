/*
 * The three colour sets that StatusPillView.setPill chooses between.
 */
package com.pelmetia.tenant.ui;

/** The look of a StatusPillView: good (in stock), needs attention (low or out of stock), neutral. */
public enum PillTone {
    OK,
    WARNING,
    NEUTRAL
}
