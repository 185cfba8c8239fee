/*
 * Shows the course timetable as a web page in a bridge-enabled WebView, for logged-in users only.
 * start either opens the page directly or sends the user to a login screen first. initData builds
 * the WebView inside the bound container and loads the schedule page URL. A handler called from
 * the page opens the children picker, and when a different child comes back the activity sends
 * that child's name and id to the page through the "wbSchedule" handler.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.student.ui.MyChildrenGhostActivity;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程表H5页面
 */

public class TimeTableWebActivity extends BaseMvpWebViewActivity implements PageView {
    @Bind(R.id.container)
    LinearLayout container;

    /**
     * Null means no single child is chosen; it is sent to the page as empty name and id strings.
     */
    private StudentsResponse.Student selectedChild;

    /**
     * Logged-out users go to a login activity instead, with a target that holds this class and a
     * payload string of the same name.
     */
    public static void start(Activity activity) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, TimeTableWebActivity.class);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "TimeTableWebActivity";
            target.activityClass = TimeTableWebActivity.class;
            IXiaoStarLoginActivity.start(activity, target);
        }
    }

    @Override
    protected BasePresenter createWebPresenter() {
        return newPresenter();
    }

    protected BaseMvpPresenter<PageView> newPresenter() {
        // An empty anonymous subclass, so the base class gets a presenter with no logic added.
        return new BaseMvpPresenter<PageView>() {
        };
    }


    @Override
    protected void initData() {
        // initPresenter has to run first because it creates the webView that loadUrl uses.
        // Appending "" turns the built URL into a String, and a null result would become the text
        // "null".
        initPresenter();
        pageUrl = AppConfigHelper.buildHtmlPageUrl(AppConfigHelper.getDeviceType(), AppConfigHelper.pageSchedule, null) + "";
        Log.d("webviewurl", pageUrl);
        webView.loadUrl(pageUrl);
    }

    @Override
    protected void registerJsHandlers() {
        // The page calls "toMyChild" to open the children picker. The handler never calls its
        // callback, and the chosen child returns through onActivityResult.
        webView.registerHandler("toMyChild", new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                MyChildrenGhostActivity.startMyChildren(getActivity(), true, selectedChild);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hybrid_view;
    }

    @Override
    protected void initPresenter() {
        pbLoading = findViewById(R.id.pb_loading);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(ParentApplication.getApplication());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onRetry() {
        webView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same child-change rule as the native timetable: the page is told unless the picker
        // returns the child already chosen. A JSONException is only printed, and the page still
        // gets whatever keys were set before it.
        if (requestCode == 33 && resultCode == 34 && data != null) {
            StudentsResponse.Student child = data.getParcelableExtra("SELECTED_CHILD");
            if (child == null || selectedChild == null || !child.id.equals(selectedChild.id)) {
                selectedChild = child;
                JSONObject data2JS = new JSONObject();
                try {
                    if (selectedChild == null) {
                        data2JS.put("student_name", "");
                        data2JS.put("student_id", "");
                    } else {
                        data2JS.put("student_name", selectedChild.name);
                        data2JS.put("student_id", selectedChild.id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The page's reply is ignored.
                webView.callHandler("wbSchedule", data2JS.toString(), new CallBackFunction() {
                    @Override
                    public void onCallBack(String s) {

                    }
                });
            }
        }
    }
}
