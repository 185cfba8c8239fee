/*
 * Hosts a JsBridge web page and passes what the page sends back to the caller. initViews sizes a
 * status-bar placeholder, loads ApiConfig.baseUrl followed by FriendUtils.getUserParam(),
 * configures the WebView, and wires the progress, error and retry callbacks. The page talks to the
 * app through three handlers: goSendTalk returns its payload with result code 96, goBack closes
 * the screen, and logout posts a kicked event. The pageLoaded flag ties the error callbacks, the
 * progress callback and the retry button together, so a failed load keeps the error page visible
 * even after progress reaches 100.
 */
package com.renteto.parents.x.im.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.event.KickedEvent;
import com.renteto.parents.api.code.ApiCodes;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.view.SelectCourseWebView;
import com.renteto.parents.x.im.ui.presenter.SelectCourseWebPresenter;
import com.renteto.parents.x.im.utils.FriendUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class SelectCourseWebActivity extends BaseMvpActivity implements SelectCourseWebView{
    private BridgeWebView webView;
    private ProgressBar loadingBar;
    private EmptyPageLayout emptyPage;
    private String url;
    private View statusBar;
    /**
     * Cleared by a main-frame load error and set again by retry; the progress callback swaps the
     * empty page for the web view only while this is true.
     */
    private boolean pageLoaded = true;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        StatusBarUtils.setStatusBar(getContext());
    }

    @Override
    protected boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        statusBar  =  findViewById(R.id.status_bar);
        // Gives the placeholder view exactly the status bar height reported by StatusBarUtils.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getContext()));
        statusBar.setLayoutParams(params);
        webView = findViewById(R.id.bwv_content);
        loadingBar = findViewById(R.id.loadingBar);
        emptyPage = findViewById(R.id.emptyPage);
        // The same URL is kept in a field so the retry button can reload it.
        url = ApiConfig.baseUrl+ FriendUtils.getUserParam();
        webView.loadUrl(url);
        WebSettings webSetting = webView.getSettings();
        //设置文字大小
        webSetting.setTextSize(WebSettings.TextSize.NORMAL);
        //WebView是否可以支持JavaScript
        webSetting.setJavaScriptEnabled(true);
        //允许加载网络图片
        webSetting.setBlockNetworkImage(false);
        //WebView是否支持使用屏幕控制或手势缩放
        webSetting.setSupportZoom(true);
        //设置WebView是否使用其内置的变焦机制，该机制集合屏幕缩放控件使用
        webSetting.setBuiltInZoomControls(true);
        //WebView加载页面优先使用最广泛的宽度
        webSetting.setUseWideViewPort(true);
        //WebView是否显示屏幕缩放控件
        webSetting.setDisplayZoomControls(false);
        //设置WebView布局算法
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //WebView是否采用概览模式加载页面
        webSetting.setLoadWithOverviewMode(true);
        //启用DOM存储
        webSetting.setDomStorageEnabled(true);  

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                loadingBar.setProgress(newProgress);
                // A value above 99 means the load reached 100. The loading bar hides in every
                // case, but the web view is shown again only if no error cleared pageLoaded during
                // this load; for example, an error followed by progress 100 leaves the error page
                // visible.
                if (newProgress>99){
                    if (pageLoaded){
                        if (emptyPage!=null){
                            emptyPage.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        }
                    }
                    loadingBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView){
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                pageLoaded = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPage != null){
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.showError();
                    webView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of images, scripts and other subresources are ignored; only a failed
                // main page switches to the error page.
                if (!request.isForMainFrame()) {
                    return;
                }
                pageLoaded = false;
                loadingBar.setVisibility(View.VISIBLE);
                loadingBar.setProgress(0);
                if (emptyPage != null){
                    emptyPage.setVisibility(View.VISIBLE);
                    emptyPage.showError();
                    webView.setVisibility(View.GONE);
                }
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Resetting the flag first lets the next progress of 100 show the web view again.
                pageLoaded = true;
                webView.loadUrl(url);
            }
        });
        webView.registerHandler("goSendTalk", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                // Hands the page's raw string back as the extra DATA with result code 96 and
                // closes the screen; the bridge callback function is never answered.
                Intent data = new Intent();
                data.putExtra("DATA",s);
                setResult(96, data);
                finish();
            }
        });
        webView.registerHandler("goBack", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                finish();
            }
        });
        webView.registerHandler("logout", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                // Posts a KickedEvent with the BeKicked code on the app EventBus; what follows
                // depends on that event's subscribers.
                EventBus.post(new KickedEvent(ApiCodes.Code.BeKicked));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_course_web;
    }

    protected SelectCourseWebPresenter newPresenter() {
        return new SelectCourseWebPresenter();
    }

    @Override
    protected void onDestroy() {
        // Removes the web view's child views and destroys it before the base class is torn down.
        // Destroy is wrapped in a try block so that an exception there cannot skip
        // super.onDestroy.
        if (webView != null){
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }
}
