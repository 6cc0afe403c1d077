/*
 * Wraps a ChannelResponse; ResponseMapper kind 21 and SecondaryResponseMapper kind 9 both build it
 * from the same decoding. The constructor throws on null, so hashCode and toString can use channel
 * directly, and equals compares only that field.
 */
package app.result;

import com.pelmetia.tenant.core.ChannelResponse;

import kotlin.jvm.internal.Intrinsics;

public final class Channel extends ApiResult {
    public final ChannelResponse channel;

    public Channel(ChannelResponse channel) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.channel = channel;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Channel)) {
                return false;
            }
            Channel other = (Channel) obj;
            if (!Intrinsics.areEqual(this.channel, other.channel)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.channel.hashCode();
    }

    public final String toString() {
        return "Channel(channel=" + this.channel + ")";
    }
}
