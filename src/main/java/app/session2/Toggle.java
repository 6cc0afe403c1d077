/*
 * Two ValidationBase constants, ON and OFF, that carry no data and are compared by reference.
 */
package app.session2;

import common.ValidationBase;

public final class Toggle extends ValidationBase {
    public static final Toggle ON = new Toggle();
    public static final Toggle OFF = new Toggle();
}
