/*
 * Two shared results, success and failure, which SessionLogoutUseCase compares with equals to
 * choose the state it returns.
 */
package app.session;

import app.format.ConstantResult;

public final class LogoutResult extends ConstantResult {
    public static final LogoutResult failure = new LogoutResult(14);
    public static final LogoutResult success = new LogoutResult(14);

    public LogoutResult(int tag) {
        super(tag);
    }
}
