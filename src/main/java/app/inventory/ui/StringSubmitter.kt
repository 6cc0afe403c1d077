/*
 * Hands inventory text to the activity's submitText unchanged, inside a suspend call.
 */
package app.inventory.ui

import com.pelmetia.tenant.inventory.InventoryActivity

internal suspend fun InventoryActivity.submitInventoryText(text: String) {
    submitText(text)
}
