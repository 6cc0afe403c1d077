/*
 * Each job runs its blocking session call on the IO dispatcher and returns to the caller's context
 * before it touches activity state. Loads pass their raw outcome to loadedList, which gives a list
 * or null and sets loadFailed for required loads. reloadLists clears loadFailed before refresh(),
 * so isReady is set only when no required load failed in that pass. A picked file goes through
 * readUri and readBytes. Uploads and archiving map their outcomes to the rejection or status line,
 * and a session that ended goes to handleSessionExpired. The launch functions start jobs in
 * lifecycleScope, so the jobs end with the activity's lifecycle.
 */
package app.inventory.ui

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.session.ErrorMessages
import app.session2.Marker
import app.session2.OtherFailureEvent
import app.session2.Sentinel
import app.session2.SessionSuccess
import app.session2.SuccessResult
import app.util.asBlock
import app.wallet.actions.WalletMutationAction
import com.pelmetia.tenant.R
import com.pelmetia.tenant.core.CardCategorySummary
import com.pelmetia.tenant.core.CardUploadResult
import com.pelmetia.tenant.core.PlanOut
import com.pelmetia.tenant.inventory.InventoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * InventoryActivity's jobs that run in coroutines: the loads refresh() reads, reading and
 * uploading card files, archiving a package, and the launchers the activity's Java code calls.
 */

/** The card stock per package, or null when it could not be loaded. */
internal suspend fun InventoryActivity.loadStockSummaries(): List<CardCategorySummary>? =
    loadedList(withContext(Dispatchers.IO) { sessionManager.restoreSession(InventoryCallback(this@loadStockSummaries, 0)) }, true)

/** The active plans (ReloadCoroutine), or null when they could not be loaded. */
internal suspend fun InventoryActivity.loadPlanItems(): List<PlanOut>? {
    // ReloadCoroutine is invoked in place inside the IO context, with that scope as its argument,
    // rather than launched as a separate job.
    val plans = loadedList<PlanOut>(withContext(Dispatchers.IO) { ReloadCoroutine(this@loadPlanItems, null).asBlock<Any?>()(this) }, true)
    // On failure, hasExistingPlans keeps its earlier value, so a failed reload does not report
    // that there are no plans.
    if (plans != null) {
        hasExistingPlans = plans.isNotEmpty()
    }
    return plans
}

/** The archived plans, or null when they could not be loaded. */
internal suspend fun InventoryActivity.loadArchivedPlans(): List<PlanOut>? =
    loadedList(withContext(Dispatchers.IO) { sessionManager.restoreSession(InventoryCallback(this@loadArchivedPlans, 1)) }, false)

/**
 * The list a load returned, or null when it failed; a failed required load marks the refresh
 * (loadFailed). A session that ended opens the login.
 */
private fun <T> InventoryActivity.loadedList(result: Any?, required: Boolean): List<T>? {
    // The element type is not checked here; a payload of the wrong type only fails when an element
    // is read.
    if (result is SessionSuccess) {
        @Suppress("UNCHECKED_CAST")
        return result.payload as List<T>
    }
    // loadArchivedPlans passes false, so a failed archived load on its own still lets reloadLists
    // set isReady.
    if (required) {
        loadFailed = true
    }
    // Only the NO_SESSION marker opens the login; a network or other failure just gives null.
    if (result == Marker.NO_SESSION) {
        handleSessionExpired()
    }
    return null
}

/** refresh(), after which the lists count as shown (isReady) unless a required load failed. */
internal suspend fun InventoryActivity.reloadLists() {
    loadFailed = false
    refresh()
    if (!loadFailed) {
        isReady = true
    }
}

/**
 * Reads a picked file: a PDF (by type or by its "%PDF" start) as ReadyPdf, any other file as
 * text (loadAsync); an empty or unreadable file is Rejected.
 */
internal suspend fun InventoryActivity.readUri(uri: Uri): PreviewResult {
    val read = withContext(Dispatchers.IO) { readBytes(uri) }
    if (read is Ok) {
        val bytes = read.bytes
        // Either test is enough. A file declared as text/plain whose first four bytes read %PDF is
        // still a PDF, and a file shorter than four bytes is judged by its type alone.
        val pdf = contentResolver.getType(uri) == "application/pdf" ||
            (bytes.size >= 4 && String(bytes, 0, 4, Charsets.US_ASCII) == "%PDF")
        if (pdf) {
            return ReadyPdf(bytes)
        }
        // loadAsync either returns the PreviewResult at once, or suspends and later resumes this
        // coroutine with it.
        return suspendCoroutineUninterceptedOrReturn { continuation -> InventoryActivity.loadAsync(this, bytes, continuation) }
    }
    if (read is EmptyResult) {
        return Rejected(getString(R.string.plans_upload_empty))
    }
    return Rejected(getString(R.string.plans_upload_unreadable))
}

