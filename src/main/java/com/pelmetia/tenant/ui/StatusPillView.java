/*
 * A TextView that shows short text centred in a rounded, filled box. setPill maps the tone to a
 * pair of colour resources, then sets the background, text colour and text in one call, so the
 * text and the box always share one tone.
 */
package com.pelmetia.tenant.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelmetia.tenant.R;

/**
 * A short status label in a rounded box, coloured by its tone.
 */
public class StatusPillView extends TextView {

    public StatusPillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Vertical padding is half the horizontal one, rounded down by integer division: a 9 px
        // space gives 9 px at the sides and 4 px above and below.
        int padding = getResources().getDimensionPixelSize(R.dimen.tenant_space_sm);
        setPadding(padding, padding / 2, padding, padding / 2);
    }

    /** Shows text in the colours of tone. */
    public void setPill(String text, PillTone tone) {
        int textColor;
        int background;
        // Only OK and WARNING have their own branches; NEUTRAL takes the default one. A null tone
        // throws at this switch, so callers must pass one.
        switch (tone) {
            case OK:
                textColor = R.color.shared_pill_ok_text;
                background = R.color.shared_pill_ok_background;
                break;
            case WARNING:
                textColor = R.color.shared_pill_warning_text;
                background = R.color.shared_pill_warning_background;
                break;
            default:
                textColor = R.color.shared_pill_neutral_text;
                background = R.color.shared_pill_neutral_background;
                break;
        }
        Context context = getContext();
        // Built anew on each call, with the medium spacing as its corner radius.
        GradientDrawable box = new GradientDrawable();
        box.setShape(GradientDrawable.RECTANGLE);
        box.setCornerRadius(getResources().getDimension(R.dimen.tenant_space_md));
        box.setColor(ContextCompat.getColor(context, background));
        setBackground(box);
        setTextColor(ContextCompat.getColor(context, textColor));
        setText(text);
    }
}
