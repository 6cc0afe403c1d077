/*
 * Holds one shared ObjectKind instance, built with id 15.
 */
package app.serial;

public final class ObjectKind extends a.a_2 {
    public static final ObjectKind INSTANCE = new ObjectKind(15);

    public ObjectKind(int id) {
        super(id);
    }
}
