package app.inventory.ui;

/**
 * InventoryActivity's companion object (InventoryActivity.Companion). It holds nothing of its own.
 */
public final class InventoryActivityCompanion extends InventoryCompanion {
    public InventoryActivityCompanion() {
    }
}
