/*
 * Hosts one HTML page in a BridgeWebView. start packs the URL and a hide-status-bar flag into the
 * intent, and initViews reads them back, sizes or removes the status-bar spacer, loads the page
 * and wires its callbacks. The pageLoaded flag is shared by three callbacks: a load error clears
 * it and swaps the web view for the error layout, the retry listener sets it again and reloads,
 * and the progress callback shows the web view at 100 only while the flag is still set. Bridge
 * calls from the page open further pages in new instances of this activity or close it.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.view.StudentDetailView;
import com.renteto.parents.x.im.ui.presenter.StudentDetailPresenter;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class StudentDetailWebActivity extends BaseMvpActivity implements StudentDetailView {

    private String url;                     //加载的url
    private BridgeWebView webView;
    private ProgressBar progressBar;
    private EmptyPageLayout emptyPageLayout;
    /**
     * Starts true and is cleared only by the error callbacks; only onRetry sets it back, so after
     * a failure later progress events leave the error layout on screen until the user retries.
     */
    private boolean pageLoaded=true;

    private View statusBarView;
    private boolean hideStatusBar;      //是否要隐藏状态栏


    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply a different presenter by overriding
        // that one method.
        return newPresenter();
    }

    //启动webView页面
    public static void start(Context context, String url, boolean hideStatusBar) {
        // The extra keys URL and HIDE_STATUSBAR must match the ones initViews reads. Each call
        // pushes a new instance of this activity, even when it is called from an instance that is
        // already open.
        Intent intent = new Intent(context, StudentDetailWebActivity.class);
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
        // The spacer's height is the status bar height that StatusBarUtils reports. LinearLayout
        // params are used, so the spacer's parent in the layout must be a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtils.getStatusBarHeight(getActivity()));
        statusBarView.setLayoutParams(params);

        webView = findViewById(R.id.bwv_content);
        progressBar = findViewById(R.id.loadingBar);
        emptyPageLayout= findViewById(R.id.emptyPage);

        // When the HIDE_STATUSBAR extra is absent the flag is false. The url field is reused by
        // the retry listener, so a retry reloads the launch URL rather than any page navigated to
        // since.
        url = getIntent().getStringExtra("URL");
        hideStatusBar = getIntent().getBooleanExtra("HIDE_STATUSBAR",false);
        // GONE takes the spacer out of the layout, so the page starts at the top edge; VISIBLE
        // keeps the reserved strip.
        if (hideStatusBar) {
            statusBarView.setVisibility(View.GONE);
        } else {
            statusBarView.setVisibility(View.VISIBLE);
        }

        webView.loadUrl(url);
        Log.d("StudentDetailWeb", "url=" + url);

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
                // Progress runs from 0 to 100, so this branch runs only on completion. The bar is
                // hidden even after an error, but the web view is shown again only if pageLoaded
                // is still true.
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
            // This older overload has no request object, so it switches to the error layout for
            // every error it receives. The bar is reset to 0 and shown, so the next load's
            // progress starts from empty.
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
                // Failures of images, scripts and subframes also arrive here; returning early
                // keeps a failed sub-resource from hiding a page that otherwise loaded.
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
                // Setting the flag before reloading lets the progress callback show the web view
                // once the reload reaches 100. If the reload fails again, the error callback
                // clears the flag first.
                pageLoaded=true;
                webView.loadUrl(url);
            }
        });
        //跳转学生档案
        webView.registerHandler("goStuPar", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                // The bridge data is appended unchanged after page_param=, followed by the common
                // parameters. For data 1024 the URL is WEB_BASE_URL plus
                // view/IM/studentParticulars.html?page_param=1024, then whatever getCommonParams
                // returns.
                String mUrl = ApiConfig.WEB_BASE_URL + "view/IM/studentParticulars.html?page_param=" + data + FriendUtils.getCommonParams();
                // Opens the record in a new instance of this activity with the spacer hidden; the
                // session-details handler below keeps the spacer visible.
                start(getActivity(),mUrl,true);
            }
        });

        //跳转上课详情
        webView.registerHandler("goSessionDet", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                String mUrl = ApiConfig.WEB_BASE_URL + "view/IM/sessionDetails.html?page_param=" + data + FriendUtils.getCommonParams();
                start(getActivity(),mUrl,false);
            }
        });

        //对话按钮，此页面不处理
        webView.registerHandler("talkBtn", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
            }
        });

        // 关闭页面
        webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Closes only this instance; earlier instances opened through the bridge stay on
                // the back stack.
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_detail_web;
    }

    protected StudentDetailPresenter newPresenter() {
        return new StudentDetailPresenter();
    }


    @Override
    protected void onDestroy() {
        //释放WebView
        if (webView != null) {
            // Child views are removed before destroy. Any exception from destroy is printed rather
            // than thrown, so super.onDestroy still runs.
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
