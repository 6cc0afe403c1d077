/*
 * Controls the package form's views: the duration and data groups with their toggles, the price
 * guard text, the save button, and a status line with neutral, busy, error and warning looks.
 * Every view field must be assigned before a method reads it, or that method throws
 * UninitializedPropertyAccessException naming the field. resetForm shows the form screen through
 * the host's owner, clears inputs, turns duration on and data off through setDurationEnabled and
 * setDataEnabled, and then clears the status. Those two setters share applyFieldState and
 * applyToggleStyle. submitForm disables save and posts the caller's callback to run later.
 */
package app.plan;

import app.ui.ViewUtils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.PlanOut;
import com.pelmetia.tenant.core.SetupReadinessResponse;
import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.network.ApiClient;
import com.pelmetia.tenant.ui.StatusPillView;
import com.pelmetia.tenant.ui.UnitPickerView;

import app.inventory.ui.Screen;
import app.session2.SessionManager;
import app.host.ScreenHost;
import nav.SubmitAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;
import com.pelmetia.tenant.ui.PillTone;
import util.TextFormats;
import kotlin.text.StringsKt;

/**
 * Holds the activity, client, session and host passed in at construction; no method here assigns
 * the view fields, so they are set from outside before use.
 */
public final class PackageFormController {
    public final InventoryActivity activity;
    public final ApiClient httpClient;
    public final SessionManager sessionManager;
    public final ScreenHost host;
    /**
     * Starts false and is set again to false by resetForm; setDataEnabled reads it for the label,
     * status text and toggle look.
     */
    public boolean dataEnabled;
    public SetupReadinessResponse readiness;
    /**
     * Cleared by resetForm; no method here sets it to a plan.
     */
    public PlanOut pendingPlan;
    public EditText priceField;
    public EditText durationField;
    public UnitPickerView durationPicker;
    public TextView durationHint;
    public EditText dataField;
    public UnitPickerView dataPicker;
    public TextView dataHint;
    public EditText speedField;
    public Button formSave;
    public ImageView formResultIcon;
    public TextView formStatus;
    public LinearLayout priceGuardBox;
    public TextView priceHint;
    public TextView formHeading;
    public LinearLayout durationToggle;
    public ImageView durationToggleMark;
    public TextView durationToggleStatus;
    public StatusPillView durationDisabledPill;
    /**
     * Starts true from the constructor, unlike dataEnabled, so a new controller has duration on
     * and data off.
     */
    public boolean durationEnabled;
    public LinearLayout dataToggle;
    public ImageView dataToggleMark;
    public TextView dataToggleStatus;
    public StatusPillView dataDisabledPill;

    public PackageFormController(InventoryActivity inventoryActivity, ApiClient apiClient, SessionManager sessionManager, ScreenHost screenHost) {
        this.activity = inventoryActivity;
        this.httpClient = apiClient;
        this.sessionManager = sessionManager;
        this.host = screenHost;
        this.durationEnabled = true;
    }

    /**
     * Sets all three parts of a toggle from one flag so they match: on gives the on background, a
     * check icon and mint tint; off gives the off background, an x icon and dim tint.
     */
    public final void applyToggleStyle(LinearLayout toggle, ImageView mark, boolean enabled) {
        toggle.setBackgroundResource(enabled ? R.drawable.kart_toggle_on : R.drawable.kart_toggle_off);
        mark.setImageResource(enabled ? R.drawable.kart_empty_check : R.drawable.kart_empty_x);
        mark.setColorFilter(ContextCompat.getColor(this.activity, enabled ? R.color.kart_mint : R.color.kart_dim));
    }

