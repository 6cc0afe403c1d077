package app.inventory.ui;

/**
 * Type of InventoryActivity.Companion as the plan form names it (InventoryActivityCompanion is
 * the same companion as the inventory helpers name it). It holds nothing of its own.
 */
public class InventoryCompanion {
    InventoryCompanion() {
    }
}
