/*
 * Wraps the key-value store from ManagerInitializer.getPreferences() with typed getters and
 * setters for app settings: merchant details, last city, location, web view server address, push
 * message, first-boot flag and a categories cache timestamp. Each getter supplies its own default,
 * mostly an empty string. The composite getters rebuild a value object only when its key fields
 * are non-empty and return null otherwise. Setters and getters must use identical key strings,
 * such as MERCNANTNAME, or stored values are no longer found.
 */
package com.renteto.parents.x.wrapper.cache;

import android.text.TextUtils;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.util.ManagerInitializer;
import com.renteto.parents.app.ui.WebViewConfigActivity;

import java.util.Date;

public class AppPreferences {
    public static void setMerchantRootCampusAddress(String rootCampusAddress) {
        // A null or empty address is skipped, so the previously stored value survives.
        if (!TextUtils.isEmpty(rootCampusAddress)) {
            ManagerInitializer.getPreferences().put("MERCHANT_ROOT_CAMPUS_ADDRESS", rootCampusAddress);
        }
    }

    public static void setCategoryUpdateTime(String date) {
        ManagerInitializer.getPreferences().put("CATEGORY_UPDATE_TIME", date);
    }

    public static void setDialogShowTime(String dialogShowTime) {
        ManagerInitializer.getPreferences().put("DIALOG_SHOW_TIME", dialogShowTime);
    }

    public static void setInvoiceType(String type) {
        ManagerInitializer.getPreferences().put("INVOICETYPE", type);
    }

    public static String getInvoiceType() {
        return ManagerInitializer.getPreferences().get("INVOICETYPE", "");
    }

    public static void setStatisticsId(String statisticsId) {
        ManagerInitializer.getPreferences().put("statisticsId", statisticsId);
    }

    public static void setSignatureModel(boolean flag) {
        ManagerInitializer.getPreferences().put("signatureModel", flag);
    }

    public static boolean isSignatureModel() {
       return ManagerInitializer.getPreferences().get("signatureModel",false);
    }

    public static String getStatisticsId() {
        return ManagerInitializer.getPreferences().get("statisticsId", "");
    }

    public static void setLoginPhone(String phone) {
        ManagerInitializer.getPreferences().put("loginPhone", phone);
    }

    public static String getLoginPhone() {
        return ManagerInitializer.getPreferences().get("loginPhone", "");
    }

    public static String getDialogShowTime() {
        return ManagerInitializer.getPreferences().get("DIALOG_SHOW_TIME", "");
    }

    public static void setNetWorkType(String networkType) {
        ManagerInitializer.getPreferences().put("NET_WORK_TYPE", networkType);
    }

    public static String getNetWorkType() {
        return ManagerInitializer.getPreferences().get("NET_WORK_TYPE", "");
    }

    public static void clearCategoryUpdateTime() {
        ManagerInitializer.getPreferences().remove("CATEGORY_UPDATE_TIME");
    }

    public static String getMerchantRootCampusAddress() {
        return ManagerInitializer.getPreferences().get("MERCHANT_ROOT_CAMPUS_ADDRESS", "");
    }


    public static void setReloadCategoriesFlag() {
        ManagerInitializer.getPreferences().put("RELOAD_CATEGORIES_FLAG", true);
    }


    public static boolean isFirstBoot() {
        // Defaults to true, so a fresh install reports a first boot until clearFirstBoot stores
        // false.
        return ManagerInitializer.getPreferences().get("FIRST_BOOT_FLAG", true);
    }

    public static void clearFirstBoot() {
        ManagerInitializer.getPreferences().put("FIRST_BOOT_FLAG", false);
    }

    public static String getLocationLng() {
        // Coordinates are stored as strings, and "0" is returned when nothing is stored.
        return ManagerInitializer.getPreferences().get("LOCATION_LNG", "0");
    }

    public static String getLocationLat() {
        return ManagerInitializer.getPreferences().get("LOCATION_LAT", "0");
    }

    public static void setLocation(double lng, double lat) {
        // Any value under 1, negatives included, is stored as zero; for example lng 0.5 is written
        // as "0.0".
        if (lng < 1) {
            lng = 0;
        }
        if (lat < 1) {
            lat = 0;
        }
        ManagerInitializer.getPreferences().put("LOCATION_LNG", String.valueOf(lng));
        ManagerInitializer.getPreferences().put("LOCATION_LAT", String.valueOf(lat));
    }

    public static void setLastCity(String name, String id) {
        // getLastCampusCity later needs both the name and the id to be non-empty.
        ManagerInitializer.getPreferences().put("LAST_CITY_ID", id);
        ManagerInitializer.getPreferences().put("LAST_CITY_NAME", name);
    }


