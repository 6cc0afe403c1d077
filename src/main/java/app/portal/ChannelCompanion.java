package app.portal;

/**
 * The type of TelegramChannelActivity.Companion; it holds nothing.
 */
public final class ChannelCompanion {
}
