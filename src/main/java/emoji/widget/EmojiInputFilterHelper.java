package emoji.widget;

import common.SetupController;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

/**
 * Keeps the view's filters and transformation method in line with the enabled flag.
 */
public final class EmojiInputFilterHelper extends SetupController {
    public final TextView textView;
    public boolean enabled;
    public final EmojiInputFilter filter;

    public EmojiInputFilterHelper(TextView textView2) {
        this.textView = textView2;
        this.enabled = true;
        this.filter = new EmojiInputFilter(textView2);
    }

    @Override
    public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        // When disabled, every EmojiInputFilter is removed, not only this.filter, and the other
        // filters keep their order. For example, [A, E, B] becomes [A, B]. The same array is
        // returned when none is found.
        if (!this.enabled) {
            SparseArray<InputFilter> sparseArray = new SparseArray<>(1);
            int i = 0;
            for (int i2 = 0; i2 < inputFilterArr.length; i2++) {
                InputFilter inputFilter = inputFilterArr[i2];
                if (inputFilter instanceof EmojiInputFilter) {
                    sparseArray.put(i2, inputFilter);
                }
            }
            if (sparseArray.size() == 0) {
                return inputFilterArr;
            }
            int length = inputFilterArr.length;
            InputFilter[] inputFilterArr2 = new InputFilter[(inputFilterArr.length - sparseArray.size())];
            int i3 = 0;
            while (i < length) {
                if (sparseArray.indexOfKey(i) < 0) {
                    inputFilterArr2[i3] = inputFilterArr[i];
                    i3++;
                }
                i++;
            }
            return inputFilterArr2;
        } else {
            // When enabled, this.filter is appended at the end unless that same instance is
            // already present. For example, [A, B] becomes [A, B, F]. A different EmojiInputFilter
            // instance does not count as present.
            for (InputFilter inputFilter2 : inputFilterArr) {
                if (inputFilter2 == this.filter) {
                    return inputFilterArr;
                }
            }
            InputFilter[] inputFilterArr3 = new InputFilter[(inputFilterArr.length + 1)];
            System.arraycopy(inputFilterArr, 0, inputFilterArr3, 0, inputFilterArr.length);
            inputFilterArr3[inputFilterArr.length] = this.filter;
            return inputFilterArr3;
        }
    }

    @Override
    public final void onTransformChanged(boolean z) {
        // Only a true flag triggers an update.
        if (z) {
            updateTransformationMethod();
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        this.enabled = z;
        // The transformation method is updated before the filters are reapplied.
        updateTransformationMethod();
        this.textView.setFilters(applyFilters(this.textView.getFilters()));
    }

    public final void updateTransformationMethod() {
        TransformationMethod transformationMethod = this.textView.getTransformationMethod();
        if (this.enabled) {
            // Password transformations are never wrapped, and an existing wrapper is not wrapped
            // again.
            if (!(transformationMethod instanceof EmojiTransformationMethod) && !(transformationMethod instanceof PasswordTransformationMethod)) {
                transformationMethod = new EmojiTransformationMethod(transformationMethod);
            }
        } else if (transformationMethod instanceof EmojiTransformationMethod) {
            // Disabling unwraps one level, back to the delegate.
            transformationMethod = ((EmojiTransformationMethod) transformationMethod).delegate;
        }
        this.textView.setTransformationMethod(transformationMethod);
    }
}
