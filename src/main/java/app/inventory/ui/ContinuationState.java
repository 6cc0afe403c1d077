package app.inventory.ui;

import com.pelmetia.tenant.inventory.InventoryActivity;

public final class ContinuationState extends O0.c_2 {
    public String savedText;
    public Object result;
    public int label;
    public final InventoryActivity activity;

    public ContinuationState(InventoryActivity activity, O0.c_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // Sets the top bit of label before re-entering loadAsync with this same object, which
        // carries result and savedText.
        label |= 0x80000000;
        return InventoryActivity.loadAsync(activity, null, this);
    }
}
