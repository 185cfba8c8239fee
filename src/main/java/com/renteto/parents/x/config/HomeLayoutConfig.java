/*
 * Chooses home-screen building blocks from the current configuration. Most methods switch on
 * AppConfig.templet or AppConfig.school to pick a layout resource, ratio or flag, while others
 * return fixed tab fragments, enabled flags and default banners. The switches throw a
 * NullPointerException if the enum field is still null, so AppConfig must be set up first. Each
 * call builds a fresh array or list, so callers may modify what they get without affecting later
 * calls.
 */
package com.renteto.parents.x.config;

import android.support.v4.app.Fragment;

import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarPersonalFragment;
import com.renteto.parents.x.kungfu.ui.fragment.KungFuDiscoverFragment;
import com.renteto.parents.x.kungfu.ui.fragment.KungFuNewsFragment;
import com.renteto.parents.app.ui.MainTabs;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTempletefifthFragment;
import com.renteto.parents.app.utils.AppConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeLayoutConfig {

    //==========首页Fragment===========
    private static Class<? extends Fragment>[] fragmentClasses;
    private static boolean[] tabFlags;

    public static Class<? extends Fragment>[] getFragmentClasses() {
        // The tab indexes set here must match the positions in the array below: discover 0, home
        // 1, news 2, personal 3. Reordering the array means updating these indexes too.
        MainTabs.discoverTabIndex = 0;
        MainTabs.homeTabIndex = 1;
        MainTabs.newsTabIndex = 2;
        MainTabs.personalTabIndex = 3;
        fragmentClasses = new Class[]{KungFuDiscoverFragment.class, HomePageTempletefifthFragment.class, KungFuNewsFragment.class, IXiaoStarPersonalFragment.class};
        return fragmentClasses;
    }

    public static boolean[] getEnabledFlags() {
        // 获取全部功能的开启标志
        tabFlags = new boolean[]{true, false, false, true, false, true};
        return tabFlags;
    }

    public static float getBannerRatio() {

        float courseRatio = 0.66f;
        float otherRatio = 0.6f;
        float ret;
        // Only templet001 gets 0.6f; every other template, including Default, gets 0.66f.
        switch (AppConfig.templet){
            case templet001:
                ret = otherRatio;
                break;
            default:
                ret = courseRatio;
        }

        return ret ;
    }

    public static boolean isTemplet001Enabled() {
        boolean ret ;
        // True only for templet001; the three methods below repeat the same test.
        switch (AppConfig.templet){
            case templet001:
                ret = true;
                break;
            default:
                ret = false;
        }
        return ret ;
    }


    public static boolean isTemplet001Active() {
        boolean ret ;
        switch (AppConfig.templet){
            case templet001:
                ret = true;
                break;
            default:
                ret = false;
        }
        return ret ;
    }

    public static boolean isTemplet001Visible() {
        boolean ret ;
        switch (AppConfig.templet){
            case templet001:
                ret = true;
                break;
            default:
                ret = false;
        }
        return ret ;
    }

    public static boolean isTemplet001Shown() {
        boolean ret ;
        switch (AppConfig.templet){
            case templet001:
                ret = true;
                break;
            default:
                ret = false;
        }
        return ret ;
    }

    /**
     * 课程展示，根据每个不同的模板展示不同的样式
     * */
    public static int getRecommendedCoursesLayout() {
        // templet001 uses the item_recommended_courses_templete layout, and all others use
        // item_recommended_courses.
        int otherLayout = R.layout.item_recommended_courses_templete;
        int recommendedCoursesLayout = R.layout.item_recommended_courses;
        int ret ;
        switch (AppConfig.templet){
            case templet001:
                ret = otherLayout;
                break;
            default:
                ret = recommendedCoursesLayout;
        }
        return ret ;
    }


    //课程展示
    public static int getSupportedCoursesLayout(boolean useTemplete) {
        int widge_temp_course_supported = R.layout.widget_course_supported;
        int widget_course_supported_templete1 = R.layout.widget_course_supported_templete1;
        int ret ;
        switch (AppConfig.templet){

            // useTemplete only matters for templet001 and templet003: templet003 with true gives
            // widget_course_supported_templete1, while templet002 with true still gets
            // widget_course_supported.
            case templet001:
            case templet003:
                ret = useTemplete?widget_course_supported_templete1:widge_temp_course_supported;
                break;
            default:
                ret = widge_temp_course_supported;
        }
        return ret ;
    }

    /**
     * 首页功能模块（自定义功能）
     * */
    public static int getHomeFunctionLayout() {
        int widget_home_function = R.layout.widget_home_function;
        int widget_home_function_004 = R.layout.widget_home_function_004;
        int widget_home_function_006 = R.layout.widget_home_function_006;
        int widget_home_function_008 = R.layout.widget_home_function_008;
        int ret ;
        //首页功能模块（自定义功能）
        switch (AppConfig.templet){
            case templet004:
                ret = widget_home_function_004;
                break;
            case templet006:
                ret = widget_home_function_006;
                break;
            case templet008:
                ret = widget_home_function_008;
                break;
            default:
                ret = widget_home_function;
                break;
        }
        return ret ;
    }

    /**
     * 默认Banner配置
     * */
    public static List<Integer> getBannerDefaults() {
        // A new single-item list holding the banner_default image each time.
        List<Integer> defaults = new ArrayList<>();
        defaults.add(R.mipmap.banner_default);
        return defaults;
    }

    public static String getBaseUrl() {
        return AppConfigHelper.getMerchantPhone();
    }

    public static boolean isFlaggedSchool() {
        boolean flagged;
        // Jerry and TengFei are flagged; every other school is not.
        switch (AppConfig.school){
            case Jerry:
            case TengFei:
                flagged = true;
                break;
            default:
                flagged = false;
        }
        return flagged;
    }

    public static boolean isLoginFirstEnabled() {
        // Only the LOGINFIRST values "1" and "3" enable it; "2" or a missing property (null) gives
        // false.
        if ("1".equals(AppConfig.getLoginFirst()) || "3".equals(AppConfig.getLoginFirst())) {
            return true;
        } else {
            return false;
        }
    }

}
