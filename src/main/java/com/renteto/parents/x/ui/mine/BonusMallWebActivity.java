/*
 * Opens a mall web page in a JS-bridge WebView that the activity creates at runtime and adds to
 * the bound container. initData builds the page address from session and API config values, the
 * token among them, and loads it. When the page calls the bridge handler toSelectChild, its
 * callback is kept and the child picker opens. onActivityResult then returns the picked child's
 * name, id and avatar to the page as JSON through that callback.
 */
package com.renteto.parents.x.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.MyChildrenActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class BonusMallWebActivity extends BaseMvpWebViewActivity implements PageView {

    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Callback from the latest toSelectChild call; each call replaces it, and onActivityResult
     * answers only this one.
     */
    CallBackFunction jsCallback;
    /**
     * Last child picked; it is passed to the picker on the next toSelectChild call.
     */
    private StudentsResponse.Student selectedChild;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BonusMallWebActivity.class);
        NavigatorProvider.INSTANCE.start(activity, intent);
    }

    /**
     * An anonymous BaseMvpPresenter subclass with no members of its own, so only base behaviour
     * applies.
     */
    protected BaseMvpPresenter<PageView> newPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    @Override
    protected void initData() {
        // Despite its name, initPresenter creates webView here, so it has to run before pageUrl is
        // loaded below.
        this.initPresenter();

        String token_key = ApiConfig2.token.getKey();
        String token_val = ApiConfig2.token.getValue();
        String parentId = UserSession.getParentId();
        String projectId = ApiConfig2.getProjectId();
        String phone = UserSession.getPhone();
        String name = UserSession.getName();
        String avatar = UserSession.getAvatar();
        String merchantId = ApiConfig2.getMerchantId();
        pageUrl = ApiConfig.baseUrl + "page-integralMall/entry-integralMall.html?token_key=" + token_key
                + "&token_val=" + token_val
                + "&parent_id=" + parentId
                + "&platform_id=YOUR_PLATFORM_ID"
                + "&project_id=" + projectId
                + "&phone=" + phone
                + "&nick_name=" + name
                + "&avatar=" + avatar
                + "&theme_color=" + AppConfigHelper.getThemeColor()
                + "&merchant_id=" + merchantId;
        // the query carries the session token, so only the page address is logged
        Log.d("webviewurl:", pageUrl.substring(0, pageUrl.indexOf('?')));
        webView.loadUrl(pageUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_wallet;
    }

    @Override
    protected void initPresenter() {
        // progressBar is looked up from pb_loading. The bridge WebView is built in code with
        // MATCH_PARENT in both directions, so it fills the container.
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(this);
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void registerJsHandlers() {
        // Data sent by the page is ignored. The handler only stores the callback and opens the
        // picker for the host activity, passing the current selection.
        webView.registerHandler("toSelectChild", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                jsCallback = function;
                MyChildrenActivity.startMyChildren(BonusMallWebActivity.this.getHostActivity(), true, selectedChild);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 0 is Activity.RESULT_CANCELED, so a cancelled picker leaves the page's callback
        // unanswered and selectedChild unchanged.
        if (resultCode == 0) {
            return;
        }
        // Only request code 33 carries a child, read from the SELECTED_CHILD extra; if that extra
        // is null, selectedChild becomes null and nothing is sent back.
        if (requestCode == 33) {
            selectedChild = (StudentsResponse.Student) data.getExtras().get("SELECTED_CHILD");
            if (selectedChild != null) {
                JSONObject rs = new JSONObject();
                // A JSONException here is printed, and the fields added before it are still sent,
                // e.g. {"stu_name":...,"stu_id":...,"stu_avatar":...}.
                try {
                    rs.put("stu_name", selectedChild.name);
                    rs.put("stu_id", selectedChild.id);
                    rs.put("stu_avatar", selectedChild.avatar);
                } catch (JSONException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
                jsCallback.onCallBack(rs.toString());
            }
        }
    }

    @Override
    protected void onRetry() {
        // Retry reloads the page already in the WebView rather than rebuilding pageUrl, so the
        // address keeps the values it had when initData ran.
        webView.reload();
    }
}
