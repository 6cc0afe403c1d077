/*
 * A fixed, read-only set of five string codes; lookups match exact strings only.
 */
package app.session2;

import java.util.Set;

public abstract class ServiceCodes {
    public static final Set<String> serviceCodes = kotlin.collections.SetsKt.setOf(new String[]{"70", "71", "73", "77", "78"});
}
