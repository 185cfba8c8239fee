package com.renteto.parents.api;

import android.content.Context;

import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.Properties;

/**
 * Server addresses. They come from a setting: App_BASEURL (App_BASEURL2, App_BASEURL3 for the
 * second and third API service) in the properties file that PropertiesUtils reads, each of which
 * the Java system property api.base.url (api.base.url2, api.base.url3) overrides. The second and
 * third service and every web page address default to the first URL.
 */
public class ApiConfig {

    /** Server environment picked on the network debug page (kept in AppPreferences). */
    public enum EnvType {OffLine, Test, Emulation, TestOnLine, OnLine}

    /** Build flavour: the online one uses the IM SDK's default key, the test one the develop key. */
    public enum ApiSettings {OnLine, Test}

    public interface ApiEnvironment {
        ApiSettings OnLine = ApiSettings.OnLine;
    }

    /**
     * Stays OnLine unless ApiConfig2.init finds a stored environment name that matches one of
     * EnvType's names exactly.
     */
    public static EnvType currentEnv = EnvType.OnLine;

    /** API services 1, 2 and 3 (ServiceFactory.getDefaultService(), getService(2), getService(3)). */
    public static String apiUrl, secondaryApiUrl, imApiUrl;
    /** Web pages and static files. */
    public static String baseUrl, BASE_URL, WEB_BASE_URL, WEB_BASE_SERVER, webBaseUrl, h5BaseUrl, htmlUrl, staticUrl, ossServerUrl;

    static {
        // Runs on the first use of the class. Without an application context, only the system
        // properties can set the addresses.
        load(ParentApplication.getApplication());
    }

    /** Reads the setting again; ServiceFactory builds its services from the values read here. */
    public static void load(Context context) {
        Properties properties = context == null ? null : PropertiesUtils.loadProperties(context);
        if (properties == null) properties = new Properties();
        // The system property wins over the file. With neither set, apiUrl is null, and so is
        // every address below that falls back to it.
        apiUrl = System.getProperty("api.base.url", properties.getProperty("App_BASEURL"));
        secondaryApiUrl = System.getProperty("api.base.url2", properties.getProperty("App_BASEURL2", apiUrl));
        imApiUrl = System.getProperty("api.base.url3", properties.getProperty("App_BASEURL3", apiUrl));
        // Every web and static address follows the first API URL; none has a setting of its own.
        baseUrl = BASE_URL = WEB_BASE_URL = WEB_BASE_SERVER = webBaseUrl = h5BaseUrl = htmlUrl = staticUrl = ossServerUrl = apiUrl;
    }

    static String serviceUrl(int service) {
        // Any number other than 2 or 3, including 0 and negative numbers, gets the first service's
        // URL.
        return service == 2 ? secondaryApiUrl : service == 3 ? imApiUrl : apiUrl;
    }

    public static String getMerchantId() {
        return ApiConfig2.getMerchantId();
    }

    public static void setMerchantId(String merchantId) {
        ApiConfig2.setMerchantId(merchantId);
    }
}
