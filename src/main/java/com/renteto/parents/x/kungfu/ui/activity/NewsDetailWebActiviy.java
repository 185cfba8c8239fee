/*
 * Shows a news article in a web page and lets the user share it or post a comment. initData
 * creates the bridge WebView inside container, reads the article from the intent, and loads a page
 * URL built from the article id and the parent's name. Share opens a popup built from that URL and
 * the article's cover and title and asks the presenter for the article details. Comment opens a
 * dialog whose text is passed to the page's JavaScript through the bridge.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.api.util.JsonUtils;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity2.NewsDetailPresenter;
import com.renteto.parents.x.kungfu.ui.view.AuthorView;
import com.renteto.parents.x.ui.homepage.entity.ShareInfo;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.widget.CommentDialogFragment;
import com.renteto.parents.x.widget.SharePopupWindow;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc 新闻详情
 */
public class NewsDetailWebActiviy extends BaseMvpWebViewActivity implements AuthorView {

    /**
     * Returning NewsDetailPresenter is what makes the cast in onViewClick hold.
     */
    protected NewsDetailPresenter createNewsPresenter() {
        return new NewsDetailPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createNewsPresenter();
    }

    /**
     * Set from the "PARAMS" extra in initData; both the share and comment paths read it.
     */
    private NewsResponse.NewsBean.News news;
    private SharePopupWindow sharePopup;
    private CommentDialogFragment commentDialog;
    /**
     * Built once, on the first share, from pageUrl and the article's cover and title.
     */
    private ShareInfo shareData;

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * The article travels as a Parcelable under "PARAMS", the key initData reads back.
     */
    public static void start(Activity activity, NewsResponse.NewsBean.News news) {
        Intent intent = new Intent(activity, NewsDetailWebActiviy.class);
        intent.putExtra("PARAMS", news);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Override
    protected void initData() {
        // This must run first: webView is created there, and loadUrl below uses it.
        initWebView();
        news = getIntent().getParcelableExtra("PARAMS");
        //页面URL
        Map<String, String> params = new HashMap<>();
        Map<String, String> pageParams = new HashMap<>();
        // page_param becomes a JSON object with article_id and parent_name, passed as a single
        // query parameter.
        pageParams.put("article_id", news.id);
        pageParams.put("parent_name", UserSession.getParent().getName());
        params.put("page_param", JsonUtils.toJson(pageParams));
        // Stored in pageUrl instead of a local variable because showSharePopup puts the same URL
        // into the share data.
        pageUrl = AppConfigHelper.buildSecondaryApiUrl("view/page-articleDetail/1.html", params) + "";
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
    }

    /**
     * No JavaScript handlers are registered; the page is reached only through callHandler when a
     * comment is sent.
     */
    @Override
    protected void registerJsHandlers() {

    }

    @Override
    protected void initWebView() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is created in code with the application context, filled to match its parent
        // and added to container, so the layout holds only the container and not the WebView.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(webViewParams);
        container.addView(webView);
    }

    @OnClick({R.id.tvComment, R.id.share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                showSharePopup();
                ((NewsDetailPresenter) presenter).loadNewsDetail(news.id);
                break;
            case R.id.tvComment:
                // On send, the dialog's progress stops, the text goes to the page's "getComment"
                // handler, and the dialog closes; the handler's reply is ignored.
                commentDialog = new CommentDialogFragment("我有话要说", new CommentDialogFragment.OnCommentSendListener() {
                    @Override
                    public void onSend(String content) {
                        commentDialog.cancelProgress();
                        webView.callHandler("getComment", content, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {

                            }
                        });
                        commentDialog.dismiss();
                    }
                });
                commentDialog.show(getSupportFragmentManager(), "dialog");
                break;
        }
    }

    public void showSharePopup() {
        // The popup and its share data are built on the first call and reused afterwards, because
        // both fields stay non-null.
        if (sharePopup == null || shareData == null) {
            shareData = new ShareInfo(pageUrl,
                    news.cover_image_path,
                    news.title,
                    "我在「Acme」发现了一个秘密，速来围观");
            sharePopup = new SharePopupWindow(getActivityContext(), shareData);
        }
        sharePopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void initViews() {
    }


    /**
     * Reloads the current page in the same WebView.
     */
    @Override
    protected void onRetry() {
        webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_news_detailview;
    }

    @Override
    public void showEmpty() {

    }
}
