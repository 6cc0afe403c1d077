/*
 * Handles taps on the plan form for a PackageFormController, with one listener class serving
 * several buttons told apart by kind. Kinds 0 and 1 flip the duration and data toggles, and any
 * other kind except 2 returns to the overview screen. Kind 2 reads every form field and validates
 * it, then builds either a full create request, when there is no pendingPlan, or a partial update
 * measured against pendingPlan. Validation settles on a create, update or invalid result first;
 * only then does the listener mark the form busy and launch the matching action in the activity's
 * lifecycle scope, or show an error string.
 */
package app.plan;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.form.FormResult;
import app.inventory.ui.Screen;
import app.parsing.ParseResult;
import app.session2.DataUnit;
import app.session2.DurationUnit;
import app.session2.ParseFailure;
import app.session2.Success;

import com.pelmetia.tenant.R;
import com.pelmetia.tenant.core.CreatePlanRequest;
import com.pelmetia.tenant.core.PlanOut;
import com.pelmetia.tenant.core.UpdatePlanRequest;
import com.pelmetia.tenant.inventory.InventoryActivity;
import com.pelmetia.tenant.ui.UnitPickerView;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * Holds no state beyond its two final fields; everything it reads or writes belongs to the
 * controller, so each tap sees the form exactly as it is at that moment.
 */
public final class PlanClickListener implements View.OnClickListener {
    /**
     * Selects the behaviour in onClick: 0 is the duration toggle, 1 the data toggle, 2 submit, and
     * any other value goes back to the overview.
     */
    public final int kind;
    public final PackageFormController controller;

