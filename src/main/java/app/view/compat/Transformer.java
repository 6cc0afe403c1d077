/*
 * Maps one ContentPayload to another in a single call.
 */
package app.view.compat;

public interface Transformer {
    ContentPayload transform(ContentPayload payload);
}
