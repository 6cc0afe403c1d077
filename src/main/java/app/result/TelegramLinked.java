/*
 * Wraps the TelegramLinkResponse as an ApiResult, so callers can match the link reply by type.
 */
package app.result;

import com.pelmetia.tenant.core.TelegramLinkResponse;

/**
 * The Telegram link result, ResponseMapper kind 7.
 */
public final class TelegramLinked extends ApiResult {
    public final TelegramLinkResponse link;

    public TelegramLinked(TelegramLinkResponse link) {
        this.link = link;
    }
}
