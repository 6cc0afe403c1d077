package app.session;

import app.security.SessionClient;

import com.pelmetia.tenant.network.ApiClient;

import kotlin.jvm.internal.Intrinsics;

public final class HttpSessionFactory {
    /**
     * Wraps the ApiClient in a SessionClient with mode 2. SessionLogoutUseCase reads it back
     * through the client field.
     */
    public static SessionClient createClient(ApiClient apiClient) {
        Intrinsics.checkNotNullParameter(apiClient, "httpClient");
        return new SessionClient(2, apiClient);
    }
}
