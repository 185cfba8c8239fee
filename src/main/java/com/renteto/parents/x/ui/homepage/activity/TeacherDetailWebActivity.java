/*
 * Shows a teacher introduction web page inside a JS-bridge web view. Callers pass a params string
 * and optionally a merchant id. initData creates the web view through initPresenter, builds the
 * page URL from app config and those extras, and loads it. The page can then call two named bridge
 * handlers: one opens a course detail page for the same merchant, and the other opens the dialer
 * with the merchant phone.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.HashMap;
import java.util.Map;

public class TeacherDetailWebActivity extends BaseMvpWebViewActivity
        implements PageView {


    @Override
    protected BasePresenter getPresenter() {
        // Each call builds a fresh presenter; nothing here caches it.
        return createPresenter();
    }

    /**
     * A null or empty merchantId is replaced with the default merchant id in initData.
     */
    public static void startWithMerchant(Activity activity, String params, String merchantId) {
        Intent intent = new Intent(activity, TeacherDetailWebActivity.class);
        intent.putExtra("PARAMS", params);
        intent.putExtra("MERCHANT_ID", merchantId);
        NavigatorProvider.INSTANCE.startActivity(activity, intent);
    }

    /**
     * No MERCHANT_ID extra is set, so initData falls back to the default merchant id.
     */
    public static void start(Activity activity, String params){
        Intent intent = new Intent(activity, TeacherDetailWebActivity.class);
        intent.putExtra("PARAMS", params);
        NavigatorProvider.INSTANCE.startActivity(activity, intent);
    }

    protected BaseMvpPresenter<PageView> createPresenter() {
        // Anonymous subclass with no overrides, so it has only the base presenter's behaviour.
        return new BaseMvpPresenter<PageView>() {
        };
    }

    /**
     * Filled by the view binder; initPresenter adds the web view into it, so binding must happen
     * before initPresenter runs.
     */
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Set in initData and read by the toClassDetail handler, so the course page opens for the same
     * merchant as this one.
     */
    private String merchantId;

    @Override
    protected void initData() {
        // Must run before loadUrl below, because it creates webView.
        initPresenter();
        String params = getIntent().getStringExtra("PARAMS");
        // A missing extra and an empty string both take the default; for example "" becomes the
        // default id, and "42" stays "42".
        merchantId = TextUtils.isEmpty(getIntent().getStringExtra("MERCHANT_ID"))
                ? ApiConfig2.getDefaultMerchantId()
                : getIntent().getStringExtra("MERCHANT_ID");
        Map<String, String> m = new HashMap<>();
        m.put("merchant_phone", AppConfigHelper.getMerchantPhone());
        m.put("tpl_config", AppConfigHelper.getCourseCommentJson());
        m.put("page_param", params);
        m.put("merchant_id", merchantId);
        // The four map entries become the page's parameters; params is passed through as given,
        // for example the bridge data from the teacher list page's toTeacherDetailIntroduce call.
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrlEncoded(AppConfigHelper.getBuildType(), AppConfigHelper.pageTeacherDetailIntroduce, m);
        Log.d("webviewurl:", pageUrl);
        webView.loadUrl(pageUrl);
    }


    @Override
    protected void registerJsHandlers() {
        // Forwards the page's data string unchanged as the course page's params, together with
        // this page's merchant id.
        webView.registerHandler("toClassDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                CourseDetailWebActivity.startWithMerchant(getActivity(), data, merchantId);
            }
        });
        // Ignores the data from the page and uses the configured merchant phone; when that is
        // empty, nothing happens.
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String merchantPhone = AppConfigHelper.getMerchantPhone();
                if (!TextUtils.isEmpty(merchantPhone)) {
                    // ACTION_DIAL only fills in the number in the dialer, so the user still has to
                    // confirm the call.
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + merchantPhone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Shared with the teacher list page; it must contain container and pb_loading.
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        progressBar = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Built with the application context rather than this activity, and added to the container
        // in code instead of being declared in the layout.
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(params);
        container.addView(webView);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onRetry() {
        // Reloads the web view's current page.
        webView.reload();
    }
}