    // Enables or disables an optional field group; a disabled group is cleared and shows a pill instead
    public final void applyFieldState(EditText field, UnitPickerView picker, TextView label, StatusPillView disabledPill, LinearLayout row, boolean enabled, String labelText, String groupDescription) {
        // Removing both kinds of focus along with enabled keeps a disabled field from taking
        // keyboard or touch focus.
        field.setEnabled(enabled);
        field.setFocusable(enabled);
        field.setFocusableInTouchMode(enabled);
        picker.setEnabled(enabled);
        // The label is set in both states; the caller has already chosen the normal or required
        // wording.
        label.setText(labelText);
        if (enabled) {
            field.setBackgroundResource(R.drawable.kart_input);
            // Hint and state description are removed so an enabled field keeps no leftover
            // disabled wording.
            field.setHint(null);
            ViewUtils.setStateDescription(field, null);
            disabledPill.setVisibility(View.GONE);
        } else {
            field.setBackgroundResource(R.drawable.kart_input_disabled);
            // A disabled group drops its value, so no stale number stays in a field that can no
            // longer be edited.
            field.getText().clear();
            field.setHint(this.activity.getString(R.string.v0_83_package_required_hint));
            ViewUtils.setStateDescription(field, this.activity.getString(R.string.v0_83_package_disabled_pill));
            disabledPill.setVisibility(View.VISIBLE);
            String pillText = this.activity.getString(R.string.v0_83_package_disabled_pill);
            Intrinsics.checkNotNullExpressionValue(pillText, "getString(...)");
            // The pill text and neutral tone are set again every time the group is disabled.
            disabledPill.setPill(pillText, PillTone.NEUTRAL);
        }
        // Only a disabled row gets a content description, built from groupDescription; an enabled
        // row gets null, which removes it.
        row.setContentDescription(enabled ? null : this.activity.getString(R.string.v0_83_package_disabled_cd, groupDescription));
    }

