/*
 * A header row with the step caption filling the left and a skip button at the right. setStep
 * builds the caption from the step's position in TourStep.steps, the size of that list and the
 * step's name string. setOnSkip stores the action that a skip tap runs. The two setters are
 * independent, and the skip button is always shown but does nothing until an action is set.
 */
package com.pelmetia.tenant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetia.tenant.R;

import app.session2.TourStep;

import kotlin.jvm.functions.Function0;

/**
 * The header of a setup-tour screen: which step of the tour this is ("step 2 of 4: cards") and a
 * button that skips the step.
 */
public class TourHeaderView extends LinearLayout {
    private final TextView stepText;
    private final Button skipButton;
    private Function0<?> onSkip;

    public TourHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.tenant_space_sm);
        setPadding(padding, padding, padding, padding);
        stepText = new TextView(context);
        // Zero width with weight 1 lets the caption take all the room the skip button leaves.
        addView(stepText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        skipButton = new Button(context);
        skipButton.setText(R.string.shared_tour_skip);
        skipButton.setAllCaps(false);
        skipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time; with no action set, a tap does nothing.
                Function0<?> action = onSkip;
                if (action != null) {
                    action.invoke();
                }
            }
        });
        addView(skipButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the step's number in the tour order, the number of steps and the step's name. */
    public void setStep(TourStep step) {
        int name;
        switch (step) {
            case PLAN:
                name = R.string.tour_step_plan;
                break;
            case CARDS:
                name = R.string.tour_step_cards;
                break;
            case WALLET:
                name = R.string.tour_step_wallet;
                break;
            // Any step other than PLAN, CARDS and WALLET is labelled with the channel name.
            default:
                name = R.string.tour_step_channel;
                break;
        }
        Context context = getContext();
        // The position is one-based: for a step at index 1 of a four-step list, the format gets 2,
        // 4 and the step's name.
        stepText.setText(context.getString(R.string.shared_tour_step, TourStep.steps.indexOf(step) + 1, TourStep.steps.size(), context.getString(name)));
    }

    /** Sets the action the skip button runs. */
    public void setOnSkip(Function0<?> action) {
        this.onSkip = action;
    }
}
