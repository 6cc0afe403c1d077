package emoji.widget;

import common.SetupController;

import android.text.InputFilter;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

/**
 * Every call is a no-op until EmojiCompat has been configured.
 */
public final class EmojiEditTextHelper extends SetupController {
    public final EmojiInputFilterHelper helper;

    public EmojiEditTextHelper(TextView textView) {
        this.helper = new EmojiInputFilterHelper(textView);
    }

    // Filters are only touched once EmojiCompat has been configured.
    @Override
    public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        if (EmojiCompat.k == null) {
            return inputFilterArr;
        }
        return this.helper.applyFilters(inputFilterArr);
    }

    @Override
    public final void onTransformChanged(boolean z) {
        if (EmojiCompat.k == null) {
            return;
        }
        this.helper.onTransformChanged(z);
    }

    @Override
    public final void setEnabled(boolean z) {
        if (EmojiCompat.k == null) {
            // Before configuration only the flag is stored. Later applyFilters and
            // onTransformChanged calls pick it up once EmojiCompat is set.
            this.helper.enabled = z;
        } else {
            this.helper.setEnabled(z);
        }
    }
}
