/*
 * Reads and writes one string, the network name, under a fixed key in a private SharedPreferences
 * file, so every instance shares the same stored value.
 */
package app.profile.name;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the network name on the device once the server has it.
 */
public final class NameStore {
    public final SharedPreferences preferences;

    public NameStore(Context context) {
        this.preferences = context.getSharedPreferences("kart_tenant_profile", Context.MODE_PRIVATE);
    }

    /** The stored network name, or null. */
    public String read() {
        return preferences.getString("network_name", null);
    }

    /** Stores the name; false when it could not be written. */
    public boolean save(String name) {
        // commit writes synchronously and returns whether the write succeeded.
        return preferences.edit().putString("network_name", name).commit();
    }
}
