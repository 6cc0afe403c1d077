/*
 * Abstract base for PolymorphicKind that only forwards its id to a.a_2.
 */
package app.serial;

public abstract class SerialKindContainer extends a.a_2 {
    public SerialKindContainer(int id) {
        super(id);
    }
}
