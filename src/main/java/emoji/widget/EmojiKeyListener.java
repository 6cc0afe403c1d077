/*
 * Wraps a KeyListener so backspace and forward delete go to KeyEventUtils.handleDelete first. The
 * wrapped listener sees such a key only when handleDelete reports it unhandled. Every other call
 * passes straight through to the wrapped listener.
 */
package emoji.widget;

import common.InputHelper;

import util.KeyEventUtils;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener keyListener;
    public final InputHelper helper;

    public EmojiKeyListener(KeyListener keyListener) {
        this.keyListener = keyListener;
        this.helper = new InputHelper(4);
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.keyListener.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return this.keyListener.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        boolean handled = false;
        // Backspace deletes before the cursor, forward delete after it.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            handled = KeyEventUtils.handleDelete(editable, keyEvent, false);
        } else if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL) {
            handled = KeyEventUtils.handleDelete(editable, keyEvent, true);
        }
        if (handled) {
            // A delete handled here never reaches the wrapped listener, so meta key state is
            // advanced here, as after a normal keypress.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // Short-circuits: a handled delete is not passed on, so the wrapped listener cannot act on
        // the same key.
        if (handled || this.keyListener.onKeyDown(view, editable, keyCode, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.keyListener.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return this.keyListener.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