    public static void setMerchant(String name, String id, String logo, String shortName) {
        ManagerInitializer.getPreferences().put("MERCNANTNAME", name);
        ManagerInitializer.getPreferences().put("MERCNANTID", id);
        ManagerInitializer.getPreferences().put("MERCNANTLOGO", logo);
        ManagerInitializer.getPreferences().put("SHORTMERCHANTNAME", shortName);
    }
    public static LoginResponse.Result.Merchant getMerchant() {
        String name = ManagerInitializer.getPreferences().get("MERCNANTNAME", "");
        String id = ManagerInitializer.getPreferences().get("MERCNANTID", "");
        String logo = ManagerInitializer.getPreferences().get("MERCNANTLOGO", "");
        String shortName = ManagerInitializer.getPreferences().get("SHORTMERCHANTNAME", "");
        // The id alone decides presence: an empty id gives null even when a name or logo is
        // stored.
        return TextUtils.isEmpty(id) ? null : new LoginResponse.Result.Merchant(id, name, logo,shortName);
    }

    public static void setWebViewAddress(String ip, String port) {
        ManagerInitializer.getPreferences().put("WEBVIEWIP", ip);
        ManagerInitializer.getPreferences().put("WEBVIEWPORT", port);
    }

    public static WebViewConfigActivity.ServerAddress getWebViewConfig() {
        String ip = ManagerInitializer.getPreferences().get("WEBVIEWIP", "");
        String port = ManagerInitializer.getPreferences().get("WEBVIEWPORT", "");
        // Both ip and port must be non-empty before a ServerAddress is built.
        return (TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) ? null : new WebViewConfigActivity.ServerAddress(ip, port);
    }

    public static CampusCity getLastCampusCity() {
        String name = ManagerInitializer.getPreferences().get("LAST_CITY_NAME", "");
        String id = ManagerInitializer.getPreferences().get("LAST_CITY_ID", "");
        return (TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) ? null : new CampusCity(id, name);
    }

    public static void clearLastCity() {
        // Empty strings are written instead of removing the keys; the getters treat empty the same
        // as absent.
        ManagerInitializer.getPreferences().put("LAST_CITY_ID", "");
        ManagerInitializer.getPreferences().put("LAST_CITY_NAME", "");
    }

    public static String getLastCityName(String defaultName) {
        // The default is returned both when the key is absent and when it holds an empty string,
        // as it does after clearLastCity.
        return TextUtils.isEmpty(ManagerInitializer.getPreferences().get("LAST_CITY_NAME", defaultName)) ?
                defaultName : ManagerInitializer.getPreferences().get("LAST_CITY_NAME", defaultName);
    }

    public static String getCategoryUpdateTime() {
        return ManagerInitializer.getPreferences().get("CATEGORY_UPDATE_TIME", "");
    }

    public static String getLastCityId(String defaultId) {
        // Follows the same rule as getLastCityName: a stored empty id falls back to defaultId.
        return TextUtils.isEmpty(ManagerInitializer.getPreferences().get("LAST_CITY_ID", defaultId)) ?
                defaultId : ManagerInitializer.getPreferences().get("LAST_CITY_ID", defaultId);
    }


    //============================================ CACHE STRATEGY ============================================

    public static boolean isCategoriesCacheExpired() {
        long cacheTime = ManagerInitializer.getPreferences().getLong("CACHE_ALIVE_TIMEOUT_CATEGORIES");
        // A stored 0 counts as never cached. The alive time is 7 × 24 × 60 × 60 × 1000 =
        // 604,800,000 ms, so a mark at time T expires once the clock passes T + 604,800,000.
        return cacheTime == 0 || isExpired(cacheTime, 7L * 24 * 60 * 60 * 1000);
    }

    public static void markCategoriesCacheTime() {
        // Writes the current wall-clock time in milliseconds, which restarts the seven-day window.
        ManagerInitializer.getPreferences().put("CACHE_ALIVE_TIMEOUT_CATEGORIES", currentTimeMillis());
    }


    //============================================ TOOLS ============================================

    public static long currentTimeMillis() {
        // Milliseconds since the epoch, the same clock as System.currentTimeMillis().
        return new Date().getTime();
    }

    private static boolean isExpired(long cacheTime, long aliveTime) {
        // The comparison is strict, so at exactly cacheTime + aliveTime the entry still counts as
        // fresh.
        return (cacheTime + aliveTime) < currentTimeMillis();
    }

    public static void setPushMessageContent(String message) {
        ManagerInitializer.getPreferences().put("PUSH_MESSAGE_CONTENT", message);
    }

    public static String getPushMessageContent() {
       return ManagerInitializer.getPreferences().get("PUSH_MESSAGE_CONTENT","");
    }

    public static void setPushMessageTime(String pushTime) {
        ManagerInitializer.getPreferences().put("PUSH_MESSAGE_TIME", pushTime);
    }

    public static String getPushMessageTime() {
        return ManagerInitializer.getPreferences().get("PUSH_MESSAGE_TIME","");
    }

    public static String getMerchantName() {
       // Reads the same key that setMerchant writes the name to.
       return ManagerInitializer.getPreferences().get("MERCNANTNAME","");
    }

    public static String getMerchantLogo(){
        return ManagerInitializer.getPreferences().get("MERCNANTLOGO","");
    }
}
