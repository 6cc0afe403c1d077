/*
 * Returns the same payload instance it was given, unchanged.
 */
package app.view.compat;

public final class IdentityTransformer implements Transformer {
    @Override // app.view.compat.Transformer
    public final ContentPayload transform(ContentPayload contentInfo) {
        return contentInfo;
    }
}
