package app.session;

import app.security.SecureTokenStore;

import com.pelmetia.tenant.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class HttpSessionFactory {
    /**
     * Wraps the ApiClient in a SecureTokenStore with mode 2. SessionLogoutUseCase reads it back
     * through the client field.
     */
    public static SecureTokenStore createClient(ApiClient apiClient) {
        Intrinsics.checkNotNullParameter(apiClient, "httpClient");
        return new SecureTokenStore(2, apiClient);
    }
}
