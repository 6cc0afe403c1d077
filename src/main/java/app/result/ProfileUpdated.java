/*
 * Holds the profile's network name as one string, which ProfileRequest returns as its payload.
 */
package app.result;

/**
 * The network name of the profile, ResponseMapper kinds 5 and 18.
 */
public final class ProfileUpdated extends ApiResult {
    public final String profile;

    public ProfileUpdated(String profile) {
        this.profile = profile;
    }
}
