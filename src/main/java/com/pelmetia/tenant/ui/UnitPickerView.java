/*
 * A row of buttons for choosing a limit's unit, driven by three public fields that callers may
 * also set directly. The static setters fill an unset list with every unit of their kind, move
 * selectedIndex to the given unit and rebuild the row. showUnits always removes every button and
 * makes one per unit, from the duration list if it is set and from the data list otherwise. A tap
 * only changes selectedIndex and rebuilds, so readers get the choice from the fields, not from the
 * buttons. Each rebuild copies the enabled state to the new buttons, and setEnabled pushes it to
 * the existing ones.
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

import java.util.Arrays;
import java.util.List;

import app.session2.DataUnit;
import app.session2.DurationUnit;

/**
 * A row of unit buttons for a package limit: either duration units (durationUnits) or data units
 * (dataUnits); the other list stays null. selectedIndex is the chosen unit's index in that list.
 * With both lists null the row is empty and readers fall back to their default unit.
 * setDurationUnit / setDataUnit fill an unset list with every unit of its kind.
 */
public class UnitPickerView extends LinearLayout {
    public List<DurationUnit> durationUnits;
    public List<DataUnit> dataUnits;
    public int selectedIndex;

    public UnitPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Selects unit, filling the duration list first when it is unset. */
    public static void setDurationUnit(UnitPickerView picker, DurationUnit unit) {
        if (picker.durationUnits == null) {
            // Filled only when unset, so a list assigned beforehand keeps its own units and order.
            picker.durationUnits = Arrays.asList(DurationUnit.values());
        }
        int index = picker.durationUnits.indexOf(unit);
        // A unit that is not in the list leaves selectedIndex where it was, but the row is still
        // redrawn; with the list [HOUR, DAY] and DAY, the index becomes 1.
        if (index >= 0) {
            picker.selectedIndex = index;
        }
        picker.showUnits();
    }

    /** Selects unit, filling the data list first when it is unset. */
    public static void setDataUnit(UnitPickerView picker, DataUnit unit) {
        if (picker.dataUnits == null) {
            // Same flow as setDurationUnit, for data units.
            picker.dataUnits = Arrays.asList(DataUnit.values());
        }
        int index = picker.dataUnits.indexOf(unit);
        if (index >= 0) {
            picker.selectedIndex = index;
        }
        picker.showUnits();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Existing buttons follow the new state at once; buttons built later read isEnabled in
        // showUnits.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Lists assigned before the view is shown get their buttons here.
        showUnits();
    }

    /** Rebuilds one button per unit of the set list; the selected one is marked. */
    private void showUnits() {
        removeAllViews();
        // When both lists are set, the duration list is used and the data list is ignored.
        List<?> units = durationUnits != null ? durationUnits : dataUnits;
        if (units == null) {
            return;
        }
        Context context = getContext();
        for (int i = 0; i < units.size(); i++) {
            final int index = i;
            // A selectedIndex outside the list, such as one left over from a longer list, marks no
            // button.
            boolean selected = i == selectedIndex;
            Button button = new Button(context);
            button.setAllCaps(false);
            button.setText(label(units.get(i)));
            button.setSelected(selected);
            button.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            button.setTextColor(ContextCompat.getColor(context, selected ? R.color.shared_choice_selected : R.color.shared_choice_normal));
            button.setEnabled(isEnabled());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // index is a per-button copy of the loop counter, so the third button always
                    // stores 2.
                    selectedIndex = index;
                    showUnits();
                }
            });
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Matches by identity, so anything that is none of the first five units, null included, gets
     * the gigabyte label.
     */
    private static int label(Object unit) {
        if (unit == DurationUnit.SECOND) {
            return R.string.shared_unit_second;
        } else if (unit == DurationUnit.MINUTE) {
            return R.string.shared_unit_minute;
        } else if (unit == DurationUnit.HOUR) {
            return R.string.shared_unit_hour;
        } else if (unit == DurationUnit.DAY) {
            return R.string.shared_unit_day;
        } else if (unit == DataUnit.MEGABYTE) {
            return R.string.shared_unit_megabyte;
        } else {
            return R.string.shared_unit_gigabyte;
        }
    }
}