/** The bytes of a picked file: Ok, EmptyResult for an empty file, IdleResult when it cannot be read. */
private fun InventoryActivity.readBytes(uri: Uri): DecodeResult =
    try {
        // A null stream counts as unreadable; use closes the stream even when reading throws.
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() }
        when {
            bytes == null -> IdleResult.INSTANCE
            bytes.isEmpty() -> EmptyResult.INSTANCE
            else -> Ok(bytes)
        }
    } catch (e: Exception) {
        IdleResult.INSTANCE
    }

/** Uploads CSV text for the selected package (or, with none, for the packages the rows name). */
internal suspend fun InventoryActivity.submitText(text: String) {
    // Read before switching threads, so the upload uses the package that was selected when it
    // started. Null is allowed here, unlike in submitPdf.
    val packageId = selectedPackageId
    showUploadOutcome(withContext(Dispatchers.IO) { sessionManager.loadStateBlocking(WalletMutationAction(this@submitText, text, packageId, 1)) })
}

/** Uploads a PDF of cards; a PDF needs a chosen package. */
internal suspend fun InventoryActivity.submitPdf(bytes: ByteArray) {
    val packageId = selectedPackageId
    // Checked before any request, so no network call is made without a package.
    if (packageId == null) {
        showRejection(ErrorMessages.errorMessage("pdf_requires_package", null, null))
        return
    }
    showUploadOutcome(withContext(Dispatchers.IO) { sessionManager.loadStateBlocking(WalletMutationAction(this@submitPdf, bytes, packageId, 2)) })
}

/**
 * A success opens the upload result only when its payload is a CardUploadResult. Any other
 * payload, and any unknown outcome, shows the session-expired text. A failure code is turned into
 * text by ErrorMessages.
 */
private fun InventoryActivity.showUploadOutcome(outcome: Any?) {
    when (outcome) {
        is SuccessResult<*> -> {
            val upload = outcome.payload as? CardUploadResult
            if (upload != null) {
                showUploadResult(upload)
            } else {
                showRejection(getString(R.string.session_session_expired))
            }
        }
        Sentinel.NO_SESSION -> handleSessionExpired()
        Sentinel.NETWORK_ERROR -> showRejection(getString(R.string.session_server_unreachable))
        is OtherFailureEvent -> showRejection(ErrorMessages.errorMessage(outcome.code, null, null))
        else -> showRejection(getString(R.string.session_session_expired))
    }
}

/** Archives a package (ArchivePlanCoroutine) and reloads the lists; failures show on the status line. */
internal suspend fun InventoryActivity.archivePlan(planId: String) {
    val result = withContext(Dispatchers.IO) { ArchivePlanCoroutine(this@archivePlan, planId, null).asBlock<Any?>()(this) }
    when (result) {
        is SuccessResult<*> -> {
            // reloadLists suspends until refresh() finishes, so the archived message appears only
            // after the lists are reloaded.
            reloadLists()
            showStatus(getString(R.string.plans_package_archived))
        }
        Sentinel.NO_SESSION -> handleSessionExpired()
        Sentinel.NETWORK_ERROR -> showStatusError(getString(R.string.session_server_unreachable))
        is OtherFailureEvent -> showStatusError(ErrorMessages.errorMessage(result.code, null, null))
        else -> showStatusError(getString(R.string.session_session_expired))
    }
}

/** Starts reloadLists in the activity's lifecycle scope. */
fun InventoryActivity.launchRefresh(): Job = lifecycleScope.launch { reloadLists() }

/** Starts archivePlan in the activity's lifecycle scope (RowActionListener, action 1). */
fun InventoryActivity.launchArchive(planId: String): Job = lifecycleScope.launch { archivePlan(planId) }

/** Starts submitUri for a picked file in the activity's lifecycle scope. */
fun InventoryActivity.launchSubmitUri(uri: Uri): Job = lifecycleScope.launch { submitUri(uri) }

/** Starts submitInventoryText for pasted text in the activity's lifecycle scope. */
fun InventoryActivity.launchSubmitText(text: String): Job = lifecycleScope.launch { submitInventoryText(text) }
