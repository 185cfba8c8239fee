/*
 * Shows a web page in a bridge-enabled WebView and lets that page open native screens. launch
 * either starts this activity with a PageArguments extra or, when no user is logged in, hands the
 * same arguments to the login screen with this class as the target. On start, initData creates the
 * WebView through initPresenter, builds the page URL from the page string and loads it. JavaScript
 * handlers turn page calls into launches of other activities, onResume signals the loaded page
 * through "wbReload", and onRetry reloads the whole page.
 */
package com.renteto.parents.x.ui.homepage.activity;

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
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity;
import com.renteto.parents.x.ui.mine.activity.CommentCourseSelectWebActivity;
import com.renteto.parents.x.ui.mine.activity.ParentCommentsWebActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LessonAndCommentWebActivity extends BaseMvpWebViewActivity implements PageView {

    @Bind(R.id.container)
    LinearLayout container;
    private String pageParam;

    @Override
    protected BasePresenter createPresenter() {
         return createPresenterHolder();
    }


    public static void launch(Activity activity,String page){
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity,LessonAndCommentWebActivity.class);
            // initData reads this key back with getSerializableExtra, so both places must use the
            // same string and PageArguments must stay Serializable.
            intent.putExtra("PARCELABLE_ARGUMENTS", new PageArguments(page));
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = new PageArguments(page);
            target.activityClass = LessonAndCommentWebActivity.class;
            IXiaoStarLoginActivity.start(activity, target);
        }


    }
    protected BaseMvpPresenter<PageView> createPresenterHolder() {
        // Anonymous subclass that overrides nothing, giving a plain BaseMvpPresenter typed to
        // PageView.
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        // initPresenter is what creates webView and adds it to the container, so it has to run
        // before the loadUrl call below.
        initPresenter();
        PageArguments pageArguments = (PageArguments) getIntent().getSerializableExtra("PARCELABLE_ARGUMENTS");
        // Without the extra, pageParam stays null and the URL is built with a null "page_param"
        // value.
        if (pageArguments != null) {
            pageParam = pageArguments.page;
        }
        Map paramsMap = new HashMap();
        paramsMap.put("page_param", pageParam);
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getSystemType(), AppConfigHelper.pageClassEvaluationMyClass, paramsMap);
        Log.d("webviewurl",pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        // The progress bar comes from the layout, but the WebView is built in code with the
        // application context, sized to fill the container and appended as its last child.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams pms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(pms);
        container.addView(webView);
    }

    @Override
    protected void registerJsHandlers() {
        // No handler uses the CallBackFunction, so the page gets no reply; this one ignores data,
        // while the other two pass the raw data string to their target activity.
        webView.registerHandler("toClassEvaluationRecord", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ParentCommentsWebActivity.start(getActivity());
            }
        });
        webView.registerHandler("toClassEvaluationAttendance", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                AttendanceDetailsWebActivity.start(getActivity(),data);
            }
        });
        webView.registerHandler("toClassEvaluationEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommentCourseSelectWebActivity.start(getActivity(),data);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an empty payload to the page's "wbReload" handler on each resume and discards any
        // answer.
        webView.callHandler("wbReload", "", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {

            }
        });
    }

    @Override
    protected void onRetry() {
        // Reloads the whole WebView page, unlike onResume, which only signals the page already
        // loaded.
        webView.reload();
    }


    /**
     * Carries the page string through the launch intent or the login payload; it becomes
     * "page_param" in the URL.
     */
    public static class PageArguments implements Serializable {
        public String page;

        public PageArguments(String page) {
            this.page = page;
        }

    }
}
