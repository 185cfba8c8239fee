/*
 * Hosts a bridge web view that shows an activity detail page for the id passed in the launching
 * intent, and reacts to calls made by the page's script. initData first runs initPresenter, which
 * creates the web view and adds it to the bound container. It then builds two page URLs that
 * differ only in their source value, loads the "app" one, and keeps the "web" one for sharing.
 * registerJsHandlers wires three script calls. The share call opens a popup that is built once
 * from the web URL. The sign-up and vote calls open their screens when the session is logged in,
 * and the login screen otherwise.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.util.JsonUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.ui.homepage.entity.ShareInfo;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.widget.SharePopupWindow;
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

public class ActiveDetailWebActivity extends BaseMvpWebViewActivity implements PageView {

    /**
     * Parent layout that receives the web view created in initPresenter; the share popup is
     * anchored at its bottom edge.
     */
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Read from the "id" intent extra; it goes into both page URLs and is passed on to the sign-up
     * and vote screens.
     */
    private String activityId;
    private ShareInfo shareInfo;
    /**
     * Built on the first share request and reused afterwards, together with shareInfo.
     */
    private SharePopupWindow sharePopup;
    private String shareUrl;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    /**
     * Stores the id under the "id" extra, the key initData reads back.
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, ActiveDetailWebActivity.class);
        intent.putExtra("id", id);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    /**
     * Anonymous presenter that adds nothing to the base presenter.
     */
    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        initPresenter();
        activityId = getIntent().getStringExtra("id");
        // Each URL gets one parameter, page_param, whose value is the JSON text of an inner map
        // holding activity_id and source; the two maps differ only in source, "app" here and "web"
        // below.
        Map<String, String> app = new HashMap<>();
        Map<String, String> app1 = new HashMap<>();
        app1.put("activity_id", activityId);
        app1.put("source", "app");
        app.put("page_param", JsonUtils.toJson(app1));

        Map<String, String> web = new HashMap<>();
        Map<String, String> web1 = new HashMap<>();
        web1.put("activity_id", activityId);
        web1.put("source", "web");
        web.put("page_param", JsonUtils.toJson(web1));

        // The "web" variant is only used as the shared link; the "app" variant is what the web
        // view loads.
        shareUrl = "" + AppConfigHelper.buildSecondaryApiUrl("view/page-activityDetail/1.html", web);
        pageUrl = "" + AppConfigHelper.buildSecondaryApiUrl("view/page-activityDetail/1.html", app);

        Log.d("webviewurl:", pageUrl);
        Log.d("shareUrl:", shareUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initViews() {

    }

    public void showSharePopup() {
        if (sharePopup == null) {
            // The share title and text are fixed strings; only the URL comes from this page.
            shareInfo = new ShareInfo(
                    shareUrl,
                    "",
                    "亲们，给你们推荐一个活动，都觉得不错哦",
                    "乐学堂的活动很受欢迎，好多家长都报名了，你也快来看看吧~");
            sharePopup = new SharePopupWindow(getActivity(), shareInfo);
        }
        // Every later call shows the same popup, so shareUrl must already have been set by
        // initData.
        sharePopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void registerJsHandlers() {
        // All three handlers ignore the data and callback arguments sent by the page.
        webView.registerHandler("lgShareActivityDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                showSharePopup();
            }
        });

        webView.registerHandler("toSignActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Signed-out users are sent to the login screen instead; the page is not told
                // about either outcome.
                if (UserSession.isLoggedIn()) {
                    FillGameFormActivity.start(getActivity(), activityId);
                } else {
                    IXiaoStarLoginActivity.start(getActivity(), null);
                }
            }
        });

        webView.registerHandler("toVoteActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (UserSession.isLoggedIn()) {
                    VotelWebActivity.start(getActivity(), activityId);
                } else {
                    IXiaoStarLoginActivity.start(getActivity(), null);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        // Builds the web view here: it is created with the application context, stretched to fill
        // the container and added to it, so container must already be bound when this runs.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(mParams);
        container.addView(webView);
    }

    @Override
    protected void onRetry() {
        // Reloads whatever page the web view currently shows.
        webView.reload();
    }
}
