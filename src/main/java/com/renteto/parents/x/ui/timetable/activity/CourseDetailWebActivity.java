/*
 * Shows a course detail page in a bridge web view and answers the page's bridge calls with native
 * screens. initData creates the web view, builds the page URL from the launch parameter, merchant
 * id and comment template config, and loads it. Two page callbacks are kept between calls. The
 * cart callback is answered when an EmptyFlags event arrives. The login callback is answered in
 * onResume with the session's parent id and token, but only while the page is still on the origin
 * of pageUrl. Other handlers parse the page's JSON and open course, teacher, campus, comment,
 * order or dialer screens.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.EmptyFlags;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailWebActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class CourseDetailWebActivity extends BaseMvpWebViewActivity implements PageView {

    @Bind(R.id.container)
    LinearLayout container;

    // 购物车回调函数
    private CallBackFunction cartCallback;
    /**
     * Set by the login handler only when the page is on the pageUrl origin, and set to null
     * otherwise. onResume answers it once the user is logged in.
     */
    private CallBackFunction loginCallback;

    public static void start(Activity activity, String param) {
        Intent intent = new Intent(activity, CourseDetailWebActivity.class);
        intent.putExtra("PARAMS", param);
        NavigatorProvider.navigator.launch(activity, intent);
    }

    /**
     * MERCHANT_ID is set only here. Plain start leaves it out, so initData falls back to the
     * configured merchant id.
     */
    public static void startWithMerchant(Activity activity, String param, String merchantId) {
        Intent intent = new Intent(activity, CourseDetailWebActivity.class);
        intent.putExtra("PARAMS", param);
        intent.putExtra("MERCHANT_ID", merchantId);
        NavigatorProvider.navigator.launch(activity, intent);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Runs first because it creates webView, which loadUrl below needs.
        initPresenter();

        // 获取参数
        String param = getIntent().getStringExtra("PARAMS");

        // A null or empty MERCHANT_ID falls back to ApiConfig2.getMerchantId().
        String merchantId = TextUtils.isEmpty(getIntent().getStringExtra("MERCHANT_ID")) ? ApiConfig2.getMerchantId() : getIntent().getStringExtra("MERCHANT_ID");
        Map<String, String> args = new HashMap<>();
        args.put("tpl_config", AppConfigHelper.getCourseCommentJson());
        args.put("merchant_id", merchantId);
        args.put("page_param", param);
        // Unlike the comments page, this uses buildHtmlPageUrlEncoded keyed by the app id.
        // Prefixing "" turns a null result into the text "null".
        pageUrl = "" + AppConfigHelper.buildHtmlPageUrlEncoded(AppConfigHelper.getAppId(), AppConfigHelper.pageClassDetail, args);
        Log.d("webviewurl:", pageUrl);

        webView.loadUrl(pageUrl);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All four checks must hold: a logged-in session, a stored login callback, a token, and a
        // web view still on pageUrl's scheme and authority, so the values reach only that origin.
        // The callback is not cleared after use, so each later resume that passes the checks sends
        // the values again.
        if (UserSession.isLoggedIn() && loginCallback != null && ApiConfig2.token != null && isPageOrigin(webView.getUrl())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("parent_id", UserSession.getParentId());
                jsonObject.put("token_key", ApiConfig2.token.getTokenKey());
                jsonObject.put("token_val", ApiConfig2.token.getTokenValue());
                // The page receives a JSON object with parent_id, token_key and token_val.
                loginCallback.onCallBack(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty anonymous presenter. registerJsHandlers casts presenter to BaseMvpPresenter to add
     * its subscription.
     */
    protected BaseMvpPresenter<PageView> createPresenter() {
        return new BaseMvpPresenter<PageView>() {
        };
    }

    /**
     * Compares only scheme and authority (user info, host and port), so the same site with a
     * different path or query still matches. A null url, or a pageUrl not yet built, gives false.
     */
    private boolean isPageOrigin(String url) {
        if (url == null || pageUrl == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return TextUtils.equals(current.getScheme(), page.getScheme())
                && TextUtils.equals(current.getAuthority(), page.getAuthority());
    }

    @Override
    protected void registerJsHandlers() {
        // 注册事件监听
        ((BaseMvpPresenter) presenter).addSubscription(EventBus.observe(EmptyFlags.class).subscribe(new Action1<EmptyFlags>() {
            @Override
            public void call(EmptyFlags event) {
                if (((BaseMvpPresenter) presenter).isViewAttached()) {
                    if (null != cartCallback){
                        // An empty string is sent, so the page gets no cart data from this call.
                        cartCallback.onCallBack("");
                    }
                }
            }
        }));

        webView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback is kept only when the current URL shares pageUrl's origin, so a
                // call from another origin clears any earlier one.
                loginCallback = isPageOrigin(webView.getUrl()) ? function : null;
                // 打开登录界面
                LoginActivity.startFromActivity(getActivityContext(), null);
            }
        });

        // 招生简章
        webView.registerHandler("toClassDetailZhang", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != data) {
                    try {
                        // Expects a JSON object with an admissions URL. Non-JSON data or a missing
                        // key throws, the error is printed, and nothing opens.
                        JSONObject jsonObject = new JSONObject(data);
                        String url = jsonObject.getString("admissions");
                        WebClientActivity.startWithH5Flag(getActivityContext(), "招生简章", url, false, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 课程大纲
        webView.registerHandler("toClassDetailGang", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Same as above, but reads teaching_program.
                        String url = jsonObject.getString("teaching_program");
                        WebClientActivity.startWithH5Flag(getActivityContext(), "课程大纲", url, false, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 查看课程套餐详情
        webView.registerHandler("toClassDetailTao", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Opens the package screen for this goods_id; without the key nothing
                        // opens.
                        String goodsId = jsonObject.getString("goods_id");
                        // 打开套餐详情界面
                        CoursePackageActivity.start(getActivityContext(), goodsId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 打开购物车
        webView.registerHandler("toCart", new BridgeHandler() {
            @Override
            public void handler(String data, final CallBackFunction function) {
                // Overwrites any earlier cart callback, so only the latest one is answered on the
                // next EmptyFlags event.
                cartCallback = function;
                ShopCarActivity.start(getActivityContext());
            }
        });

        webView.registerHandler("toAudition", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // Both goods_id and name must be present, or the audition screen is not
                        // opened.
                        String goodsId = jsonObject.getString("goods_id");
                        String name = jsonObject.getString("name");
                        AddAuditionActivity.startFromActivity(getActivityContext(), goodsId, name);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        webView.registerHandler("lgSignClass", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String goodsId = jsonObject.getString("goods_id");
                        // Login is checked only after the JSON parses. A logged-out user is sent
                        // to login, and nothing here resumes the sign-up afterwards.
                        if (UserSession.isLoggedIn()) {
                            String parentId = UserSession.getParentId();
                            // The order screen takes a list, here holding the single goods id,
                            // together with the literal type "2".
                            List<String> goods = new ArrayList<>();
                            goods.add(goodsId);
                            SubOrderActivity.start(getActivityContext(), parentId, goods, "2");
                        } else {
                            // 打开登录界面
                            LoginActivity.startFromActivity(getActivityContext(), null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        webView.registerHandler("toTeacherDetailIntroduce", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != data) {
                    // The raw data string is passed on unparsed. The next two handlers do the same
                    // for the campus and comment screens.
                    TeacherDetailWebActivity.start(getActivityContext(), data);
                }
            }
        });

        webView.registerHandler("toSchoolDetailMain", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != data) {
                    CampusDetailWebViewActivity.startWithActivity(getActivityContext(), data);
                }
            }
        });

        webView.registerHandler("toSchoolDetailEvaluation", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != data) {
                    CommentsWebViewActivity.start(getActivityContext(), data);
                }
            }
        });
        // 拨打电话
        webView.registerHandler("callPhone", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (null != data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String phone = jsonObject.getString("phone");
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user must place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // Sets NEW_TASK so the dialer opens in a task of its own.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onRetry() {
        // Reloads the current page, which may differ from pageUrl after navigation inside the web
        // view.
        webView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        // Unlike the comments web screen, this web view is built on the application context. It
        // fills the container.
        progressBar = findViewById(R.id.pb_loading);
        // 网页视图在代码中创建并加入容器
        LinearLayout.LayoutParams webParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(webParams);
        container.addView(webView);
    }

    @Override
    protected BasePresenter buildPresenter() {
        return createPresenter();
    }
}
