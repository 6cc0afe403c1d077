/*
 * Adapts loadChannel to a Function2 launch block. invoke ignores the scope and passes the caller's
 * continuation straight on, so it returns what loadChannel returns. The constructor's completion
 * is not kept.
 */
package app.portal;

import com.pelmetia.tenant.channel.TelegramChannelActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Launch block that loads the Telegram channel screen: runs loadChannel(activity) (ChannelJobs.kt)
 * in the scope it is launched in.
 */
public final class ChannelLoadCoroutine implements Function2<Object, Object, Object> {
    public final TelegramChannelActivity activity;

    public ChannelLoadCoroutine(TelegramChannelActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ChannelJobsKt.loadChannel(activity, (Continuation) continuation);
    }
}
