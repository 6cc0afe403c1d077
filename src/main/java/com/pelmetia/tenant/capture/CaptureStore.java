/*
 * Reads the capture upload queue back from a private preferences file and turns each stored JSON
 * object into a QueueEntry with its CaptureEvent and QueueState. The constructor opens the
 * preferences file once. load parses the whole stored array afresh on every call, and nothing else
 * is kept between calls.
 */
package com.pelmetia.tenant.capture;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.session2.QueueEntry;
import queue.QueueState;

/**
 * The device's capture upload queue, kept in the private preferences file "kart_capture_queue"
 * under "entries": a JSON array of objects {seq, sync_id, kind, amount, attempts, state,
 * last_error}, where state is a QueueState name and last_error may be absent or null.
 */
public final class CaptureStore {
    public static final String FILE = "kart_capture_queue";
    public static final String KEY_ENTRIES = "entries";

    /**
     * load reads KEY_ENTRIES from here on each call, so it always reflects the value last written
     * to that key.
     */
    public final SharedPreferences preferences;

    public CaptureStore(Context context) {
        this.preferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Every queued entry in stored order; an empty list when nothing (readable) is stored. */
    public List<QueueEntry> load() {
        ArrayList<QueueEntry> entries = new ArrayList<>();
        String raw = preferences.getString(KEY_ENTRIES, null);
        // Nothing stored yet counts as an empty queue, not as an error.
        if (raw == null) {
            return entries;
        }
        try {
            // Items are read in array index order, so the returned list keeps the stored order.
            JSONArray array = new JSONArray(raw);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // isNull is true both for an absent key and for an explicit JSON null, so either
                // one becomes a null last error instead of an exception.
                String lastError = item.isNull("last_error") ? null : item.getString("last_error");
                entries.add(new QueueEntry(
                        item.getLong("seq"),
                        item.getString("sync_id"),
                        new CaptureEvent(item.getString("kind")),
                        item.getInt("amount"),
                        item.getInt("attempts"),
                        QueueState.valueOf(item.getString("state")),
                        lastError));
            }
        } catch (JSONException | IllegalArgumentException e) {
            // A malformed item, a missing required key or a state name that QueueState does not
            // know (valueOf throws IllegalArgumentException) discards the whole queue. Entries
            // already parsed are dropped and a fresh empty list is returned.
            return new ArrayList<>();
        }
        return entries;
    }
}