    /**
     * Neutral look: x icon and text both dim, with the text set to the no-result string.
     */
    public final void clearFormStatus() {
        ImageView imageView = this.formResultIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView.setImageResource(R.drawable.kart_empty_x);
        ImageView imageView2 = this.formResultIcon;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView2.setColorFilter(ContextCompat.getColor(this.activity, R.color.kart_dim));
        TextView textView = this.formStatus;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView.setTextColor(ContextCompat.getColor(this.activity, R.color.kart_dim));
        TextView textView2 = this.formStatus;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        String noResult = this.activity.getString(R.string.v0_83_wallet_no_result);
        Intrinsics.checkNotNullExpressionValue(noResult, "getString(...)");
        ViewUtils.clearAccessibilityState(textView2);
        // The live region is set to none while the text changes and then back to polite. This
        // reset happens outside a live region, while later text changes happen under the polite
        // setting.
        textView2.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_NONE);
        textView2.setText(noResult);
        textView2.setAccessibilityLiveRegion(View.ACCESSIBILITY_LIVE_REGION_POLITE);
    }

    /**
     * Save is disabled before posting, so further taps do nothing until a later call such as
     * setFormBusy(false) turns it back on. The SubmitAction runs after this method returns, not
     * inside it.
     */
    public final void submitForm(Function0 submitCallback) {
        Button button = this.formSave;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formSave");
            throw null;
        }
        button.setEnabled(false);
        ViewUtils.post(this.activity, new SubmitAction(this, 1, submitCallback));
    }

    /**
     * Puts the form into its blank new-package state and discards any pending plan.
     */
    public final void resetForm() {
        this.pendingPlan = null;
        // host.owner must be an InventoryActivity or the cast throws ClassCastException; its
        // selectedPackageId is passed on to showScreen.
        InventoryActivity owner = (InventoryActivity) this.host.owner;
        owner.showScreen(Screen.PACKAGE_FORM, owner.selectedPackageId);
        TextView textView = this.formHeading;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formHeading");
            throw null;
        }
        textView.setText(this.activity.getString(R.string.v0_83_package_heading));
        Button button = this.formSave;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formSave");
            throw null;
        }
        // The save label depends on whether the owner already has plans.
        button.setText(this.activity.getString(owner.hasExistingPlans ? R.string.v0_83_package_save_existing : R.string.v0_83_package_save));
        EditText editText = this.priceField;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("priceField");
            throw null;
        }
        editText.getText().clear();
        EditText editText2 = this.speedField;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("speedField");
            throw null;
        }
        editText2.getText().clear();
        LinearLayout linearLayout = this.priceGuardBox;
        if (linearLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("priceGuardBox");
            throw null;
        }
        linearLayout.setVisibility(View.GONE);
        // The flags are set first and the setters store them again. setDataEnabled receives false,
        // so applyFieldState disables the data group and clears its text.
        this.durationEnabled = true;
        this.dataEnabled = false;
        setDurationEnabled(true);
        setDataEnabled(this.dataEnabled);
        // The status is reset after both groups, so the form ends in the neutral no-result look.
        clearFormStatus();
        // The price field gets focus last, after every other view has been set.
        EditText editText3 = this.priceField;
        if (editText3 != null) {
            editText3.requestFocus();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("priceField");
            throw null;
        }
    }

    // Builds the price guard message with the formatted price set in monospace
    public final CharSequence buildPriceMessage(PlanOut planOut) {
        // The formatted price is placed into the guard string; the same value is formatted again
        // below so its position in the message can be found.
        String message = this.activity.getString(R.string.v0_83_package_price_cents_guard, TextFormats.formatAmount(planOut.priceHalalas));
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String price = TextFormats.formatAmount(planOut.priceHalalas);
        // Case-sensitive search from index 0 for the first occurrence; if the message contains the
        // price twice, only the first occurrence is styled.
        int start = StringsKt.indexOf(message, price, 0, false);
        // When the price text is not found in the message, the plain string is returned with no
        // span.
        if (start < 0) {
            return message;
        }
        SpannableStringBuilder styled = new SpannableStringBuilder(message);
        // The span is [start, start + length): a 5-character price found at index 10 covers 10
        // to 15.
        styled.setSpan(new TypefaceSpan("monospace"), start, price.length() + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styled;
    }

    /**
     * Busy true disables save and shows the busy text with an x icon and dim colours. Busy false
     * only re-enables save and leaves the icon and text unchanged, so a result has to be shown by
     * another call.
     */
    public final void setFormBusy(boolean busy) {
        Button button = this.formSave;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formSave");
            throw null;
        }
        button.setEnabled(!busy);
        if (busy) {
            ImageView imageView = this.formResultIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
                throw null;
            }
            imageView.setImageResource(R.drawable.kart_empty_x);
            ImageView imageView2 = this.formResultIcon;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
                throw null;
            }
            imageView2.setColorFilter(ContextCompat.getColor(this.activity, R.color.kart_dim));
            TextView textView = this.formStatus;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                throw null;
            }
            textView.setTextColor(ContextCompat.getColor(this.activity, R.color.kart_dim));
            TextView textView2 = this.formStatus;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                throw null;
            }
            // The live region flag is false here, as it is for warnings; among the status methods,
            // only showFormError passes true.
            ViewUtils.setLiveRegion(textView2, false);
            TextView textView3 = this.formStatus;
            if (textView3 != null) {
                textView3.setText(this.activity.getString(R.string.v0_83_wallet_busy));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("formStatus");
                throw null;
            }
        }
    }

    /**
     * Error look: x icon and text in the exception colour. requestAccessibilityFocus runs after setText, so it
     * acts on the new message.
     */
    public final void showFormError(String message) {
        ImageView imageView = this.formResultIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView.setImageResource(R.drawable.kart_empty_x);
        ImageView imageView2 = this.formResultIcon;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView2.setColorFilter(ContextCompat.getColor(this.activity, R.color.kart_exception));
        TextView textView = this.formStatus;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        // The flag is switched on before the text changes, so the new error text is set while the
        // live region is already active.
        ViewUtils.setLiveRegion(textView, true);
        TextView textView2 = this.formStatus;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView2.setTextColor(ContextCompat.getColor(this.activity, R.color.kart_exception));
        TextView textView3 = this.formStatus;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView3.setText(message);
        TextView textView4 = this.formStatus;
        if (textView4 != null) {
            ViewUtils.requestAccessibilityFocus(textView4);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
    }

    /**
     * Warning look: a check icon tinted with the scene accent, with text in the warning colour.
     * Accessibility state is cleared first and the live region flag is false. The message is then
     * read out by an explicit announce after setText instead of by a live region.
     */
    public final void showFormWarning(String message) {
        TextView textView = this.formStatus;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        ViewUtils.clearAccessibilityState(textView);
        ImageView imageView = this.formResultIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView.setImageResource(R.drawable.kart_empty_check);
        ImageView imageView2 = this.formResultIcon;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formResultIcon");
            throw null;
        }
        imageView2.setColorFilter(ContextCompat.getColor(this.activity, R.color.kart_accent_scene));
        TextView textView2 = this.formStatus;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        ViewUtils.setLiveRegion(textView2, false);
        TextView textView3 = this.formStatus;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView3.setTextColor(ContextCompat.getColor(this.activity, R.color.kart_accent_warning));
        TextView textView4 = this.formStatus;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
        textView4.setText(message);
        TextView textView5 = this.formStatus;
        if (textView5 != null) {
            ViewUtils.announce(textView5, message);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("formStatus");
            throw null;
        }
    }

    public final void setDataEnabled(boolean enabled) {
        // The flag is stored first because the label, status and toggle style below read
        // this.dataEnabled, not the parameter.
        this.dataEnabled = enabled;
        EditText field = this.dataField;
        if (field == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataField");
            throw null;
        }
        UnitPickerView picker = this.dataPicker;
        if (picker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataPicker");
            throw null;
        }
        TextView hint = this.dataHint;
        if (hint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataHint");
            throw null;
        }
        StatusPillView disabledPill = this.dataDisabledPill;
        if (disabledPill == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataDisabledPill");
            throw null;
        }
        // The row is looked up by id on every call; if it is missing, the not-null check throws.
        View rowView = this.activity.findViewById(R.id.package_data_row);
        Intrinsics.checkNotNullExpressionValue(rowView, "findViewById(...)");
        LinearLayout row = (LinearLayout) rowView;
        // The label switches between the normal data label and the required-label string according
        // to the stored flag.
        String labelText = this.activity.getString(this.dataEnabled ? R.string.v0_83_package_data_label : R.string.v0_83_package_data_required_label);
        Intrinsics.checkNotNullExpressionValue(labelText, "getString(...)");
        // The group description is always the required-description string; applyFieldState uses it
        // only when the group is disabled.
        String groupDescription = this.activity.getString(R.string.v0_83_package_data_required_cd);
        Intrinsics.checkNotNullExpressionValue(groupDescription, "getString(...)");
        applyFieldState(field, picker, hint, disabledPill, row, enabled, labelText, groupDescription);
        TextView toggleStatus = this.dataToggleStatus;
        if (toggleStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataToggleStatus");
            throw null;
        }
        // The toggle status reads active or inactive according to the stored flag.
        String statusText = this.activity.getString(this.dataEnabled ? R.string.v0_83_package_status_active_masculine : R.string.v0_83_package_status_inactive_masculine);
        Intrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
        toggleStatus.setText(statusText);
        LinearLayout toggle = this.dataToggle;
        if (toggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataToggle");
            throw null;
        }
        ImageView toggleMark = this.dataToggleMark;
        if (toggleMark != null) {
            applyToggleStyle(toggle, toggleMark, this.dataEnabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataToggleMark");
            throw null;
        }
    }

    /**
     * Same steps as setDataEnabled, applied to the duration views and row. The flag is stored
     * first because the label, status text and toggle style read this.durationEnabled rather than
     * the parameter.
     */
    public final void setDurationEnabled(boolean enabled) {
        this.durationEnabled = enabled;
        EditText field = this.durationField;
        if (field == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationField");
            throw null;
        }
        UnitPickerView picker = this.durationPicker;
        if (picker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationPicker");
            throw null;
        }
        TextView hint = this.durationHint;
        if (hint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationHint");
            throw null;
        }
        StatusPillView disabledPill = this.durationDisabledPill;
        if (disabledPill == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationDisabledPill");
            throw null;
        }
        View rowView = this.activity.findViewById(R.id.package_duration_row);
        Intrinsics.checkNotNullExpressionValue(rowView, "findViewById(...)");
        LinearLayout row = (LinearLayout) rowView;
        String labelText = this.activity.getString(this.durationEnabled ? R.string.v0_83_package_duration_label : R.string.v0_83_package_duration_required_label);
        Intrinsics.checkNotNullExpressionValue(labelText, "getString(...)");
        String groupDescription = this.activity.getString(R.string.v0_83_package_duration_required_cd);
        Intrinsics.checkNotNullExpressionValue(groupDescription, "getString(...)");
        applyFieldState(field, picker, hint, disabledPill, row, enabled, labelText, groupDescription);
        TextView toggleStatus = this.durationToggleStatus;
        if (toggleStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationToggleStatus");
            throw null;
        }
        String statusText = this.activity.getString(this.durationEnabled ? R.string.v0_83_package_status_active_masculine : R.string.v0_83_package_status_inactive_masculine);
        Intrinsics.checkNotNullExpressionValue(statusText, "getString(...)");
        toggleStatus.setText(statusText);
        LinearLayout toggle = this.durationToggle;
        if (toggle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("durationToggle");
            throw null;
        }
        ImageView toggleMark = this.durationToggleMark;
        if (toggleMark != null) {
            applyToggleStyle(toggle, toggleMark, this.durationEnabled);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("durationToggleMark");
            throw null;
        }
    }
}
