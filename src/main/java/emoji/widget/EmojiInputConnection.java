package emoji.widget;

import common.InputHelper;

import flatbuffer.EmojiMetadata;
import flatbuffer.FlatTable;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.nio.ByteBuffer;

/**
 * Wraps the IME connection so that deletes reach EmojiCompat before the wrapped connection. The
 * constructor also tells the IME which EmojiCompat metadata version is in use.
 */
public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final InputHelper helper;

    public EmojiInputConnection(EditText editText, InputConnection inputConnection, EditorInfo editorInfo) {
        super(inputConnection, false);
        this.editText = editText;
        this.helper = new InputHelper(3);
        // Nothing is written to the extras unless EmojiCompat has been configured and its load
        // has succeeded.
        if (EmojiCompat.isConfigured()) {
            EmojiCompat emojiCompat = EmojiCompat.get();
            if (emojiCompat.getLoadState() == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                if (editorInfo == null) {
                    return;
                }
                // A fresh EditorInfo may carry null extras. They are created here so the puts
                // below cannot fail.
                if (editorInfo.extras == null) {
                    editorInfo.extras = new Bundle();
                }
                androidx.emoji2.text.f_2 compatHelper = emojiCompat.e;
                BaseBundle extras = editorInfo.extras;
                // Metadata version is read from the flatbuffer table; 0 when the field is absent.
                FlatTable metadataList = (EmojiMetadata) compatHelper.c.a;
                int versionOffset = metadataList.fieldOffset(4);
                extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        versionOffset != 0 ? ((ByteBuffer) metadataList.buffer).getInt(versionOffset + metadataList.position) : 0);
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable text = this.editText.getEditableText();
        // When the helper handles the delete, the wrapped connection is not called. Otherwise the
        // default deletion runs.
        return EmojiCompat.handleDeleteSurroundingText(this, text, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable text = this.editText.getEditableText();
        // Same as above, but the final true makes the helper count the lengths in code points
        // instead of chars.
        return EmojiCompat.handleDeleteSurroundingText(this, text, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
