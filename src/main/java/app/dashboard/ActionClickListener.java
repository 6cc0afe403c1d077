/*
 * Launches the Telegram link coroutine in the owning screen's lifecycle scope on every click.
 */
package app.dashboard;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.pelmetia.tenant.channel.TelegramChannelActivity;

import app.portal.ChannelLinkCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * A screen's call-to-action button. Mode 9 is the Telegram screen's "link the bot": it starts the
 * link in the screen's lifecycle scope.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ActionClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // owner is cast to TelegramChannelActivity whatever the mode; mode is not read here.
        TelegramChannelActivity activity = (TelegramChannelActivity) owner;
        // Launched in the lifecycle scope, so the link job is cancelled if the screen is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ChannelLinkCoroutine(activity, null));
    }
}
