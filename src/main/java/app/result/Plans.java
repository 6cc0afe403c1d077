/*
 * Holds the package list as a raw List in one final field.
 */
package app.result;

import java.util.List;

/**
 * The package list, SecondaryResponseMapper default kind (12).
 */
public final class Plans extends ApiResult {
    public final List plans;

    public Plans(List plans) {
        this.plans = plans;
    }
}
