/*
 * Two payee kinds, compared by identity like any enum constants.
 */
package app.session2;

public enum PayeeKind { PHONE, ALTERNATE }
