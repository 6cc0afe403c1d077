/*
 * EmojiCompat init callback that reprocesses a TextView's current text once emoji data is loaded,
 * but only if the view still carries the given EmojiInputFilter. The view and the filter are held
 * weakly, so the callback does nothing if either has been collected. When processing returns a new
 * text, that text is set on the view and the selection read from it is restored.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class TextViewEmojiRefresher extends EmojiCompat.InitCallback {
    public final WeakReference<TextView> viewRef;
    public final WeakReference<EmojiInputFilter> filterRef;

    public TextViewEmojiRefresher(TextView textView, EmojiInputFilter emojiInputFilter) {
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(emojiInputFilter);
    }

    @Override
    public final void onInitialized() {
        TextView textView = this.viewRef.get();
        EmojiInputFilter emojiInputFilter = this.filterRef.get();
        // Nothing happens if either weak reference has been cleared.
        if (emojiInputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                int i = 0;
                // The scan stops at the first filter that is this exact instance. If none matches,
                // the loop ends without touching the view.
                while (i < filters.length) {
                    if (filters[i] != emojiInputFilter) {
                        i++;
                    } else {
                        // A detached view is skipped, but the method still returns because its
                        // filter was found.
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            EmojiCompat emojiCompat = EmojiCompat.get();
                            int length;
                            if (text == null) {
                                // Null text is processed with length 0.
                                length = 0;
                            } else {
                                length = text.length();
                            }
                            CharSequence processed = emojiCompat.process(text, 0, length);
                            // Identity comparison: when process returns the same object, setText
                            // and the selection restore are skipped.
                            if (text != processed) {
                                int selectionStart = Selection.getSelectionStart(processed);
                                int selectionEnd = Selection.getSelectionEnd(processed);
                                textView.setText(processed);
                                if (processed instanceof Spannable) {
                                    // With both ends set, the range is restored. With only one end
                                    // set, a cursor is placed there; for example, start 3 and end
                                    // -1 give a cursor at 3. With neither set, no selection is
                                    // applied.
                                    if (selectionStart < 0 || selectionEnd < 0) {
                                        if (selectionStart >= 0) {
                                            Selection.setSelection((Spannable) processed, selectionStart);
                                        } else if (selectionEnd >= 0) {
                                            Selection.setSelection((Spannable) processed, selectionEnd);
                                        }
                                    } else {
                                        Selection.setSelection((Spannable) processed, selectionStart, selectionEnd);
                                    }
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
