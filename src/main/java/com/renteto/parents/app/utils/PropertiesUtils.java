/*
 * Reads app settings from the appHomeConfig.properties asset. loadProperties returns null when the
 * asset cannot be read. Each getter loads the file from assets again on every call.
 */
package com.renteto.parents.app.utils;

import android.content.Context;

import com.renteto.parents.x.wrapper.ParentApplication;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtils {
    /**
     * 加载配置文件
     */
    public static Properties loadProperties(Context context) {
        Properties props = new Properties();
        InputStream in;
        try {
            in = context.getAssets().open("appHomeConfig.properties");
            props.load(in);
            in.close();
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            props = null;
        }
        return props;
    }

    /**
     * 是否是使用联盟账号
     */
    public static boolean isAlliedSchool(){
        Properties properties = loadProperties(ParentApplication.getApplication());
        // The raw value is compared with "1", so any other value or a missing key counts as false.
        return "1".equals(properties.get("IsAlliedSchool"));
    }

    public static String getMerchantId(){
       return loadProperties(ParentApplication.getApplication()).getProperty("App_MERCHANTID");
    }

    public static int getGuideCount(){
        // A missing GuideCount defaults to 0. A value that is not numeric makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(loadProperties(ParentApplication.getApplication()).getProperty("GuideCount","0"));
    }

    public static String getGuideModel(){
        // Returns "1" when the GuideModel key is absent.
        return loadProperties(ParentApplication.getApplication()).getProperty("GuideModel","1");
    }

}
