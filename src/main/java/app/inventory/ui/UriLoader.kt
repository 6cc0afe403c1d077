package app.inventory.ui

import android.net.Uri
import com.pelmetia.tenant.inventory.InventoryActivity

/** Reads a URI as text or PDF and submits it; a rejected read shows its message. */
internal suspend fun InventoryActivity.submitUri(uri: Uri) {
    // Each read has exactly one outcome, and a rejected read submits nothing.
    when (val read = readUri(uri)) {
        is Rejected -> showRejection(read.message)
        is ReadyPdf -> submitPdf(read.bytes)
        is Ready -> submitText(read.text)
    }
}
