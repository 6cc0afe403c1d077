package app.plan

import app.session2.SuccessResult
import app.session2.TourStepChecker
import app.util.asBlock
import com.pelmetia.tenant.core.PlanOut
import com.pelmetia.tenant.core.SetupReadinessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupReadinessJob(
    private val view: PackageFormController,
    private val result: SuccessResult<*>,
) {
    // After the package is saved, ask what setup work is left. Without a
    // response no step is passed on.
    suspend fun run() {
        val readiness: SetupReadinessResponse? = withContext(Dispatchers.IO) {
            FetchReadinessCoroutine(view, null).asBlock<SetupReadinessResponse?>()(this)
        }
        view.readiness = readiness
        val step = readiness?.let { TourStepChecker.toTourStep(it) }
        // If the saved result is not a PlanOut, the listener gets a null id, but the step is still
        // passed on.
        val plan = result.payload as? PlanOut
        view.submitForm(SwitchTabTask(step, view, plan?.id))
    }
}
