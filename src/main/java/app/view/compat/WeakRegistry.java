/*
 * Synchronized map whose entries drop once their keys become unreachable.
 */
package app.view.compat;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakRegistry {
    public static final Map entries = Collections.synchronizedMap(new WeakHashMap<>());
}
