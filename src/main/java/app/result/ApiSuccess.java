package app.result;

import java.util.List;

/**
 * The wallet list, ResponseMapper kind 10.
 */
public final class ApiSuccess extends ApiResult {
    public final List body;

    public ApiSuccess(List body) {
        this.body = body;
    }
}
