/*
 * Builds and caches one Retrofit ParentsApi per service number, and every client adds the current
 * session token headers to each request. getService looks in the cache and, on a miss, builds a
 * service for ApiConfig.serviceUrl; any number other than 2 or 3 gets the first address but its
 * own cache entry. reset empties the cache so that newly loaded addresses take effect, which means
 * it must run after ApiConfig.load, as ApiConfig2.init does.
 */
package com.renteto.parents.api;

import com.renteto.parents.api.util.OkHttpClientFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services, one per server address in ApiConfig (1 = default, 2, 3). Every
 * request carries the session token, when there is one, as the headers token_key and token_val.
 */
class ServiceFactory {
    /**
     * Shared by getService and reset, which both hold the class lock, so a lookup and its put can
     * never interleave with a clear.
     */
    private static final Map<Integer, ParentsApi> services = new HashMap<>();

    public static ParentsApi getDefaultService() {
        return getService(1);
    }

    public static synchronized ParentsApi getService(int service) {
        ParentsApi api = services.get(service);
        if (api == null) {
            // Built once per number and then reused. For example, getService(5) reads apiUrl
            // through serviceUrl, yet it is cached apart from service 1.
            api = new Retrofit.Builder()
                    .baseUrl(ApiConfig.serviceUrl(service))
                    .client(createClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ParentsApi.class);
            services.put(service, api);
        }
        return api;
    }

    /** Drops the built services, so the next call uses the addresses ApiConfig holds now. */
    static synchronized void reset() {
        services.clear();
    }

    private static OkHttpClient createClient() {
        try {
            // The interceptor reads ApiConfig2.token on each request rather than when the client
            // is built. A provider set later, or a token that changes after login, is therefore
            // picked up without rebuilding the service.
            return OkHttpClientFactory.createClient(30).newBuilder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    ApiConfig2.Token2 token = ApiConfig2.token;
                    // Both headers are sent, or neither is: if the provider returns null for
                    // either the key or the value, the request goes out without a token.
                    if (token != null && token.getKey() != null && token.getValue() != null) {
                        request.header("token_key", token.getKey()).header("token_val", token.getValue());
                    }
                    return chain.proceed(request.build());
                }
            }).build();
        } catch (Exception e) {
            // Any failure from the client factory reaches getService's caller as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
