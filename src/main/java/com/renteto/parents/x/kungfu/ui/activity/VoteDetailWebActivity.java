/*
 * Shows a vote detail web page in a bridge WebView and handles two calls from the page. start()
 * passes a raw page-parameter string. initData() creates the WebView inside container, prepares
 * the reward dialog and loads the URL built from that string. lgRewardActivity stores activity,
 * signup and student values and opens the dialog. The dialog's confirm button hands those values
 * and the entered amount to WxMiniProgram. lgPlayVideo opens a video path in an outside player.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.wxprogram.WxMiniProgram;
import com.renteto.parents.x.kungfu.ui.activity2.AlbumPresenter;
import com.renteto.parents.x.kungfu.ui.view.NewsShareView;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.widget.EditDialog;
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

public class VoteDetailWebActivity extends BaseMvpWebViewActivity implements NewsShareView {

    private String params;


    @Override
    protected BasePresenter createPresenter() {
        return createVotePresenter();
    }

    /**
     * params becomes page_param unchanged, so it must already be in the form the page expects.
     * VotelWebActivity passes the data of its toActivityVoteDetail call straight through.
     */
    public static void start(Activity activity, String params) {
        Intent intent = new Intent(activity, VoteDetailWebActivity.class);
        intent.putExtra("PARAMS", params);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Bind(R.id.container)
    LinearLayout container;

    protected AlbumPresenter createVotePresenter() {
        return new AlbumPresenter();
    }


    @Override
    protected void initData() {
        // Creates webView and adds it to container; this must happen before any use of webView
        // below.
        initPresenter();
        rewardDialog = new EditDialog(getActivity());
        rewardDialog.setListener(new EditDialog.EditDialogListener() {
            @Override
            public void onPositiveClick(String amount) {
                // Uses the four fields last set by lgRewardActivity. In this class the dialog is
                // shown only from that handler, after all four have been read.
                new WxMiniProgram(getActivity()).launchGroupPayPage(amount, activityId, signupId, activityName, studentName);
                rewardDialog.dismiss();
            }

            @Override
            public void onNegativeClick(String context) {
            }
        });
        params = getIntent().getStringExtra("PARAMS");
        Map<String, String> parmas = new HashMap<String, String>();
        parmas.put("page_param", params);
        // With PARAMS "abc", page_param is "abc" itself, with no JSON wrapping. The + "" turns the
        // built URL into a String.
        pageUrl = AppConfigHelper.buildSecondaryApiUrl("view/page-activityVoteDetail/1.html", parmas) + "";
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
    }

    private EditDialog rewardDialog;

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("lgPlayVideo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Null data is ignored. A missing video_path throws JSONException, which is caught
                // and printed, so nothing opens.
                if (data != null) {
                    try {
                        JSONObject object = new JSONObject(data);
                        String video_path = object.getString("video_path");
                        Uri uri = Uri.parse(video_path);
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        });

        webView.registerHandler("lgRewardActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (data != null) {
                    try {
                        // The keys are read one after another. If a later key is missing, the
                        // earlier fields stay updated, but the dialog is not shown. For example,
                        // {"activity_id":"7"} sets activityId to "7" and then fails on signup_id.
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


    }

    private String activityId;
    private String signupId;
    private String activityName;
    private String studentName;


    @Override
    protected void onRetry() {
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
        // Built with the application context and sized to fill container.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(params);
        container.addView(webView);
    }


}
