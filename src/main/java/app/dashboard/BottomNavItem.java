/*
 * Lists the bottom navigation sections, each with the string resource of its label.
 */
package app.dashboard;

import com.pelmetia.tenant.R;

/**
 * The sections of the bottom navigation, in the order they are shown. label is the item's text.
 * What each item opens is decided by nav.NavSelectListener.
 */
public enum BottomNavItem {
    Home(R.string.shared_nav_home),
    Inventory(R.string.shared_nav_inventory),
    Settings(R.string.shared_nav_settings);

    /**
     * A string resource id, resolved to text where the item is shown.
     */
    public final int label;

    BottomNavItem(int label) {
        this.label = label;
    }
}
