/*
 * Holds app-wide settings in static fields. init keeps the application context and API settings,
 * then loadProperties reads the keys from the app's properties file, and the getters return those
 * cached values. Until init has run every key getter returns null. The school, templet and
 * personal-center fields stay null until something assigns them, and HomeLayoutConfig switches on
 * them, which throws a NullPointerException on null.
 */
package com.renteto.parents.x.config;

import android.app.Application;
import android.content.Context;

import com.renteto.parents.api.ApiConfig.ApiSettings;
import com.renteto.parents.app.utils.PropertiesUtils;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;

import java.util.Properties;

public class AppConfig {
    public enum School {JiaYi, Jerry, TengFei, YiXueTang, Mec, HangXiang, DongSheng, dev, ShangYi, DouXiao, HaiNa, DouMan, TianXu, BaCui, XiaoHe, Paisi, XueZhi, ZhiDa, Default}

    public enum TempletStyle {
        templet000, templet001, templet002, templet003, templet004, templet005,
        templet006, templet007, templet008, templet009, templet010, templet099, templet100,
        aiXiaoStart, Default
    }

    public enum PersonalCenterStyle {
        personalCenter001, personalCenter004, personalCenter005, personalCenter007, personalCenterDefault
    }

    public static School school;
    /**
     * Read by the HomeLayoutConfig layout switches, so it must be set before any of them runs.
     */
    public static TempletStyle templet;
    public static PersonalCenterStyle personalCenterStyle;

    public static ApiSettings apiConfig;
    public static Context context;
    private static String jpushKey;
    private static String wechatPayKey;
    private static String umengKey;
    private static String buglyKey;
    private static String loginFirst;
    private static String projectId;
    private static String merchantId;
    private static Properties properties;

    public static boolean enabled = true;

    private static boolean ready = true;

    static void loadProperties() {
        properties = PropertiesUtils.loadProperties(ParentApplication.getApplication());
        // A merchant saved in AppPreferences wins; App_MERCHANTID from the file is only the
        // fallback when none is stored.
        if(AppPreferences.getMerchant()!=null) {
            merchantId = AppPreferences.getMerchant().merchant_id;
        }else {
            merchantId = properties.getProperty("App_MERCHANTID");
        }
        // Each missing property leaves its field null; for LOGINFIRST that makes
        // HomeLayoutConfig.isLoginFirstEnabled return false.
        projectId = properties.getProperty("App_PROJECTID");
        jpushKey = properties.getProperty("App_JPUSHKEY");
        umengKey = properties.getProperty("App_UMENGKEY");
        wechatPayKey = properties.getProperty("App_WECHATPAYKEY");
        buglyKey = properties.getProperty("App_BUGLYKEY");
        loginFirst = properties.getProperty("LOGINFIRST");
    }

    public static void init(Application application, ApiSettings settings) {
        context = application;
        apiConfig = settings;
        // Calling init again re-reads every key, including a merchant id changed in AppPreferences
        // since the last load.
        loadProperties();
    }

    public static String getJpushKey() {
        return jpushKey;
    }

    public static String getWechatPayKey() {
        return wechatPayKey;
    }

    /**
     * The WeChat app id: the same App_WECHATPAYKEY value that pay registers with.
     */
    public static String getWechatAppId() {
        return wechatPayKey;
    }

    public static String getUmengKey() {
        return umengKey;
    }

    public static String getBuglyKey() {
        return buglyKey;
    }

    public static String getLoginFirst() {
        return loginFirst;
    }

    public static boolean isReady() {
        return ready;
    }

    public static String getProjectId() {
        return projectId;
    }


    public static String getMerchantId() {
        return merchantId;
    }
}