    public PlanClickListener(PackageFormController packageFormController, int kind) {
        this.kind = kind;
        this.controller = packageFormController;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PackageFormController packageFormController = this.controller;
        switch (kind) {
            case 0:
                // Passes the negation of the current flag to setDurationEnabled; the submit branch
                // reads the same durationEnabled flag to decide whether the duration field counts
                // at all.
                packageFormController.setDurationEnabled(!packageFormController.durationEnabled);
                return;
            case 1:
                // Same pattern for the data limit; dataEnabled decides in the submit branch
                // whether dataField is parsed or the limit is left out.
                packageFormController.setDataEnabled(!packageFormController.dataEnabled);
                return;
            case 2:
                {
                    // pendingPlan picks the mode: null means a new plan is being created;
                    // otherwise the form edits this stored plan and builds a partial update
                    // against it.
                    PlanOut planOut = packageFormController.pendingPlan;
                    // The parse outcomes and error codes are read once into locals, and each
                    // failed parse below is compared against them with equals.
                    ParseFailure malformed = ParseFailure.MALFORMED;
                    ParseFailure notPositive = ParseFailure.NOT_POSITIVE;
                    ParseFailure tooLarge = ParseFailure.TOO_LARGE;
                    ParseFailure overflow = ParseFailure.OVERFLOW;
                    PackageFormError badPrice = PackageFormError.BAD_PRICE;
                    PackageFormError badSpeed = PackageFormError.BAD_SPEED;
                    PackageFormError durationTooLarge = PackageFormError.DURATION_TOO_LARGE;
                    PackageFormError badDuration = PackageFormError.BAD_DURATION;
                    PackageFormError dataTooLarge = PackageFormError.DATA_TOO_LARGE;
                    PackageFormError badData = PackageFormError.BAD_DATA;
                    // Assigned on every path out of the validation block, either by reaching its
                    // end or by a break, so the dispatch after it always has a create, update or
                    // invalid value.
                    FormResult result;
                    // A labelled block used as an early exit: the first field that fails sets
                    // result and breaks out, so later fields are not parsed and each tap reports
                    // only one error.
                    validation: {
                        if (planOut == null) {
                            String priceText = packageFormController.priceField.getText().toString();
                            boolean durationEnabled = packageFormController.durationEnabled;
                            String durationText = packageFormController.durationField.getText().toString();
                            UnitPickerView durationPicker = packageFormController.durationPicker;
                            List durationUnits = durationPicker.durationUnits;
                            DurationUnit durationUnit;
                            if (durationUnits != null) {
                                // getOrNull yields null for an index outside the list, including a
                                // negative selectedIndex, so a picker with no valid selection
                                // falls back to the default below instead of throwing.
                                durationUnit = (DurationUnit) CollectionsKt.getOrNull(durationUnits, durationPicker.selectedIndex);
                            } else {
                                durationUnit = null;
                            }
                            // New plans default to hours when no duration unit is selected; the
                            // edit branch defaults to minutes instead.
                            if (durationUnit == null) {
                                durationUnit = DurationUnit.HOUR;
                            }
                            boolean dataEnabled = packageFormController.dataEnabled;
                            String dataText = packageFormController.dataField.getText().toString();
                            UnitPickerView dataPicker = packageFormController.dataPicker;
                            List dataUnits = dataPicker.dataUnits;
                            DataUnit dataUnit;
                            if (dataUnits != null) {
                                dataUnit = (DataUnit) CollectionsKt.getOrNull(dataUnits, dataPicker.selectedIndex);
                            } else {
                                dataUnit = null;
                            }
                            if (dataUnit == null) {
                                // Data likewise defaults to gigabytes here and to megabytes when
                                // editing.
                                dataUnit = DataUnit.GIGABYTE;
                            }
                            String speedText = packageFormController.speedField.getText().toString();
                            // The price is entered in riyals and sent in halalas.
                            Integer price = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) priceText).toString());
                            int priceValue;
                            Integer priceHalalas;
                            // The upper bound is the largest whole-riyal amount whose halala value
                            // still fits in an int: 21474836 * 100 = 2147483600, while 21474837 *
                            // 100 would exceed Integer.MAX_VALUE (2147483647). Zero, negatives,
                            // decimals such as 12.5 and non-numbers all end as null; 25 becomes
                            // 2500.
                            if (price != null && (priceValue = price) >= 1 && priceValue <= 21474836) {
                                priceHalalas = priceValue * 100;
                            } else {
                                priceHalalas = null;
                            }
                            // In create mode the price is required, and it is checked before every
                            // other field, so a null here goes straight to BAD_PRICE.
                            if (priceHalalas != null) {
                                int halalas = priceHalalas;
                                Integer durationSeconds;
                                // With the toggle off, the duration text is ignored entirely, even
                                // if it holds invalid input, and the request carries no duration.
                                if (!durationEnabled) {
                                    durationSeconds = null;
                                } else {
                                    // The field value is scaled by the selected unit's multiplier;
                                    // the third argument is Integer.MAX_VALUE, the largest value
                                    // the int durationSeconds can hold.
                                    ParseResult parsed = FormResult.parseAmount(durationText, durationUnit.multiplier, Integer.MAX_VALUE);
                                    if (!(parsed instanceof Success)) {
                                        // Malformed and non-positive input both map to
                                        // BAD_DURATION, while TOO_LARGE and OVERFLOW both map to
                                        // DURATION_TOO_LARGE, so the user sees one of two
                                        // messages.
                                        if (parsed.equals(malformed)) {
                                            result = new PackageFormInvalid(badDuration);
                                            break validation;
                                        }
                                        if (parsed.equals(notPositive)) {
                                            result = new PackageFormInvalid(badDuration);
                                            break validation;
                                        }
                                        if (parsed.equals(tooLarge)) {
                                            result = new PackageFormInvalid(durationTooLarge);
                                            break validation;
                                        }
                                        // Any other non-Success ParseResult ends the tap with
                                        // NoWhenBranchMatchedException rather than a form error.
                                        if (!parsed.equals(overflow)) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        result = new PackageFormInvalid(durationTooLarge);
                                        break validation;
                                    }
                                    // Success carries a long, which is narrowed to int here for
                                    // the request field.
                                    durationSeconds = (int) ((Success) parsed).value;
                                }
                                Long dataBytes;
                                if (!dataEnabled) {
                                    dataBytes = null;
                                } else {
                                    // Data uses the same four-way mapping, onto BAD_DATA and
                                    // DATA_TOO_LARGE, with Long.MAX_VALUE as the third argument
                                    // because the byte count is held in a Long.
                                    ParseResult parsed = FormResult.parseAmount(dataText, dataUnit.multiplier, Long.MAX_VALUE);
                                    if (!(parsed instanceof Success)) {
                                        if (parsed.equals(malformed)) {
                                            result = new PackageFormInvalid(badData);
                                            break validation;
                                        }
                                        if (parsed.equals(notPositive)) {
                                            result = new PackageFormInvalid(badData);
                                            break validation;
                                        }
                                        if (parsed.equals(tooLarge)) {
                                            result = new PackageFormInvalid(dataTooLarge);
                                            break validation;
                                        }
                                        if (!parsed.equals(overflow)) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        result = new PackageFormInvalid(dataTooLarge);
                                        break validation;
                                    }
                                    dataBytes = ((Success) parsed).value;
                                }
                                // Speed is optional. Blank text yields an OptionalInt holding
                                // null, meaning no speed, while text that is not an integer yields
                                // a null OptionalInt, which is the error case; the wrapper keeps
                                // these two outcomes apart.
                                String trimmedSpeed = StringsKt.trim((CharSequence) speedText).toString();
                                OptionalInt speed;
                                if (trimmedSpeed.length() == 0) {
                                    speed = new OptionalInt(null);
                                } else {
                                    Integer speedValue = StringsKt.toIntOrNull(trimmedSpeed);
                                    if (speedValue != null) {
                                        speed = new OptionalInt(speedValue);
                                    } else {
                                        speed = null;
                                    }
                                }
                                // Speed is validated last in create mode, so a bad speed is
                                // reported only once price, duration and data have all passed.
                                if (speed == null) {
                                    result = new PackageFormInvalid(badSpeed);
                                } else {
                                    Integer speedMbps = speed.value;
                                    // durationSeconds and dataBytes are null when their toggles
                                    // are off, and speedMbps is null for a blank speed field.
                                    CreatePlanRequest request = new CreatePlanRequest(halalas, durationSeconds, dataBytes, speedMbps);
                                    result = new PackageFormCreate(request);
                                }
                            } else {
                                // Reached only when the price is missing, zero, negative, too
                                // large or not an integer.
                                result = new PackageFormInvalid(badPrice);
                            }
                        } else {
                            // Edit mode reads the same fields, but any of them may be left blank
                            // or unchanged, and the outcome is a partial update against planOut.
                            String priceText = packageFormController.priceField.getText().toString();
                            String speedText = packageFormController.speedField.getText().toString();
                            boolean durationEnabled = packageFormController.durationEnabled;
                            String durationText = packageFormController.durationField.getText().toString();
                            UnitPickerView durationPicker = packageFormController.durationPicker;
                            List durationUnits = durationPicker.durationUnits;
                            DurationUnit durationUnit;
                            if (durationUnits != null) {
                                durationUnit = (DurationUnit) CollectionsKt.getOrNull(durationUnits, durationPicker.selectedIndex);
                            } else {
                                durationUnit = null;
                            }
                            if (durationUnit == null) {
                                // Unit defaults differ from create mode: minutes for duration and,
                                // below, megabytes for data.
                                durationUnit = DurationUnit.MINUTE;
                            }
                            boolean dataEnabled = packageFormController.dataEnabled;
                            String dataText = packageFormController.dataField.getText().toString();
                            UnitPickerView dataPicker = packageFormController.dataPicker;
                            List dataUnits = dataPicker.dataUnits;
                            DataUnit dataUnit;
                            if (dataUnits != null) {
                                dataUnit = (DataUnit) CollectionsKt.getOrNull(dataUnits, dataPicker.selectedIndex);
                            } else {
                                dataUnit = null;
                            }
                            if (dataUnit == null) {
                                dataUnit = DataUnit.MEGABYTE;
                            }
                            // An empty field leaves the value unchanged.
                            String trimmedPrice = StringsKt.trim((CharSequence) priceText).toString();
                            Integer priceHalalas;
                            if (trimmedPrice.length() == 0) {
                                priceHalalas = null;
                            } else {
                                // A non-blank price goes through the same riyal range check and
                                // halala conversion as in create mode.
                                Integer price = StringsKt.toIntOrNull(StringsKt.trim((CharSequence) trimmedPrice).toString());
                                int priceValue;
                                if (price != null && (priceValue = price) >= 1 && priceValue <= 21474836) {
                                    priceHalalas = priceValue * 100;
                                } else {
                                    priceHalalas = null;
                                }
                                // Here null can only mean the entered text failed the check,
                                // because the blank case was handled just above.
                                if (priceHalalas == null) {
                                    result = new PackageFormInvalid(badPrice);
                                    break validation;
                                }
                            }
                            // Speed parsing matches create mode; a blank field leaves speedMbps
                            // null, which this branch treats as no speed change.
                            String trimmedSpeed = StringsKt.trim((CharSequence) speedText).toString();
                            OptionalInt speed;
                            if (trimmedSpeed.length() == 0) {
                                speed = new OptionalInt(null);
                            } else {
                                Integer speedValue = StringsKt.toIntOrNull(trimmedSpeed);
                                if (speedValue != null) {
                                    speed = new OptionalInt(speedValue);
                                } else {
                                    speed = null;
                                }
                            }
                            if (speed == null) {
                                result = new PackageFormInvalid(badSpeed);
                            } else {
                                // durationChange stays null when nothing differs from the stored
                                // plan. Turning the toggle off on a plan that has a duration sends
                                // JSON null. Turning it off on a plan without one is no change.
                                Integer durationSeconds = planOut.durationSeconds;
                                JsonPrimitive durationChange;
                                // In edit mode, price and speed are checked before duration and
                                // data, unlike create mode, so the same bad inputs can report a
                                // different first error in each mode.
                                if (!durationEnabled) {
                                    durationChange = durationSeconds == null ? null : JsonNull.INSTANCE;
                                } else {
                                    // Parsing and error mapping are the same as in create mode;
                                    // only the parsed value is then compared with the stored plan.
                                    ParseResult parsed = FormResult.parseAmount(durationText, durationUnit.multiplier, Integer.MAX_VALUE);
                                    if (!(parsed instanceof Success)) {
                                        if (parsed.equals(malformed)) {
                                            result = new PackageFormInvalid(badDuration);
                                            break validation;
                                        }
                                        if (parsed.equals(notPositive)) {
                                            result = new PackageFormInvalid(badDuration);
                                            break validation;
                                        }
                                        if (parsed.equals(tooLarge)) {
                                            result = new PackageFormInvalid(durationTooLarge);
                                            break validation;
                                        }
                                        if (!parsed.equals(overflow)) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        result = new PackageFormInvalid(durationTooLarge);
                                        break validation;
                                    }
                                    int seconds = (int) ((Success) parsed).value;
                                    // A value equal to the stored one is dropped. If planOut holds
                                    // 3600 and the field parses to 3600, durationChange stays
                                    // null; a parsed 1800 would be sent as the JSON number 1800.
                                    if (durationSeconds == null || seconds != durationSeconds.intValue()) {
                                        durationChange = JsonElementKt.JsonPrimitive(seconds);
                                    } else {
                                        durationChange = null;
                                    }
                                }
                                Long dataBytes = planOut.dataBytes;
                                JsonPrimitive dataChange;
                                if (!dataEnabled) {
                                    // Data follows the same three-way rule as duration. With the
                                    // toggle off, a stored limit gets JsonNull and a plan with no
                                    // stored limit gets nothing. With it on, the parsed byte count
                                    // is sent only when it differs from planOut.dataBytes.
                                    dataChange = dataBytes == null ? null : JsonNull.INSTANCE;
                                } else {
                                    ParseResult parsed = FormResult.parseAmount(dataText, dataUnit.multiplier, Long.MAX_VALUE);
                                    if (!(parsed instanceof Success)) {
                                        if (parsed.equals(malformed)) {
                                            result = new PackageFormInvalid(badData);
                                            break validation;
                                        }
                                        if (parsed.equals(notPositive)) {
                                            result = new PackageFormInvalid(badData);
                                            break validation;
                                        }
                                        if (parsed.equals(tooLarge)) {
                                            result = new PackageFormInvalid(dataTooLarge);
                                            break validation;
                                        }
                                        if (!parsed.equals(overflow)) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        result = new PackageFormInvalid(dataTooLarge);
                                        break validation;
                                    }
                                    long bytes = ((Success) parsed).value;
                                    if (dataBytes == null || bytes != dataBytes.longValue()) {
                                        dataChange = JsonElementKt.JsonPrimitive(bytes);
                                    } else {
                                        dataChange = null;
                                    }
                                }
                                Integer speedMbps = speed.value;
                                // Only duration and data are compared with the stored plan, so any
                                // valid non-blank price or speed counts as a change even if it
                                // matches the current value. When all four are null there is
                                // nothing to send, and NO_CHANGE is reported.
                                if (priceHalalas == null && speedMbps == null && durationChange == null && dataChange == null) {
                                    result = new PackageFormInvalid(PackageFormError.NO_CHANGE);
                                } else {
                                    // Null fields in the request stand for no change, while the
                                    // duration and data fields can also carry JsonNull to clear a
                                    // limit.
                                    UpdatePlanRequest request = new UpdatePlanRequest(priceHalalas, speedMbps, durationChange, dataChange);
                                    result = new PackageFormUpdate(request);
                                }
                            }
                        }
                    }
                    InventoryActivity activity = packageFormController.activity;
                    if (result instanceof PackageFormCreate) {
                        PackageFormCreate create = (PackageFormCreate) result;
                        // The form is marked busy before the create action is launched with the
                        // activity's lifecycle scope.
                        packageFormController.setFormBusy(true);
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                        new CreatePlanAction(packageFormController, create.request).launchIn(scope);
                    } else if (result instanceof PackageFormUpdate) {
                        PackageFormUpdate update = (PackageFormUpdate) result;
                        packageFormController.setFormBusy(true);
                        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                        // planOut is non-null here, because PackageFormUpdate is produced only in
                        // the branch where pendingPlan was set; its id selects the plan to update.
                        new UpdatePlanAction(packageFormController, planOut.id, update.request).launchIn(scope);
                    } else {
                        // A result of any other type ends in NoWhenBranchMatchedException.
                        if (!(result instanceof PackageFormInvalid)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        // String resource for each form error.
                        int messageId;
                        // The cases are keyed on ordinal(), so they follow the declaration order
                        // of PackageFormError; adding or reordering constants there changes which
                        // message each code shows.
                        switch (((PackageFormInvalid) result).code.ordinal()) {
                            case 0:
                                messageId = R.string.package_error_bad_price;
                                break;
                            case 1:
                                messageId = R.string.package_error_bad_duration;
                                break;
                            case 2:
                                messageId = R.string.package_error_bad_data;
                                break;
                            case 3:
                                messageId = R.string.package_error_bad_speed;
                                break;
                            case 4:
                                messageId = R.string.package_error_duration_too_large;
                                break;
                            case 5:
                                messageId = R.string.package_error_data_too_large;
                                break;
                            case 6:
                                messageId = R.string.form_no_change;
                                break;
                            // An ordinal above 6 has no message and throws.
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // No action is launched on this path and setFormBusy is not called; the
                        // error is shown as a resolved string.
                        packageFormController.showFormError(activity.getString(messageId));
                    }
                    return;
                }
            // Any kind other than 0, 1 or 2 returns to the overview screen with a null argument;
            // host.owner must be an InventoryActivity or the cast throws ClassCastException.
            default:
                {
                    ((InventoryActivity) packageFormController.host.owner).showScreen(Screen.OVERVIEW, null);
                    return;
                }
        }
    }
}
