/*
 * Declares four shared PolymorphicKind constants under SerialKindContainer, each built with the
 * same id 15, so the id alone does not tell them apart.
 */
package app.serial;

public final class PolymorphicKind extends SerialKindContainer {
    public static final PolymorphicKind KIND_1 = new PolymorphicKind(15);
    public static final PolymorphicKind KIND_2 = new PolymorphicKind(15);
    public static final PolymorphicKind KIND_3 = new PolymorphicKind(15);
    public static final PolymorphicKind KIND_4 = new PolymorphicKind(15);

    public PolymorphicKind(int id) {
        super(id);
    }
}
