/*
 * Hosts a teacher's HTML page in a BridgeWebView and applies the same settings as the student
 * detail screen. start packs the URL and a hide-status-bar flag, and initViews reads them, places
 * the status-bar spacer, loads the page and wires progress, error and retry callbacks that share
 * the pageLoaded flag. The page drives the native side through named bridge calls. Three of them
 * open further HTML pages in new instances of this activity, goBack closes it, talkBtn turns JSON
 * data into a Friend and opens a private RongIM conversation, and logout posts a KickedEvent on
 * the app's EventBus.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.constant.LoginStatus;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.WebUserEntity;
import com.renteto.parents.x.im.ui.view.TeacherHomePageView;
import com.renteto.parents.x.im.ui.presenter.TeacherHomePagePresenter;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class TeacherHomePageActivity extends BaseMvpActivity implements TeacherHomePageView {
    private String url;                     //加载的url
    private BridgeWebView webView;
    private ProgressBar progressBar;
    private EmptyPageLayout emptyPageLayout;
    /**
     * Starts true and is cleared only by the error callbacks, and only onRetry sets it back. While
     * it is false, a completed load hides the progress bar but leaves the error layout showing.
     */
    private boolean pageLoaded=true;

    private View statusBarView;
    private boolean hideStatusBar;      //是否要隐藏状态栏

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can swap the presenter by overriding that
        // single method.
        return newPresenter();
    }

    //启动老师主页页面
    public static void start(Context context, String url, boolean hideStatusBar) {
        // The extra keys URL and HIDE_STATUSBAR must match what initViews reads. The bridge
        // handlers below also call this, so each one stacks a new instance on top of the current
        // one.
        Intent intent = new Intent(context, TeacherHomePageActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("HIDE_STATUSBAR", hideStatusBar);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        StatusBarUtils.setTranslucent(getActivity());
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }


    @Override
    protected void initViews() {
        //状态栏占位高度
        statusBarView = findViewById(R.id.status_bar);
        // The spacer is as tall as the status bar height from StatusBarUtils. The LinearLayout
        // params require its parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getActivity()));
        statusBarView.setLayoutParams(params);

        webView = findViewById(R.id.bwv_content);
        progressBar = findViewById(R.id.loadingBar);
        emptyPageLayout= findViewById(R.id.emptyPage);

        // A missing HIDE_STATUSBAR extra yields false, which keeps the spacer. The url field is
        // kept for the retry listener, which always reloads this launch URL.
        url = getIntent().getStringExtra("URL");
        hideStatusBar = getIntent().getBooleanExtra("HIDE_STATUSBAR",false);
        if (hideStatusBar) {
            statusBarView.setVisibility(View.GONE);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
        }

        webView.loadUrl(url);
        Log.d("TeacherHomePageActivity", "url=" + url);

        WebSettings webSettings = webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);// 设置字体的显示大小
        webSettings.setJavaScriptEnabled(true);// 设置支持 JavaScript
        webSettings.setBlockNetworkImage(false);// 允许加载网络图片
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);  //启用内置缩放
        webSettings.setUseWideViewPort(true);// 并且适应分辨率进行缩放
        webSettings.setDisplayZoomControls(false);  //隐藏原生的缩放控件
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 单列布局
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDomStorageEnabled(true); //启用DOM存储
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Only a value of 100 passes this check. The bar is hidden on every completed
                // load, while the web view is shown again only if no error has cleared pageLoaded.
                if (newProgress > 99) {
                    if (pageLoaded && emptyPageLayout!=null) {
                        emptyPageLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView){
            // This overload has no request to inspect, so it treats every error it receives as
            // fatal. It shows the error layout and resets the bar to 0 for the next attempt.
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageLoaded =false;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                if (emptyPageLayout != null) {
                    emptyPageLayout.setVisibility(View.VISIBLE);
                    emptyPageLayout.showError();
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sub-resource failures such as images or iframes return here, so only a failed
                // main document replaces the page with the error layout.
                if (!request.isForMainFrame()) {
                    return;
                }
                pageLoaded =false;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                if (emptyPageLayout != null) {
                    emptyPageLayout.setVisibility(View.VISIBLE);
                    emptyPageLayout.showError();
                    webView.setVisibility(View.GONE);
                }

            }
        });
        emptyPageLayout.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // The flag is raised before reloading, so a successful reload reaches 100 and
                // shows the web view again; another failure clears the flag first.
                pageLoaded=true;
                webView.loadUrl(url);
            }
        });

        //老师课程记录
        webView.registerHandler("goTeaCou", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                // The bridge data is appended unchanged after page_param=, followed by the common
                // parameters. For data 7 the URL is WEB_BASE_URL plus
                // view/IM/teachingCourses.html?page_param=7, then whatever getCommonParams
                // returns.
                String mUrl = ApiConfig.WEB_BASE_URL + "view/IM/teachingCourses.html?page_param=" + data + FriendUtils.getCommonParams();
                // Course records and student evaluations open with the spacer visible; teacher
                // details below open with it hidden.
                start(getActivity(),mUrl,false);
            }
        });

      //老师学生评价
        webView.registerHandler("goStuEva", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String mUrl = ApiConfig.WEB_BASE_URL + "view/IM/studentEvaluation.html?page_param=" + data + FriendUtils.getCommonParams();
                start(getActivity(),mUrl,false);
            }
        });

        //老师详情
        webView.registerHandler("goTeaDet", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String mUrl = ApiConfig.WEB_BASE_URL + "view/IM/teacherDetails.html?page_param=" + data + FriendUtils.getCommonParams();
                start(getActivity(),mUrl,true);
            }
        });

        // 关闭页面
        webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Finishes only this instance, returning to whichever screen launched it, which
                // may be an earlier instance of this activity.
                finish();
            }
        });

        //对话按钮
        webView.registerHandler("talkBtn", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                // The data is expected to be a JSON object that Gson maps onto WebUserEntity.
                WebUserEntity entity = new Gson().fromJson(data, WebUserEntity.class);
                // The chat partner's id is the entity's parent_id. The name and avatar pass
                // through FriendUtils helpers before they are stored in the Friend.
                Friend friend = new Friend(entity.getParent_id(), FriendUtils.getDisplayName(entity.getName(), "", "2"), FriendUtils.getAvatarUrl(entity.getAvatar()), "", "2");
                Bundle bundle = new Bundle();
                // The Friend travels under the key FRIEND in the bundle given to
                // startConversation, next to the id and name that identify the private
                // conversation.
                bundle.putParcelable("FRIEND", friend);
                RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, friend.getId(), friend.getName(), bundle);
            }
        });

        // 注销
        webView.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Posts a KickedEvent with LogoutType.BeKicked and does nothing else here, so
                // whatever subscribes to that event carries out the logout.
                EventBus.post(new KickedEvent(LoginStatus.LogoutType.BeKicked));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_home_page;
    }

    protected TeacherHomePagePresenter newPresenter() {
        return new TeacherHomePagePresenter();
    }

    @Override
    protected void onDestroy() {
        //释放WebView
        if (webView != null) {
            // Child views are removed before destroy. An exception from destroy is printed rather
            // than thrown, so super.onDestroy is always reached.
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        super.onDestroy();
    }
}
