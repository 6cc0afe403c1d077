/*
 * Declares nine shared PrimitiveKind constants under SerialKindBase, each built with id 15 through
 * the superclass constructor.
 */
package app.serial;

public final class PrimitiveKind extends SerialKindBase {
    /**
     * All nine pass the same id, so code that must tell them apart has to go by which field holds
     * the instance, not by the id.
     */
    public static final PrimitiveKind KIND_1 = new PrimitiveKind(15);
    public static final PrimitiveKind KIND_2 = new PrimitiveKind(15);
    public static final PrimitiveKind KIND_3 = new PrimitiveKind(15);
    public static final PrimitiveKind KIND_4 = new PrimitiveKind(15);
    public static final PrimitiveKind KIND_5 = new PrimitiveKind(15);
    public static final PrimitiveKind KIND_6 = new PrimitiveKind(15);
    public static final PrimitiveKind KIND_7 = new PrimitiveKind(15);
    public static final PrimitiveKind KIND_8 = new PrimitiveKind(15);
    public static final PrimitiveKind KIND_9 = new PrimitiveKind(15);

    public PrimitiveKind(int id) {
        super(id);
    }
}
