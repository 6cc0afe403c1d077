/*
 * A horizontal, vertically centred bar that holds one back button. The button stays hidden until
 * setOnBack gives it a non-null action, and a tap runs whatever action is stored at that moment.
 */
package com.pelmetia.tenant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmetia.tenant.R;

import kotlin.jvm.functions.Function0;

/**
 * The bar at the top of a screen: a back button that runs the screen's back action. The button
 * shows once an action is set.
 */
public class TopBarView extends LinearLayout {
    private final Button backButton;
    private Function0<?> onBack;

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.tenant_space_sm);
        setPadding(padding, padding, padding, padding);
        backButton = new Button(context);
        backButton.setText(R.string.shared_top_bar_back);
        backButton.setAllCaps(false);
        // Hidden from the start, so a screen that never sets a back action shows an empty bar.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copied to a local so that the null check and the call use the same value.
                Function0<?> action = onBack;
                if (action != null) {
                    action.invoke();
                }
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the action the back button runs and shows the button. */
    public void setOnBack(Function0<?> action) {
        this.onBack = action;
        // Passing null clears the action and hides the button again.
        backButton.setVisibility(action != null ? View.VISIBLE : View.GONE);
    }
}
