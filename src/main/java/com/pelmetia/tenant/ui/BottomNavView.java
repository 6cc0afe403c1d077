/*
 * A horizontal bar of equal-width buttons, one per BottomNavItem in declaration order, built once
 * in the constructor. setSelectedItem restyles the buttons so that one or none looks chosen, and
 * each tap goes to whatever listener setOnItemSelected last stored. A tap never changes the marked
 * item by itself; the caller has to call setSelectedItem.
 */
package com.pelmetia.tenant.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.pelmetia.tenant.R;

import app.dashboard.BottomNavItem;

import kotlin.jvm.functions.Function1;

/**
 * The bar at the bottom of the section screens: one button per BottomNavItem. The screen's own
 * section is marked; a tap on any item is handed to the listener (ViewUtils.setupBottomNav sets
 * both).
 */
public class BottomNavView extends LinearLayout {
    /**
     * Indexed by BottomNavItem ordinal, because the constructor fills it in values() order.
     */
    private final Button[] buttons;
    private Function1<? super BottomNavItem, ?> listener;

    public BottomNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        BottomNavItem[] items = BottomNavItem.values();
        buttons = new Button[items.length];
        for (int i = 0; i < items.length; i++) {
            final BottomNavItem item = items[i];
            Button button = new Button(context);
            button.setAllCaps(false);
            button.setText(item.label);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time, so a listener set after construction still gets taps; with
                    // none set, a tap does nothing.
                    Function1<? super BottomNavItem, ?> listener = BottomNavView.this.listener;
                    if (listener != null) {
                        listener.invoke(item);
                    }
                }
            });
            buttons[i] = button;
            // Width 0 with weight 1 splits the bar evenly among the items.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Starts with no item marked, so every button has the normal style.
        setSelectedItem(null);
    }

    /** Marks item as the current section (null marks none). */
    public void setSelectedItem(BottomNavItem item) {
        Context context = getContext();
        for (int i = 0; i < buttons.length; i++) {
            // Ordinal equals the button index because both follow values() order: for an item with
            // ordinal 2, only buttons[2] turns bold and takes the selected colour.
            boolean selected = item != null && i == item.ordinal();
            Button button = buttons[i];
            button.setSelected(selected);
            button.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            button.setTextColor(ContextCompat.getColor(context, selected ? R.color.shared_choice_selected : R.color.shared_choice_normal));
        }
    }

    /** Sets what a tap on an item does. */
    public void setOnItemSelected(Function1<? super BottomNavItem, ?> listener) {
        this.listener = listener;
    }
}
