/*
 * Adds or removes the emoji input filter and transformation method on a TextView according to an
 * enabled flag. When enabled, applyFilters appends the helper's own filter unless that exact
 * instance is already present. When disabled, it drops every EmojiInputFilter, whatever the
 * instance. setEnabled stores the flag, rewraps or unwraps the transformation, and writes the
 * rebuilt filters back to the view.
 */
package emoji.widget;

import common.SetupController;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

public final class EmojiInputFilterHelper extends SetupController {
    public final TextView textView;
    /**
     * Starts true. EmojiEditTextHelper may set it directly, without any view update, before
     * EmojiCompat is configured.
     */
    public boolean enabled;
    public final EmojiInputFilter filter;

    public EmojiInputFilterHelper(TextView textView) {
        this.textView = textView;
        this.enabled = true;
        this.filter = new EmojiInputFilter(textView);
    }

    @Override
    public final InputFilter[] applyFilters(InputFilter[] filters) {
        if (!this.enabled) {
            // The keys are the positions of emoji filters and are used below as a set of indexes
            // to skip.
            SparseArray<InputFilter> emojiFilters = new SparseArray<>(1);
            int from = 0;
            for (int index = 0; index < filters.length; index++) {
                InputFilter candidate = filters[index];
                if (candidate instanceof EmojiInputFilter) {
                    emojiFilters.put(index, candidate);
                }
            }
            // With no emoji filter found, the same array is returned, not a copy.
            if (emojiFilters.size() == 0) {
                return filters;
            }
            int length = filters.length;
            // Example: filters [A, E, B], where E is an emoji filter, give keys {1} and a result
            // of length 2, [A, B].
            InputFilter[] remaining = new InputFilter[(filters.length - emojiFilters.size())];
            int to = 0;
            while (from < length) {
                if (emojiFilters.indexOfKey(from) < 0) {
                    remaining[to] = filters[from];
                    to++;
                }
                from++;
            }
            return remaining;
        } else {
            for (InputFilter existing : filters) {
                // Identity check against this helper's own filter. A different EmojiInputFilter
                // instance does not stop this one from being appended as well.
                if (existing == this.filter) {
                    return filters;
                }
            }
            InputFilter[] withFilter = new InputFilter[(filters.length + 1)];
            System.arraycopy(filters, 0, withFilter, 0, filters.length);
            withFilter[filters.length] = this.filter;
            return withFilter;
        }
    }

    @Override
    public final void onTransformChanged(boolean allCaps) {
        // Only a change to all caps triggers a recheck. Turning all caps off leaves the method as
        // it is.
        if (allCaps) {
            updateTransformationMethod();
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        updateTransformationMethod();
        this.textView.setFilters(applyFilters(this.textView.getFilters()));
    }

    public final void updateTransformationMethod() {
        TransformationMethod transformationMethod = this.textView.getTransformationMethod();
        if (this.enabled) {
            // Password and already-wrapped emoji methods are left as they are, so neither is
            // wrapped again.
            if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
        } else if (transformationMethod instanceof EmojiTransformationMethod) {
            // Disabling unwraps one level to the delegate. A method that is not an emoji wrapper
            // is set back unchanged.
            transformationMethod = ((EmojiTransformationMethod) transformationMethod).delegate;
        }
        this.textView.setTransformationMethod(transformationMethod);
    }
}
