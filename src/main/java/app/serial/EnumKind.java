/*
 * Declares two shared EnumKind constants, both built with id 15 and passed to the superclass
 * constructor.
 */
package app.serial;

public final class EnumKind extends a.a_2 {
    public static final EnumKind KIND_1 = new EnumKind(15);
    public static final EnumKind KIND_2 = new EnumKind(15);

    public EnumKind(int id) {
        super(id);
    }
}
