/*
 * Loads one package by id and opens the package form in edit mode, filled from that package. run
 * fetches the plan on the IO dispatcher, stores it as the controller's pendingPlan, navigates to
 * the form screen, and fills the speed, price, duration and data fields. It converts stored
 * halalas, seconds and bytes into the units the form shows. Failures go to the host's message
 * display, and an expired session is handed to the activity.
 */
package app.plan

import app.inventory.ui.Screen
import app.format.DataSizes
import app.session2.DataUnit
import app.session2.DurationSpan
import app.session2.DurationUnit
import app.session2.Marker.GENERIC_ERROR as LookupFailed
import app.session2.Marker.NO_SESSION as LookupUnauthenticated
import app.session2.Marker.NETWORK_ERROR as LookupUnreachable
import app.session2.OtherFailure
import app.session2.PartialRiyal
import app.session2.SessionSuccess
import app.session2.WholeRiyal
import app.session.ErrorMessages
import app.util.asBlock
import com.pelmetia.tenant.R
import com.pelmetia.tenant.core.PlanOut
import com.pelmetia.tenant.inventory.InventoryActivity
import com.pelmetia.tenant.ui.UnitPickerView
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlanFormLoader(
    private val view: PackageFormController,
    private val planId: String,
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) { LoadPlanCoroutine(view, planId, null).asBlock<Any?>()(this) }
        when (result) {
            is SessionSuccess -> {
                // A success whose payload is not a PlanOut, including a null payload, only shows
                // the session-expired message and leaves the form untouched.
                val plan = result.payload as? PlanOut
                if (plan == null) {
                    view.host.showMessage(view.activity.getString(R.string.session_session_expired))
                } else {
                    view.pendingPlan = plan

                    // The form is its own screen, so opening it for editing is a navigation.
                    val activity = view.host.activity as InventoryActivity
                    activity.showScreen(
                        Screen.PACKAGE_FORM,
                        activity.selectedPackageId,
                    )
                    view.formHeading.text = view.activity.getString(R.string.session_edit_package)
                    view.formSave.text = view.activity.getString(R.string.session_save_changes)

                    // Populate from the package itself.
                    view.speedField.setText(plan.speedMbps?.toString().orEmpty())

                    // The price is kept in halalas. A value that is not a whole number of
                    // riyal is not rounded into the riyal field; the guard is shown instead.
                    val halalas = plan.priceHalalas
                    // The price is split with integer division and remainder. For example, 2500
                    // gives 25 riyal with remainder 0, so the field shows 25 and the guard is
                    // hidden. 2550 gives 25 with remainder 50, so the field is cleared and the
                    // guard is shown.
                    val riyal = halalas / 100
                    val remainder = halalas % 100
                    val split = if (remainder == 0) WholeRiyal(riyal) else PartialRiyal(riyal, remainder)
                    val price = when (split) {
                        is WholeRiyal -> ExactRiyal(split.riyal)
                        is PartialRiyal -> NotWholeRiyal(halalas, split.remainder)
                    }
                    when (price) {
                        is ExactRiyal -> {
                            view.priceField.setText(price.riyal.toString())
                            view.priceGuardBox.visibility = View.GONE
                        }
                        is NotWholeRiyal -> {
                            // Clearing the field keeps a price from an earlier package from
                            // staying in it while the guard is shown.
                            view.priceField.text.clear()
                            view.priceGuardBox.visibility = View.VISIBLE
                            // The guard text quotes the full halala amount, not just the
                            // remainder.
                            view.priceHint.text = view.activity.getString(
                                R.string.session_price_not_whole_riyal_guard,
                                price.halalas,
                            )
                        }
                    }

                    // A null limit means that limit is off. The flags are stored on the controller
                    // first and then applied to the UI.
                    view.durationEnabled = plan.durationSeconds != null
                    view.dataEnabled = plan.dataBytes != null
                    view.setDurationEnabled(view.durationEnabled)
                    view.setDataEnabled(view.dataEnabled)

                    // A limit is seconds/bytes under the hood but is shown as a whole
                    // number of the largest unit that divides it evenly, so 2592000
                    // seconds opens as 30 days rather than a raw seconds figure.
                    plan.durationSeconds?.let { durationSeconds ->
                        val seconds = durationSeconds.toLong()
                        // Units are tried from largest to smallest, and the first whose multiplier
                        // divides the seconds exactly is used. For example, 5400 seconds is not a
                        // whole number of days or hours, so it opens as 90 minutes. If no unit
                        // divides the value, the raw seconds are shown with SECOND selected.
                        val span = if (seconds > 0L) {
                            DurationSpan(seconds, DurationUnit.SECOND).let { base ->
                                listOf(DurationUnit.DAY, DurationUnit.HOUR, DurationUnit.MINUTE)
                                    .firstOrNull { seconds % it.multiplier == 0L }
                                    ?.let { DurationSpan(seconds / it.multiplier, it) }
                                    ?: base
                            }
                        } else null
                        // For zero or negative seconds, no text or unit is set, although the
                        // duration toggle above stays on.
                        if (span != null) {
                            view.durationField.setText(span.amount.toString())
                            UnitPickerView.setDurationUnit(view.durationPicker, span.unit)
                        }
                    }
                    plan.dataBytes?.let { bytes ->
                        val size = DataSizes.toDataSize(bytes)
                        // toDataSize can return null for a byte count, and that case takes the
                        // fallback below.
                        if (size != null) {
                            view.dataField.setText(size.amount)
                            UnitPickerView.setDataUnit(view.dataPicker, size.unit)
                        } else {
                            // No size for this value: show the raw count with megabytes selected.
                            view.dataField.setText(bytes.toString())
                            UnitPickerView.setDataUnit(view.dataPicker, DataUnit.MEGABYTE)
                        }
                    }

                    // Clearing the status and moving focus to the price field happen last, after
                    // every field is filled.
                    view.clearFormStatus()
                    view.priceField.requestFocus()
                }
            }
            // Errors here go to the host's message display rather than the form, because
            // navigation to the form only happens on success.
            LookupUnauthenticated -> (view.host.activity as InventoryActivity).handleSessionExpired()
            is OtherFailure -> view.host.showMessage(
                ErrorMessages.errorMessage(result.code, null, null),
            )
            LookupUnreachable -> view.host.showMessage(
                view.activity.getString(R.string.session_server_unreachable),
            )
            LookupFailed -> view.host.showMessage(
                view.activity.getString(R.string.session_session_expired),
            )
        }
    }

    /** Starts [run] in [scope]; RowActionListener (Java) opens a package for editing through this. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }
}
