package com.renteto.parents.api;

import android.app.Application;

import com.google.gson.Gson;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request-wide values: the merchant and project every request names and the session token.
 */
public class ApiConfig2 {
    public static Application context;
    /** Null until a session token provider is set. */
    public static Token2 token;
    private static String merchantId;
    private static String defaultMerchantId;
    private static String projectId;

    /**
     * Takes the ids the app is configured with, the server environment last chosen on the network
     * debug page, and reads the server addresses again.
     */
    public static void init(Application application, String merchantId, String projectId, ApiConfig.ApiSettings settings, boolean debug) {
        context = application;
        // Both are set here, so getDefaultMerchantId keeps this id while setMerchantId later
        // changes only the current one.
        ApiConfig2.merchantId = defaultMerchantId = merchantId;
        ApiConfig2.projectId = projectId;
        // Leaves currentEnv as it was when the stored name matches no EnvType name, since the
        // comparison is exact and case-sensitive.
        for (ApiConfig.EnvType env : ApiConfig.EnvType.values()) {
            if (env.name().equals(AppPreferences.getNetWorkType())) ApiConfig.currentEnv = env;
        }
        // Addresses are reloaded before the reset, so services built after this point use the new
        // addresses and any built earlier are dropped.
        ApiConfig.load(application);
        ServiceFactory.reset();
    }

    /** After a login names the parent's merchant: later requests go out under that merchant. */
    public static void refreshEnvironment(String merchantId) {
        // Unlike setMerchantId, this also moves the default, so the login's merchant becomes the
        // one getDefaultMerchantId reports.
        ApiConfig2.merchantId = defaultMerchantId = merchantId;
    }

    public static void setTokenProvider(ApiSigner.TokenProvider provider) {
        // Replaces any earlier holder; from the next request on, only this provider is asked for
        // the token.
        token = new Token2(provider);
    }

    public static String getMerchantId() {
        return merchantId;
    }

    public static void setMerchantId(String merchantId) {
        // Changes only the current merchant. The default set by init or refreshEnvironment stays.
        ApiConfig2.merchantId = merchantId;
    }

    public static String getDefaultMerchantId() {
        return defaultMerchantId;
    }

    public static String getProjectId() {
        return projectId;
    }

    /** The merchant a list query is scoped to. */
    public static String getConditionKey() {
        // This and the getters below all follow the current merchant, so setMerchantId changes
        // every one of them.
        return merchantId;
    }

    public static String getConfigValue() {
        return merchantId;
    }

    /** Agreements are kept per merchant. */
    public static String getAgreementId() {
        return merchantId;
    }

    public static String getServiceAgreementId() {
        return merchantId;
    }

    public static String getUserAvatar() {
        return UserSession.getAvatar();
    }

    /** The platform id of this app, as AppConfigHelper.platformId gives it to pages. */
    public static String getAppType() {
        return "1";
    }

    /** The request settings as JSON, for web pages that make their own calls. */
    public static String getApiConfig() {
        // LinkedHashMap keeps the keys in this order in the JSON. Gson by default leaves out
        // entries whose value is null, so a missing token drops token_key and token_val.
        Map<String, String> config = new LinkedHashMap<>();
        config.put("base_url", ApiConfig.apiUrl);
        config.put("merchant_id", merchantId);
        config.put("project_id", projectId);
        // Null until setTokenProvider has been called.
        config.put("token_key", Token2.getTokenKey());
        config.put("token_val", Token2.getTokenValue());
        config.put("parent_id", UserSession.getParentId());
        return new Gson().toJson(config);
    }

    /** The current session token, as read from its provider on each call. */
    public static class Token2 {
        private final ApiSigner.TokenProvider provider;

        Token2(ApiSigner.TokenProvider provider) {
            this.provider = provider;
        }

        /**
         * Null, rather than an exception, while no provider is set.
         */
        public static String getTokenKey() {
            return token == null ? null : token.getKey();
        }

        public static String getTokenValue() {
            return token == null ? null : token.getValue();
        }

        /**
         * Asks the provider on every call, so a token changed by the provider shows at once.
         */
        public String getKey() {
            return provider.getTokenKey();
        }

        public String getValue() {
            return provider.getTokenVal();
        }

        /**
         * Same value as getValue.
         */
        public String getTokenVal() {
            return provider.getTokenVal();
        }
    }
}
