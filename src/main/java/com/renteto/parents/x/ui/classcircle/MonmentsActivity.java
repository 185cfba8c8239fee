package com.renteto.parents.x.ui.classcircle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

/**
 * Class circle screen: a web page inside a BridgeWebView that the activity creates and adds to its
 * container, with the comment input bar from the base class. initData wires the base listeners,
 * creates the web view and loads the page; the page can open a post's detail screen or the
 * comments screen through registered handlers, and the page is told to reload on every resume and
 * after a successful return for request 33.
 */
public class MonmentsActivity extends BasePingLunActivity implements PageView {

    @Bind(R.id.container) LinearLayout container;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Signed-out users are sent to the login screen instead of this one.
     */
    public static void launch(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MonmentsActivity.class));
        } else {
            IXiaoStarLoginActivity.start(activity, null);
        }
    }

    /**
     * The presenter adds nothing to BaseMvpPresenter.
     */
    protected BaseMvpPresenter<PageView> newPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        // send is looked up before the base initData runs, so the click listener it sets lands on
        // this view.
        send=findViewById(R.id.send);
        super.initData();
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setCenterTitle(getString(R.string.class_circle));
        // initPresenter creates the web view, so it has to run before the URL is loaded.
        initPresenter();
        pageUrl= "" + AppConfigHelper.buildApiUrl("view/ClassCircle/ClassCircle.html", null);
        Log.d("webviewurl:",pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is asked to reload on every resume, and its reply is ignored.
        webView.callHandler("reload", "", new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
            }
        });
    }

    @Override
    protected void registerJsHandlers() {
        super.registerJsHandlers();
        webView.registerHandler("goClassCicleDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, String> map = com.renteto.parents.api.util.JsonUtils.fromJsonToMap(data, String.class);
                // A message without msg_id opens nothing.
                if (map.containsKey("msg_id")) {
                    MonmentsDetailActivity.launch(getHostActivity(), map.get("msg_id"));
                }
            }
        });
        webView.registerHandler("goClassCicleComments", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MonmentsMessageActivity.launch(getHostActivity());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_monments;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initPresenter() {
        // The web view is built with the application context and fills the container in both
        // directions.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(params);
        this.container.addView(webView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request 33 reloads the page; any other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 33:
                    webView.callHandler("reload", "", new CallBackFunction() {
                        @Override
                        public void onCallBack(String s) {
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onRetry() {
        // Retry reloads the current web view page.
        webView.reload();
    }
}
