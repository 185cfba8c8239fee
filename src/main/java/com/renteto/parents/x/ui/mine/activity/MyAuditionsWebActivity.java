/*
 * Shows a hybrid audition page inside a bridge web view that is created at runtime and placed in
 * the bound container. start checks the login state first: a logged-in user opens this screen with
 * the PARAMS extra, and anyone else goes to a login screen. initData builds the web view, derives
 * the page URL from PARAMS and loads it. onResume asks the page to refresh over the bridge. The
 * page's toAudition call opens the add-audition screen for the chosen goods. onResume uses
 * webView, so it assumes the web view was already created.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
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

public class MyAuditionsWebActivity extends BaseMvpWebViewActivity implements PageView {
    @Bind(R.id.container)LinearLayout container;
    /**
     * params travels only on the direct launch; the login route hands over a target naming this
     * class with a string payload, and no params.
     */
    public static void start(Activity activity, String params) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, MyAuditionsWebActivity.class);
            intent.putExtra("PARAMS", params);
            activity.startActivity(intent);
        } else {

            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "MyAuditionsWebActivity";
            target.activityClass = MyAuditionsWebActivity.class;
            IXiaoStarLoginActivity.start(activity, target);
        }
    }
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }
    /**
     * The anonymous presenter adds no behaviour, so the page's logic sits in the web view and its
     * bridge handlers.
     */
    protected BaseMvpPresenter<PageView> newPresenter() {
        return new BaseMvpPresenter<PageView>() {};
    }
    @Override
    protected void initPresenter() {
        // Despite its name, this builds the view layer: it creates the web view from the
        // application context and adds it full-size to container, so container must already be
        // bound.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // initPresenter has to run first, because webView is null until it is created there, and
        // loadUrl would fail otherwise.
        initPresenter();
        Map pageParams = new HashMap<>();
        // If PARAMS is missing, the map stores null under page_param.
        pageParams.put("page_param", getIntent().getStringExtra("PARAMS"));
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getPlatform(), AppConfigHelper.pageMyListenAll, pageParams);
        Log.d("webviewurl", pageUrl);
        webView.loadUrl(pageUrl);
    }
    @Override
    protected void onRetry() {
        // Reloads whatever the web view currently shows, rather than rebuilding pageUrl.
        webView.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ask the page to refresh its content when coming back to it
        webView.callHandler("wbReload", "", new CallBackFunction() {

            @Override
            public void onCallBack(String data) {

            }

        });
    }
    @Override
    protected void registerJsHandlers() {
        // The page asks to book an audition for the given goods
        webView.registerHandler("toAudition", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

                // Null data is ignored. JSON missing goods_id or name throws JSONException, which
                // is only printed, so nothing opens. For example, {"goods_id":"12","name":"Piano"}
                // starts AddAuditionActivity with "12" and "Piano".
                if(data!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String goodsId = jsonObject.getString("goods_id");
                        String  goodsName =  jsonObject.getString("name");
                        AddAuditionActivity.startFromActivity(getActivity(),goodsId,goodsName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
