/*
 * Hides the last attempt's failure card as soon as the bot-token field changes; only the
 * after-change callback acts.
 */
package app.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pelmetia.tenant.channel.TelegramChannelActivity;

/**
 * Watches the bot-token field: once the token is edited, the failure card of the last attempt no
 * longer applies and is hidden. Mode 1 is the only one in use.
 */
public final class TokenTextWatcher implements TextWatcher {
    public final TelegramChannelActivity activity;
    public final int mode;

    public TokenTextWatcher(TelegramChannelActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // failureCard can be null, in which case the edit changes nothing. Otherwise every edit
        // hides the card, including clearing the field.
        if (activity.failureCard != null) {
            activity.failureCard.setVisibility(View.GONE);
        }
    }
}
