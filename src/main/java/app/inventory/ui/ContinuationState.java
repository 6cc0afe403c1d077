/*
 * Holds resumption state for InventoryActivity.loadAsync: savedText, the last resumed result and
 * the step label live here between suspensions. invokeSuspend stores the incoming result, flags
 * label and re-enters loadAsync with this same object as its continuation.
 */
package app.inventory.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.pelmetia.tenant.inventory.InventoryActivity;

public final class ContinuationState extends ContinuationImpl {
    public String savedText;
    public Object result;
    public int label;
    public final InventoryActivity activity;

    public ContinuationState(InventoryActivity activity, Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return InventoryActivity.loadAsync(activity, null, this);
    }
}
