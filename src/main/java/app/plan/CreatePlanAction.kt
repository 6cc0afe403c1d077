/*
 * Submits a new package from the form and turns the server's answer into form feedback and
 * navigation. run sends the create request on the IO dispatcher, re-enables the form, and then
 * handles the result. On success it shows the saved hint, refreshes the inventory, and either
 * submits ShowOverviewTask or, in tour mode, starts SetupReadinessJob. Each failure marker becomes
 * a form error or session-expiry handling.
 */
package app.plan

import androidx.lifecycle.lifecycleScope
import app.session2.Sentinel.NETWORK_ERROR as CannotReachServer
import app.session2.OtherFailureEvent as ErrorResult
import app.session2.Sentinel.GENERIC_ERROR as SessionFailure
import app.session2.Sentinel.NO_SESSION as SessionUnauthenticated
import app.session2.SuccessResult
import app.session.ErrorMessages
import app.util.asBlock
import com.pelmetia.tenant.R
import com.pelmetia.tenant.core.CreatePlanRequest
import com.pelmetia.tenant.inventory.InventoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreatePlanAction(
    private val view: PackageFormController,
    private val body: CreatePlanRequest,
) {
    suspend fun run() {
        // asBlock yields a function that is called here with the IO CoroutineScope as its
        // argument, so the request runs off the caller's thread and only its result comes back.
        val result = withContext(Dispatchers.IO) { CreatePlanCoroutine(view, body, null).asBlock<Any?>()(this) }
        // This runs before the branch, so the form is usable again after success and after every
        // failure.
        view.setFormBusy(false)
        when (result) {
            is SuccessResult<*> -> {
                view.showFormWarning(view.activity.getString(R.string.session_package_saved_create_user_hint))
                val host = view.host.activity as InventoryActivity
                host.refreshInventory()
                // When the host is not active, the save goes straight to ShowOverviewTask without
                // asking for setup readiness.
                if (!host.tourMode) {
                    view.submitForm(ShowOverviewTask(view, 0))
                } else {
                    // This is launched separately on the activity's lifecycleScope, so run returns
                    // without waiting for the readiness fetch.
                    view.activity.lifecycleScope.launch { SetupReadinessJob(view, result).run() }
                }
            }
            is ErrorResult -> view.showFormError(ErrorMessages.errorMessage(result.code, null, null))
            SessionUnauthenticated -> (view.host.activity as InventoryActivity).handleSessionExpired()
            CannotReachServer -> view.showFormError(view.activity.getString(R.string.session_server_unreachable))
            SessionFailure -> view.showFormError(view.activity.getString(R.string.session_session_expired))
        }
    }

    /** Starts [run] in [scope]; PlanClickListener (Java) submits the form through this. */
    fun launchIn(scope: CoroutineScope): Job = scope.launch { run() }
}
