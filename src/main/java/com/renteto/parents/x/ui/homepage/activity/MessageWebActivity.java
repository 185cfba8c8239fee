/*
 * Shows the message list as a hybrid web page in a BridgeWebView and turns named JavaScript bridge
 * calls into native screens. start opens it directly for a logged-in user and otherwise opens the
 * login screen with this activity as its target. initData builds the web view inside the bound
 * container before loading the page URL. It also subscribes to EmptyState events, which answer the
 * page's last changeMerchant call with the API config.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarMerchantActivity;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.mine.activity.ApplyRefundDetailActivity;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity;
import com.renteto.parents.x.ui.timetable.activity.TimeTableWebActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 文件描述：消息--
 */
public class MessageWebActivity extends BaseMvpWebViewActivity implements PageView
{
    @Bind(R.id.container)
    LinearLayout container;
    /**
     * Set by the changeMerchant handler and used by the EmptyState subscription in initData; only
     * the most recent bridge call is kept.
     */
    private CallBackFunction pendingCallback;

    @Override
    protected BasePresenter createPresenter() {
        return createWebPresenter();
    }

    public static void start(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MessageWebActivity.class));
        } else {
            // The payload and activityClass name this screen as the target handed to the login
            // screen.
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "MessageWebActivity";
            target.activityClass = MessageWebActivity.class;
            IXiaoStarLoginActivity.start(activity, target);
        }
    }

    /**
     * An anonymous presenter with no overrides, used in initData only to hold the EmptyState
     * subscription.
     */
    protected BaseMvpPresenter<PageView> createWebPresenter() {
        return new BaseMvpPresenter<PageView>() {};
    }

    @Override
    protected void initData() {
        // Must run before loadUrl, because it creates webView and adds it to the container.
        initPresenter();
        Map<String,String> map = new HashMap<>();
        map.put("app_key",AppConfig.getJpushKey());
        map.put("app_type","1");
        // The URL carries the push key as app_key and a fixed app_type of "1" as query values for
        // the message list page.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getAppType(),AppConfigHelper.pageMessageList,map);
        Log.d("webviewurl:",pageUrl);
        webView.loadUrl(pageUrl);
        ((BaseMvpPresenter) presenter).addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            @Override
            public void call(EmptyState emptyState) {
                // Replies to the waiting page callback with the API config.
                pendingCallback.onCallBack(ApiConfig2.getApiConfig());
            }
        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        // progressBar and webView are fields the base web view activity uses; they are assigned
        // here rather than bound.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Created with the application context rather than the activity, and sized to fill the
        // container.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void registerJsHandlers() {
        // The payload is ignored; the call only opens the timetable screen.
        webView.registerHandler("toSchedule", new BridgeHandler(){

            @Override
            public void handler(String data, CallBackFunction function) {
                TimeTableWebActivity.start(MessageWebActivity.this.getActivity());
            }
        });
        webView.registerHandler("toClassEvaluationAttendance", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AttendanceDetailsWebActivity.start(MessageWebActivity.this.getActivity(),data);
            }
        });
        webView.registerHandler("toClassEvaluationMyClass", new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
                LessonAndCommentWebActivity.launch(getActivity(),data);
            }
        });
        webView.registerHandler("toRetire", new BridgeHandler(){
            @Override
            public void handler(String data, CallBackFunction function) {
               // Expects JSON with a service_number key; a null payload does nothing, and bad JSON
               // or a missing key is printed and opens nothing.
               if (data!=null){
                    try {
                        JSONObject object = new JSONObject(data);
                        String service_number = object.getString("service_number");
                        ApplyRefundDetailActivity.start(getActivity(),service_number);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        webView.registerHandler("toHomework", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data!=null){
                    try {
                        JSONObject object = new JSONObject(data);
                        String push_type_status=object.getString("push_type_status");
                        // "2" opens the homework screen with 2, while "1" and any other value open
                        // it with 0.
                        if ("1".equals(push_type_status)){
                            MyChildWorkActivity.start(MessageWebActivity.this.getActivity(),0);
                        }else if ("2".equals(push_type_status)){
                            MyChildWorkActivity.start(MessageWebActivity.this.getActivity(),2);
                        }else {
                            MyChildWorkActivity.start(MessageWebActivity.this.getActivity(),0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        webView.registerHandler("changeMerchant", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The reply is not sent here; it is held until an EmptyState event arrives and
                // answers it.
                pendingCallback = function;
                IXiaoStarMerchantActivity.start(MessageWebActivity.this.getActivity());
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onRetry() {
        // Retrying reloads the page currently in the web view rather than rebuilding the URL.
        webView.reload();
    }

}
