/*
 * Guards an EmojiInputFilterHelper so a TextView's emoji filter and transformation are only
 * changed once EmojiCompat is configured. Before that, applyFilters returns the array unchanged
 * and transform changes are ignored. setEnabled still records the flag on the inner helper, so
 * later calls use it.
 */
package emoji.widget;

import common.SetupController;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiEditTextHelper extends SetupController {
    public final EmojiInputFilterHelper helper;

    public EmojiEditTextHelper(TextView textView) {
        this.helper = new EmojiInputFilterHelper(textView);
    }

    // Filters are only touched once EmojiCompat has been configured.
    @Override
    public final InputFilter[] applyFilters(InputFilter[] filters) {
        if (!EmojiCompat.isConfigured()) {
            return filters;
        }
        return this.helper.applyFilters(filters);
    }

    @Override
    public final void onTransformChanged(boolean allCaps) {
        if (!EmojiCompat.isConfigured()) {
            return;
        }
        this.helper.onTransformChanged(allCaps);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        if (!EmojiCompat.isConfigured()) {
            // Only the flag is stored here; the view's filters and transformation stay as they
            // are.
            this.helper.enabled = enabled;
        } else {
            this.helper.setEnabled(enabled);
        }
    }
}
