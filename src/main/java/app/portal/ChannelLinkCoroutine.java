/*
 * Adapts linkTelegramBot to a Function2 launch block. invoke ignores the scope and passes the
 * caller's continuation straight on, so it returns what linkTelegramBot returns. The constructor's
 * completion is not kept.
 */
package app.portal;

import com.pelmetia.tenant.channel.TelegramChannelActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Launch block for the Telegram screen's link button: runs linkTelegramBot(activity)
 * (ChannelJobs.kt) in the scope it is launched in.
 */
public final class ChannelLinkCoroutine implements Function2<Object, Object, Object> {
    public final TelegramChannelActivity activity;

    public ChannelLinkCoroutine(TelegramChannelActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ChannelJobsKt.linkTelegramBot(activity, (Continuation) continuation);
    }
}
