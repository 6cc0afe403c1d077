/*
 * Reads the device role from a private SharedPreferences file; a missing or unknown value reads as
 * no role.
 */
package roles;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device's role (RoleRecord name under "role").
 */
public final class RoleStore {
    public final SharedPreferences preferences;

    public RoleStore(Context context) {
        this.preferences = context.getSharedPreferences("kart_tenant_role", Context.MODE_PRIVATE);
    }

    /** The stored role, or null when none (or an unknown one) is stored. */
    public RoleRecord getRole() {
        // A missing key gives null here, and the method returns null before calling valueOf.
        String name = preferences.getString("role", null);
        if (name == null) {
            return null;
        }
        try {
            // valueOf needs the exact, case-sensitive constant name; any other text throws and is
            // returned as null.
            return RoleRecord.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
