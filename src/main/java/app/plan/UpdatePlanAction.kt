/*
 * Saves edits to an existing package and turns the server's answer into form feedback. run sends
 * the update request for id on the IO dispatcher and re-enables the form. On success it shows the
 * saved hint, refreshes the inventory and submits ShowOverviewTask. Error codes and the
 * unreachable and generic markers become form errors, while a missing session goes to the
 * activity's expiry handling.
 */
package app.plan

import app.session2.Sentinel.NETWORK_ERROR as CannotReachServer
import app.session2.OtherFailureEvent as ErrorResult
import app.session2.Sentinel.GENERIC_ERROR as SessionFailure
import app.session2.Sentinel.NO_SESSION as SessionUnauthenticated
import app.session2.SuccessResult
import app.session.ErrorMessages
import app.util.asBlock
import com.pelmetia.tenant.R
import com.pelmetia.tenant.core.UpdatePlanRequest
import com.pelmetia.tenant.inventory.InventoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdatePlanAction(
    private val view: PackageFormController,
    private val id: String,
    private val body: UpdatePlanRequest,
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) { UpdatePlanCoroutine(view, id, body, null).asBlock<Any?>()(this) }
        // This runs before the branch, so the form is usable again after success and after every
        // failure.
        view.setFormBusy(false)
        when (result) {
            is SuccessResult<*> -> {
                view.showFormWarning(view.activity.getString(R.string.session_package_saved_create_user_hint))
                (view.host.activity as InventoryActivity).refreshInventory()
                // An update always goes to ShowOverviewTask with 1 and never asks for setup
                // readiness, unlike a create.
                view.submitForm(ShowOverviewTask(view, 1))
            }
            is ErrorResult -> view.showFormError(ErrorMessages.errorMessage(result.code, null, null))
            // The host activity must be an InventoryActivity, because the cast throws otherwise.
            SessionUnauthenticated -> (view.host.activity as InventoryActivity).handleSessionExpired()
            CannotReachServer -> view.showFormError(view.activity.getString(R.string.session_server_unreachable))
            SessionFailure -> view.showFormError(view.activity.getString(R.string.session_session_expired))
        }
    }

    /** Starts [run] in [scope]; PlanClickListener (Java) submits the form through this. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }
}
