/*
 * A StateProvider whose provide gets the session token, makes one ApiClient call chosen by mode,
 * and folds the ApiResult into a StateResult. Success requires the expected result type. Failures
 * from both modes go through the same tail.
 */
package credit;

import com.pelmetia.tenant.customers.CreditAccountRequest;
import com.pelmetia.tenant.network.ApiClient;

import app.result.ApiFailure;
import app.result.ApiStatus;
import app.result.ApiResult;
import app.result.CreditAccount;
import app.result.Plans;
import app.session2.SessionStatus;
import app.session2.SessionStatusMapper;
import app.session2.StateProvider;
import app.session2.StateResult;
import app.session2.StateSuccess;

/**
 * A credit-screen call that needs the session token. Mode 0 sets the customer's credit ceiling
 * (PUT credit-account, success payload: the CreditAccountDto); mode 1 reads the active packages
 * for a manual sale (success payload: the List of PlanOut).
 */
public final class CreditRequest implements StateProvider {
    public final CreditController controller;
    public final int mode;
    public final int ceilingHalalas;
    /** Sent with the ceiling so that a repeated request changes nothing twice. */
    public final String nonce;

    public CreditRequest(CreditController controller, int mode, int ceilingHalalas, String nonce) {
        this.controller = controller;
        this.mode = mode;
        this.ceilingHalalas = ceilingHalalas;
        this.nonce = nonce;
    }

    @Override
    public StateResult provide(String sessionToken) {
        ApiClient api = controller.apiClient;
        ApiResult result;
        // Any mode other than 0 reads packages.
        if (mode == 0) {
            result = api.updateCreditAccount(sessionToken, controller.activity.customerPhone,
                    new CreditAccountRequest(ceilingHalalas, nonce));
            if (result instanceof CreditAccount) {
                return new StateSuccess(((CreditAccount) result).account);
            }
        } else {
            // Only active packages are requested.
            result = api.fetchPackages(sessionToken, "active");
            if (result instanceof Plans) {
                return new StateSuccess(((Plans) result).plans);
            }
        }
        // Reached by any result that is not the expected success type: an ApiFailure code is
        // mapped by SessionStatusMapper, the network status becomes NETWORK_ERROR, and everything
        // else becomes GENERIC_ERROR.
        if (result instanceof ApiFailure) {
            return SessionStatusMapper.fromErrorCode(((ApiFailure) result).code);
        }
        if (result == ApiStatus.NETWORK_ERROR) {
            return SessionStatus.NETWORK_ERROR;
        }
        return SessionStatus.GENERIC_ERROR;
    }
}
