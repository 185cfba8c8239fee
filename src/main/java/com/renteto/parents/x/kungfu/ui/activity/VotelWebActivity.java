/*
 * Shows a vote activity page in a bridge WebView and handles three calls from the page. start()
 * passes an activity id. initData() builds the WebView into container and prepares the reward
 * dialog. It then builds an in-app page URL and a share URL for the same id and loads the in-app
 * one. Calls from the page open a share popup with the share URL, collect reward values and show
 * the reward dialog, or open VoteDetailWebActivity with the page's data.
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
import com.renteto.parents.x.api.wxprogram.WxMiniProgram;
import com.renteto.parents.x.kungfu.ui.activity2.AlbumPresenter;
import com.renteto.parents.x.kungfu.ui.view.NewsShareView;
import com.renteto.parents.x.ui.homepage.entity.ShareInfo;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.UrlEncoder;
import com.renteto.parents.x.widget.EditDialog;
import com.renteto.parents.x.widget.SharePopupWindow;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VotelWebActivity extends BaseMvpWebViewActivity implements NewsShareView {

    @Override
    protected BasePresenter createPresenter() {
        return createVotePresenter();
    }

    /**
     * The id becomes activity_id in both page-parameter sets built by initData().
     */
    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, VotelWebActivity.class);
        intent.putExtra("id", id);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }


    protected AlbumPresenter createVotePresenter() {
        return new AlbumPresenter();
    }

    @Bind(R.id.container)
    LinearLayout container;

    @Override
    protected void initData() {
        // Creates webView inside container before the loadUrl call at the end.
        initPresenter();
        rewardDialog = new EditDialog(getActivity());
        rewardDialog.setListener(new EditDialog.EditDialogListener() {
            @Override
            public void onPositiveClick(String amount) {
                new WxMiniProgram(getActivity()).launchGroupPayPage(amount, activityId, signupId, activityName, studentName);
                rewardDialog.dismiss();
            }

            @Override
            public void onNegativeClick(String context) {
            }
        });
        voteId = getIntent().getStringExtra("id");


        Map<String, String> params = null;
        // For id "9", page_param is the JSON form of {"activity_id":"9","source":"app"}. The
        // in-app URL loaded below uses it.
        Map<String, Object> pageParams = new HashMap<String, Object>();
        pageParams.put("activity_id", voteId);
        pageParams.put("source", "app");
        params = new HashMap<String, String>();
        params.put("page_param", JsonUtils.toJson(pageParams));


        Map<String, String> shareParams = null;
        // Identical except that source is "web". This set is used only inside the share URL.
        Map<String, Object> sharePageParams = new HashMap<String, Object>();
        sharePageParams.put("activity_id", voteId);
        sharePageParams.put("source", "web");
        shareParams = new HashMap<String, String>();
        shareParams.put("page_param", JsonUtils.toJson(sharePageParams));

        // The + "" turns the built URL into a String before it is loaded.
        pageUrl = AppConfigHelper.buildSecondaryApiUrl("view/page-activityVote/1.html", params) + "";
        // WeChat OAuth link that redirects to the web version of the vote page
        shareUrl = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=" + "YOUR_WECHAT_APP_ID"
                + "&redirect_uri=" + UrlEncoder.encode("" + AppConfigHelper.buildSecondaryApiUrl("view/page-activityVote/1.html", shareParams))
                + "&from=singlemessage&isappinstalled=0&response_type=code"
                + "&scope=snsapi_userinfo&state=1&connect_redirect=1#wechat_redirect";
        Log.d("webviewurl:", pageUrl);
        Log.d("shareUrl:", shareUrl);
        webView.loadUrl(pageUrl);
    }

    private ShareInfo shareInfo;
    private String shareUrl;
    private SharePopupWindow sharePopup;

    /**
     * A new ShareInfo with an empty image is built on every call. The popup, however, is created
     * only on the first call and keeps that first ShareInfo. shareUrl is fixed once initData() has
     * run, so the shared content stays the same.
     */
    public void showSharePopup() {
        shareInfo = new ShareInfo(shareUrl, "", "亲们，给你们推荐一个活动，都觉得不错哦", "乐学堂的活动很受欢迎，好多家长都投票了，你也快来投票吧~");
        if (sharePopup == null) {
            sharePopup = new SharePopupWindow(getActivity(), shareInfo);
        }
        sharePopup.showAtLocation(container, Gravity.BOTTOM, 0, 0);
    }

    private EditDialog rewardDialog;


    @Override
    protected void registerJsHandlers() {
        // The data is ignored; any call opens the popup.
        webView.registerHandler("lgShareActivityVote", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                showSharePopup();
            }
        });
        webView.registerHandler("lgRewardActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null) {
                    try {
                        // The keys are read in order. A missing later key leaves the earlier
                        // fields updated and the dialog unshown.
                        JSONObject jsonObject = new JSONObject(data);
                        activityId = jsonObject.getString("activity_id");
                        signupId = jsonObject.getString("signup_id");
                        activityName = jsonObject.getString("activity_name");
                        studentName = jsonObject.getString("student_name");
                        rewardDialog.show();
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });

        webView.registerHandler("toActivityVoteDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null) {
                    // The data becomes the detail page's PARAMS, and there it becomes page_param
                    // unchanged.
                    VoteDetailWebActivity.start(getActivity(), data);
                }
            }
        });

    }

    /**
     * Filled from the "id" extra. The four fields below are set by lgRewardActivity and read by
     * the dialog's confirm button.
     */
    private String voteId;
    private String activityId;
    private String signupId;
    private String activityName;
    private String studentName;


    @Override
    protected void onRetry() {
        // Reloads whatever page the WebView currently shows.
        webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initPresenter() {
        // progressBar and webView are inherited fields set here. The method builds views and does
        // not create a presenter.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Uses the application context, with the view sized to fill container.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(params);
        container.addView(webView);
    }


}
