package app.inventory.ui;

/**
 * The panes of InventoryActivity. Back (BackNavigation) goes from PASTE to INTAKE, from every
 * other pane but OVERVIEW to OVERVIEW, and closes the activity on OVERVIEW.
 */
public enum Screen {
    /** Plans, card stock and the archived section. */
    OVERVIEW,
    /** Upload cards for the selected package from a CSV or PDF file. */
    INTAKE,
    /** Upload cards as pasted CSV text. */
    PASTE,
    /** The package form (PackageFormController). */
    PACKAGE_FORM,
    /** The result of the last card upload. */
    UPLOAD_RESULT;
}
