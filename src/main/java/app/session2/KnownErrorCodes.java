/*
 * Holds a single fixed code in a read-only Kotlin set; the private constructor keeps the class
 * static-only.
 */
package app.session2;

import java.util.Set;

/**
 * Server error codes after which the user has to sign in again (the session is no longer valid).
 */
public final class KnownErrorCodes {
    public static final Set<String> CODES = kotlin.collections.SetsKt.setOf("session_invalid");

    private KnownErrorCodes() {
    }
}
