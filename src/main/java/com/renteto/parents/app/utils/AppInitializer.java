/*
 * Sets up the app's shared configuration and third-party SDKs in two phases. init runs the startup
 * work in order: toast helper, share SDK, common module, map helper, push, app config, IM, and
 * finally the API client. initLazy does storage, display metrics, the image pipeline, crash
 * reporting and analytics inside one try block, and it only prints any exception. init assigns
 * AppConfig's school, template, personal-center style and API environment before AppConfig.init
 * and initRongIM read them, so those assignments must stay ahead of both calls. Each phase logs
 * how long it took.
 */
package com.renteto.parents.app.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.common.CommonInitializer;
import com.renteto.parents.common.util.ToastUtils;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.homework.storage.StorageHelper;
import com.renteto.parents.x.im.ui.extension.CustomExtensionModule;
import com.renteto.parents.x.im.utils.ImConfigHelper;
import com.renteto.parents.x.im.utils.ImContextHelper;
import com.renteto.parents.x.im.utils.SealAppContext;
import com.renteto.parents.x.widget.activedialog.util.DensityUtil;
import com.renteto.parents.x.wrapper.Defaults;
import com.renteto.parents.x.wrapper.cache.BaiduMapHelper;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.ipc.RongExceptionHandler;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class AppInitializer {
    public static void init(Context context) {
        Logger.setLogLevel(Defaults.retryCount);
        // The start time is taken here so that the log line at the end of init reports the cost of
        // every step in between.
        long start = System.currentTimeMillis();
        ToastUtils.init(context);

        //mobsdkInitialize-微信分享服务初始化
        MobSDK.init(context);

        //公共模块初始化
        CommonInitializer.init(context, false);

        BaiduMapHelper.init(context);

        //jpush
        JPushInterface.setDebugMode(false);//推送的时候是否为debug模式
        // Debug mode is switched off before the push SDK is initialized, so the setting already
        // holds when init runs.
        JPushInterface.init(context);//极光推送初始化

        //config
        AppConfig.school = AppConfig.School.Default;
        AppConfig.templet = AppConfig.TempletStyle.templet009;
        AppConfig.personalCenterStyle = AppConfig.PersonalCenterStyle.personalCenter004;

        // This environment value drives three later steps: AppConfig.init, the IM key choice in
        // initRongIM, and ApiConfig2.init. With OnLine, initRongIM takes the RongIM.init(context)
        // branch and reads no key from the manifest.
        AppConfig.apiConfig = ApiConfig.ApiEnvironment.OnLine;
        // The context must be an Application instance, otherwise this cast and the one passed to
        // ApiConfig2.init throw ClassCastException.
        AppConfig.init((Application) context, AppConfig.apiConfig);
        // The IM is set up after AppConfig.init and before the API client, so it sees the
        // configured environment.
        initRongIM(context);//初始化 IM

        //初始化 请求接口
        ApiConfig2.init((Application) context, AppConfig.getMerchantId(), AppConfig.getProjectId(), AppConfig.apiConfig, false);
        Logger.logger.info("Initialize", "Initialize cost %sms", System.currentTimeMillis() - start);
    }

    /**
     * Every step shares one try block, so the first exception skips all later steps. For example,
     * if Fresco.initialize throws, Bugly and analytics are never started. The exception is only
     * printed.
     */
    public static void initLazy(Context context) {
        try {
            long start = System.currentTimeMillis();
            StorageHelper.init(context, null);
            // The channel is read once and used for both the crash-report strategy and the
            // analytics configuration, so both services report the same channel.
            String channel = AnalyticsConfig.getChannel(context);
            BuglyStrategy strategy = new BuglyStrategy();
            strategy.setAppChannel(channel);

            initDisplayMetrics(context);
            Fresco.initialize(context);

            Logger.logger.info("Initialize", "Channel: %s", strategy.getAppChannel());
            // Automatic upgrade checks are turned off before Bugly.init, so the SDK does not check
            // for upgrades when it starts.
            Beta.autoCheckUpgrade = false;
            Bugly.init(context, AppConfig.getBuglyKey(), false, strategy);
            MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, AppConfig.getUmengKey(), channel, MobclickAgent.EScenarioType.E_UM_NORMAL));
            Logger.logger.info("Initialize", "Lazy initialize cost %sms", System.currentTimeMillis() - start);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Copies the current display's density, densityDpi and pixel size into DensityUtil's static
     * fields, then fills the dp width and height through DensityUtil.convertPxToDp.
     */
    public static void initDisplayMetrics(Context context) {
        final Resources resources = context.getResources();
        final DisplayMetrics metrics = resources.getDisplayMetrics();
        final float density = metrics.density;
        final int densityDpi = metrics.densityDpi;
        final int screenWidth = metrics.widthPixels;
        final int screenHeight = metrics.heightPixels;
        DensityUtil.density = density;
        DensityUtil.densityDpi = densityDpi;
        DensityUtil.screenWidth = screenWidth;
        DensityUtil.screenHeight = screenHeight;
        DensityUtil.screenWidthDp = DensityUtil.convertPxToDp(context, screenWidth);
        DensityUtil.screenHeightDp = DensityUtil.convertPxToDp(context, screenHeight);
    }

    /**
     * Picks the IM app key by environment, then applies the shared IM settings, read-receipt types
     * and user-info attachment, and finally installs a process-wide uncaught-exception handler.
     */
    private static void initRongIM(Context context) {
        //正式版
        if (AppConfig.apiConfig.equals(ApiConfig.ApiEnvironment.OnLine)) {
            RongIM.init(context);
        }
        //测试版
        else {
            ApplicationInfo appInfo = null;
            try {
                // For non-online environments the key comes from the RONG_CLOUD_APP_KEY_DEVELOP
                // meta-data entry. If the package lookup throws NameNotFoundException, the trace
                // is printed and the setup below still runs without RongIM.init.
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                String key = appInfo.metaData.getString("RONG_CLOUD_APP_KEY_DEVELOP");
                RongIM.init(context, key);
            } catch (PackageManager.NameNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        ImConfigHelper.init(true);
        SealAppContext.init(context);
        ImContextHelper.init(context);
        // Must run after the IM is initialized, since it edits the extension modules the IM
        // manager has registered.
        replaceExtensionModule();
        /**
         * 融云已读功能设置
         */
        setReadReceiptConversationTypes();
        RongIM.getInstance().setMessageAttachedUserInfo(true);//消息是否携带用户信息
        // Replaces the default uncaught-exception handler for every thread. Any handler set
        // earlier in the process is dropped.
        Thread.setDefaultUncaughtExceptionHandler(new RongExceptionHandler(context));
    }

    /**
     * Finds the first registered DefaultExtensionModule, unregisters it and registers a
     * CustomExtensionModule in its place. If the module list is null or holds no
     * DefaultExtensionModule, nothing changes and the custom module is not registered.
     */
    public static void replaceExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
            }
        }
    }

    /**
     * Enables read receipts only for private and group conversations.
     */
    public static void setReadReceiptConversationTypes() {
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP};
        RongIM.getInstance().setReadReceiptConversationTypeList(conversationTypes);
    }
}
