/*
 * Shows the comment list as a web page. The page loads in a BridgeWebView that is built in code
 * and added to the layout's container. initData calls initPresenter to build the web view, then
 * loads a URL from AppConfigHelper. registerJsHandlers lets the page open
 * CommentOnLessonsWebActivity with the data it sends, and closes this screen whenever a TextHolder
 * event arrives on the EventBus. webView stays null until initPresenter runs, so anything that
 * touches it must come after that call.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.TextHolder;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import rx.functions.Action1;

/**
 * 家长评论列表(课程/老师评价列表)
 */
public class ParentCommentsWebActivity extends BaseMvpWebViewActivity implements PageView {

    /**
     * Holds the web view that initPresenter adds; the layout itself contains no web view.
     */
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Starts through NavigatorProvider.navigator instead of calling activity.startActivity
     * directly, and passes no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ParentCommentsWebActivity.class);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }


    @Override
    protected void registerJsHandlers() {
        ((BaseMvpPresenter)presenter).addSubscription(EventBus.observe(TextHolder.class).subscribe(new Action1<TextHolder>() {
            @Override
            public void call(TextHolder textHolder) {
                onTextHolder(textHolder);
            }
            // A helper method inside the anonymous Action1, not a member of the activity. It can
            // only be reached through call.
            public void onTextHolder(TextHolder event){
                finish();
            }
        }));
        // The handler name must match the name the web page uses when it calls the bridge. The
        // data string is passed on unchanged, and the CallBackFunction is never invoked, so the
        // page gets no reply.
        webView.registerHandler("toClassEvaluationWriteEvaluation",new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CommentOnLessonsWebActivity.start(getActivityContext(),data);
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildWebPresenter();
    }

    /**
     * An empty anonymous subclass; the base presenter's behavior is all this screen uses.
     */
    protected BaseMvpPresenter<PageView> buildWebPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    /**
     * Left empty because the only dynamic view, the web view, is built in initPresenter.
     */
    @Override
    protected void initViews() {

    }

    @Override
    protected void initPresenter() {
        // progressBar and webView are set here but not declared in this class.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than this activity. It fills the container
        // through the MATCH_PARENT params set just below.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void initData() {
        // initPresenter builds the web view here, so it must run before loadUrl.
        initPresenter();
        // The "" + concatenation always yields a String; a null result from buildHtmlPageUrl would
        // become the text "null".
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getSystemType(), AppConfigHelper.pageClassEvaluationRecord, null);
        Log.d("webviewurl", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reloads whatever page the web view currently holds, without rebuilding pageUrl.
     */
    @Override
    protected void onRetry() {
        webView.reload();
    }
}
