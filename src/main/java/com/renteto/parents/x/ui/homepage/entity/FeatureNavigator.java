/*
 * Turns an integer feature code, such as one from a home-page tile, into the launch of the
 * matching screen. The single static method is stateless: it reads the login state from
 * UserSession, and for a few codes also stored preferences or API settings, then starts one
 * activity from the calling Activity. Codes that need a signed-in user send guests to
 * IXiaoStarLoginActivity instead, either with a Target naming the destination or with null. Any
 * code without a case shows a short toast.
 */
package com.renteto.parents.x.ui.homepage.entity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.aixiaostart.ui.activity.GrowUpBusinessActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.invoice.ui.InvoiceRecordsActivity;
import com.renteto.parents.x.invoice.ui.MyInvoicesActivity;
import com.renteto.parents.x.kungfu.ui.activity.AppDownloadActivity;
import com.renteto.parents.x.kungfu.ui.activity.CampusNearbyActivity;
import com.renteto.parents.x.kungfu.ui.activity.MyActiveActivity;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.app.ui.MyWalletWebActivity;
import com.renteto.parents.x.ui.classcircle.MonmentsActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseListWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.LessonAndCommentWebActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.RollingSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherSearchWebActivity;
import com.renteto.parents.x.ui.mine.BonusMallWebActivity;
import com.renteto.parents.x.ui.mine.activity.AppSettingActivity;
import com.renteto.parents.x.ui.mine.activity.CustomerServiceActivity;
import com.renteto.parents.x.ui.mine.activity.MyAuditionsWebActivity;
import com.renteto.parents.x.ui.mine.activity.MyOrdersActivity;
import com.renteto.parents.x.ui.mine.activity.SelectMerchatActivity;
import com.renteto.parents.x.ui.timetable.activity.FullTimeWebActivity;
import com.renteto.parents.x.ui.timetable.activity.ShopCarActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableWebActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureNavigator {


    /**
     * Codes are not contiguous: 15, 21, 22, 28, 29, 31 to 93, 95, 96, anything below 1 and
     * anything above 99 all fall through to the default toast, so a new feature needs its own case
     * here.
     */
    public static void navigate(Activity context, int type) {
        switch (type) {
            case 1://找课程
                // Each search screen gets a SearchFilter from the builder preset that matches it
                // (course, oneToOne, rolling, campus, teacher), so the five cases differ only in
                // screen and preset.
                CourseListWebViewActivity.start(context, new SearchFilter.Builder().course());
                break;

            case 2://找1vs1
                OtoSearchWebActivity.start(context, new SearchFilter.Builder().oneToOne());
                break;
            case 3:
                RollingSearchWebActivity.start(context, new SearchFilter.Builder().rolling());
                break;
            case 4://找校区
                CampusSearchWebViewActivity.start(context, new SearchFilter.Builder().campus());
                break;
            case 5://找老师
                TeacherSearchWebActivity.start(context, new SearchFilter.Builder().teacher());
                break;
            case 6://课表
                TimeTableWebActivity.start(context);
                break;
            case 7://课评
                // An empty string opens the screen with no extra parameter; case 94 opens the same
                // screen with a JSON string instead.
                LessonAndCommentWebActivity.launch(context, "");
                break;
            case 8:
                // Login gate: a signed-in user goes straight to the screen. A guest goes to the
                // login screen with a Target that carries the destination class and the caller's
                // class name. Case 16 uses the same pattern for customer service.
                if (UserSession.isLoggedIn()) {
                    context.startActivity(new Intent(context, MyChildrenActivity.class));
                } else {
                    LoginActivity.Target target = new LoginActivity.Target<String>();
                    // The payload is the fully qualified class name of the launching activity,
                    // taken at run time from the context.
                    target.payload = context.getClass().getName();
                    target.activityClass = MyChildrenActivity.class;
                    IXiaoStarLoginActivity.start(context, target);
                }

                break;
            case 9://我的作业
                MyChildWorkActivity.start(context, 0);
                break;
            case 10:
                MyAuditionsWebActivity.start(context,"");
                break;
            case 11:
                MessageWebActivity.start(context);
                break;
            case 12://购物车
                ShopCarActivity.start(context);
                break;
            case 13://发票抬头
                if (UserSession.isLoggedIn()) {
                    // Invoice type "1" opens the invoice records list. Any other stored value
                    // opens the invoice list, which gets the merchant phone from AppConfigHelper.
                    if (AppPreferences.getInvoiceType().equals("1")) {
                        InvoiceRecordsActivity.start(context);
                    } else {
                        MyInvoicesActivity.start(context, AppConfigHelper.getMerchantPhone());
                    }
                } else {
                    // Unlike cases 8 and 16, the login screen gets a null target here, so no
                    // destination is passed along. Cases 20, 25 and 97 do the same.
                    IXiaoStarLoginActivity.start(context, null);
                }
                break;
            case 14://设置
                // This launch goes through the shared static navigator in NavigatorProvider rather
                // than through a start method on the activity.
                NavigatorProvider.navigator.launch(context, AppSettingActivity.class);
                break;
            case 16://客服
                if (UserSession.isLoggedIn()) {
                    context.startActivity(new Intent(context, CustomerServiceActivity.class));
                } else {
                    LoginActivity.Target target = new LoginActivity.Target<String>();
                    target.payload = context.getClass().getName();
                    target.activityClass = CustomerServiceActivity.class;
                    IXiaoStarLoginActivity.start(context, target);
                }
                break;
            case 17://直播列表
                LiveStreamActivity.launch(context, 0);
                break;
            case 18://到->班级圈
                MonmentsActivity.launch(context);
                break;
            case 19://机构新闻
                // Token key and value go into the URL only for a signed-in user. For a guest both
                // are empty, so the URL ends in
                // "articleList.html?token_key=&token_val=&merchant_id=" followed by the merchant
                // id.
                boolean isLoggedIn = UserSession.isLoggedIn();
                String tokenKey = isLoggedIn ? ApiConfig2.token.getKey() : "";
                String tokenVal = isLoggedIn ? ApiConfig2.token.getValue() : "";
                NewsListActivity.start(context, ApiConfig.webBaseUrl + "view/Article/articleList.html?token_key=" + tokenKey + "&token_val=" + tokenVal + "&merchant_id=" + ApiConfig2.getMerchantId());
                break;
            case 20://我的钱包
                if (UserSession.isLoggedIn()) {
                    MyWalletWebActivity.start(context);
                } else {
                    IXiaoStarLoginActivity.start(context, null);
                }
                break;
            case 23://课表全屏
                FullTimeWebActivity.start(context);
                break;
            case 24://成长商城
                GrowUpBusinessActivity.start(context);
                break;
            case 25://积分兑换
                if (UserSession.isLoggedIn()) {
                    BonusMallWebActivity.start(context);
                } else {
                    IXiaoStarLoginActivity.start(context, null);
                }
                break;
            case 26:
                CampusNearbyActivity.start(context);
                break;
            case 27:
                AppDownloadActivity.start(context);
                break;
            case 30:
                MyActiveActivity.start(context);
                break;
            case 94://点评课
                //跳转到评课
                try {
                    // The payload is the JSON text {"type":"ClassPingReceive"}. JSONObject.put
                    // declares the checked JSONException, so it must be caught; if it is thrown,
                    // the stack trace is printed and no screen opens.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "ClassPingReceive");
                    LessonAndCommentWebActivity.launch(context, jsonObject.toString());
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                break;
            case 97://切换机构
                if (UserSession.isLoggedIn()) {
                    SelectMerchatActivity.start(context);
                } else {
                    IXiaoStarLoginActivity.start(context, null);
                }
                break;
            case 98://我的订单
                // Codes 98 and 99 open the same orders screen and differ only in the two integers
                // passed: 0, 0 here and 1, 1 below.
                MyOrdersActivity.start(context, 0, 0);
                break;
            case 99:
                MyOrdersActivity.start(context, 1, 1);
                break;
            default:
                // The toast uses the application context, not the calling Activity. The text tells
                // the user the feature is not open yet.
                Toast.makeText(ParentApplication.getApplication(), "此功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
