/*
 * Abstract base for PrimitiveKind that only forwards its id to a.a_2.
 */
package app.serial;

public abstract class SerialKindBase extends a.a_2 {
    public SerialKindBase(int id) {
        super(id);
    }
}
