/*
 * Lists a course plan in a pull-to-refresh RecyclerView and lets the user open a replay or join a
 * live class from an item through the edusdk message SDK. launch passes only the goods and student
 * ids; launchWithCredentials also passes the six room credentials that joining live needs.
 * initData builds the list and listeners, asks CoursePlanPresenter to load with the two ids, then
 * reads the credentials, and the presenter answers through the LiveCoursePlanView methods. The
 * activity also registers itself with the SDK, so room errors, kick-outs and class start or end
 * arrive here as dialogs or toasts.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.LookCoursePlanAdapter;
import com.renteto.parents.x.ui.homepage.presenter.CoursePlanPresenter;
import com.renteto.parents.x.ui.homepage.view.LiveCoursePlanView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import edusdk.b.RoomCallback;
import edusdk.b.RoomListener;
import edusdk.c.LoadingDialog;
import edusdk.message.EduMessageSdk;

import java.util.HashMap;
import java.util.Map;

public class LookCoursePlanActivity extends BaseMvpActivity implements LiveCoursePlanView, RoomCallback, RoomListener{

    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Filled only by showCoursePlan; it also carries the PlaybackListener that handles item taps.
     */
    LookCoursePlanAdapter adapter;

    /**
     * Room credentials for joining a live class. They stay null when the activity comes from
     * launch, so a live item then shows the data-error toast instead of joining.
     */
    String serverName;
    String userType;
    String serial;
    String userName;
    String domain;
    String userPassword;

    @Override
    protected BasePresenter createPresenter() {
        // Every cast of presenter to CoursePlanPresenter in this class holds because the presenter
        // comes from here.
        return newPresenter();
    }


    public static void launch(Activity activity, String goodId, String studentId) {

        Intent intent = new Intent(activity, LookCoursePlanActivity.class);
        intent.putExtra("GOODS_ID", goodId);
        intent.putExtra("STUDENT_ID", studentId);
        activity.startActivity(intent);
    }
    /**
     * Only this launcher supplies the credentials; its extra keys must match the ones initData
     * reads.
     */
    public static void launchWithCredentials(Activity activity, String goodId, String studentId,String serverName,String userType,String serial,String userName,String domain,String userPassword) {

        Intent intent = new Intent(activity, LookCoursePlanActivity.class);
        intent.putExtra("GOODS_ID", goodId);
        intent.putExtra("STUDENT_ID", studentId);
        intent.putExtra("serverName", serverName);
        intent.putExtra("userType", userType);
        intent.putExtra("serial", serial);
        intent.putExtra("userName", userName);
        intent.putExtra("domain", domain);
        intent.putExtra("userPassword", userPassword);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_course_plan;
    }

    @Override
    protected void initData() {
        // The adapter and listeners exist before the load is requested, so a result passed to
        // showCoursePlan has an adapter to fill.
        initRecycler();
        initListeners();

        ((CoursePlanPresenter) presenter).loadWithParams(getIntent().getStringExtra("GOODS_ID"),getIntent().getStringExtra("STUDENT_ID"));
        serverName = getIntent().getStringExtra("serverName");
        userType = getIntent().getStringExtra("userType");
        serial = getIntent().getStringExtra("serial");
        userName = getIntent().getStringExtra("userName");
        domain = getIntent().getStringExtra("domain");
        userPassword = getIntent().getStringExtra("userPassword");
    }


    protected CoursePlanPresenter newPresenter() {
        return new CoursePlanPresenter();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        adapter = new LookCoursePlanAdapter();
        swipeTarget.setAdapter(adapter);
        // Registers this activity with the SDK singleton as both RoomCallback and RoomListener;
        // the SDK overrides below, from handleErrorCode to onClassEnded, are how it reaches this
        // screen.
        EduMessageSdk.getInstance().setCallbacks(this,this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CoursePlanPresenter) presenter).refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CoursePlanPresenter) presenter).loadMore();
            }
        });
        // Retrying from the empty or error page shows the loading view and then runs a full
        // refresh, not a load-more.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showLoading();
                ((CoursePlanPresenter) presenter).refresh();
            }
        });
        // Scrolling near the end only puts the swipe layout into its loading-more state; it does
        // not call the presenter directly.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        adapter.setPlaybackListener(new LookCoursePlanAdapter.PlaybackListener() {
            @Override
            public void onPlaybackClick(LookCoursePlanResponse.Result result) {
                //回放
                if (result != null && "3".equals(result.getLive_status())) {
                    // Status "3" is a replay and needs both a non-empty serial and a non-empty
                    // record path; the record path is appended to a fixed address to form the
                    // playback path. Otherwise a toast is shown.
                    if(!TextUtils.isEmpty(result.getSerial()) && !TextUtils.isEmpty(result.getRecordpath())){
                        Map<String, Object> options = new HashMap<String, Object>();
                        options.put("host", EduMessageSdk.HOST);
                        options.put("serial", result.getSerial());
                        options.put("clientType", "2");
                        options.put("type", "3");
                        options.put("path", "http://global.talk-cloud.net:8081"+result.getRecordpath());
                        EduMessageSdk.getInstance().joinPlaybackRoom(LookCoursePlanActivity.this, options);
                    }else {
                        toast("暂无课程回放视频，请稍后再试");
                    }

                } else if (result != null && "1".equals(result.getLive_status())) {
                    //直播
                    if(TextUtils.isEmpty(serverName) || TextUtils.isEmpty(userType) || TextUtils.isEmpty(serial) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(userPassword)){
                        // Reached when any of the six credentials is null or empty, for example
                        // every time the activity came from launch, which passes none.
                        toast("直播数据错误");
                    }else {
                        // Builds the live join options from the stored credentials plus the SDK's
                        // HOST constant, which the replay branch uses too.
                        Map<String, Object> options = new HashMap<String, Object>();
                        options.put("servername", serverName);
                        options.put("userrole", userType);
                        options.put("host", EduMessageSdk.HOST);
                        options.put("port", 80);
                        options.put("serial", serial);
                        options.put("nickname", userName);
                        options.put("domain", domain);
                        options.put("password", userPassword);
                        EduMessageSdk.getInstance().joinRoom(LookCoursePlanActivity.this, options);
                    }

                } else if (result != null && "4".equals(result.getLive_status())) {
                    // Status "4" only shows a toast and opens nothing.
                    toast("您的课程已退费,无法查看");

                } else {
                    // Any other status, such as "2", and a null result both end here with the
                    // not-started toast.
                    toast("课程暂未开始");
                }

            }
        });
    }

    @Override
    public void showRetry() {
        // Stops both the refresh and the load-more indicators without changing which view is
        // visible.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        // Swaps the list for the empty-page layout in its error state; only showCoursePlan makes
        // the list visible again.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        // The same swap as above, but with the empty state.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showCoursePlan(LookCoursePlanResponse response, boolean isRefresh) {
        // Undoes the visibility swap made by hideRetry or showEmpty on every result delivered.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // A refresh replaces the items and a load-more appends them, so a second page of results
        // goes after the first instead of replacing it.
        if (isRefresh) {
            adapter.setItems(response.getResult());
        } else {
            adapter.addItems(response.getResult());
        }
    }

    @Override
    public void handleErrorCode(int iErrorCode) {
        // The SDK loading dialog is dismissed for every code before any message is chosen,
        // including codes that show nothing.
        LoadingDialog.dismiss();

        // Codes 0, 100, 4008, 4110 and 4012 end with no dialog. Each other listed code shows its
        // own string, and any unlisted code, say 9999, falls through to the WaitingForNetwork
        // message.
        if (iErrorCode == 0 || iErrorCode == 100) {}

        else if (iErrorCode == 101) {
            // Code 101 shows the string resource named for 5005, not one named for 101.
            showErrorDialog(this, R.string.checkmeeting_error_5005);
        }

        else if (iErrorCode == 4008 || iErrorCode == 4110) {}

        else if (iErrorCode == 4007) {
            showErrorDialog(this, R.string.checkmeeting_error_4007);
        }

        else if (iErrorCode == 3001) {
            showErrorDialog(this, R.string.checkmeeting_error_3001);
        }

        else if (iErrorCode == 3002) {
            showErrorDialog(this, R.string.checkmeeting_error_3002);
        }

        else if (iErrorCode == 3003) {
            showErrorDialog(this, R.string.checkmeeting_error_3003);
        }

       else if (iErrorCode == 4109) {
            showErrorDialog(this, R.string.checkmeeting_error_4109);
        }

       else if (iErrorCode == 4103) {
            showErrorDialog(this, R.string.checkmeeting_error_4103);
        }

        else if (iErrorCode == 5006) {
            showErrorDialog(this, R.string.checkroom_error_5006);
        }

        else if (iErrorCode == 4012) {}

        else {
            showErrorDialog(this, R.string.WaitingForNetwork);
        }
    }

    public void showErrorDialog(Activity activity, int msg_resid) {

        // The dialog is built only while the activity is alive; for a null, finishing or destroyed
        // activity nothing is shown.
        boolean is_can_launch = activity != null && !activity.isFinishing() && !activity.isDestroyed();

        if (is_can_launch) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The texts come from this activity's getString even though the dialog is built on the
            // passed activity.
            builder.setTitle(getString(R.string.link_tip));
            builder.setMessage(getString(msg_resid));
            builder.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public void onKickedOut(int p_iReason) {
        // Only the duplicate-user and kicked-by-teacher reasons produce a toast; any other reason
        // is ignored.
        if (p_iReason == EduMessageSdk.REASON_DUPLICATE_USER) toast("有相同身份的用户进入，您已经离开教室");
        if (p_iReason == EduMessageSdk.REASON_KICKED_BY_TEACHER) toast("您已被老师请出教室！");
    }

    @Override
    public void onVideoOpenFailed(int p_status) {
        // Statuses 1 and 2 show the same permission toast; other values show nothing.
        if (p_status == 1) {
            toast("视频打开失败请前往设置设置权限");
        }
        if (p_status == 2) toast("视频打开失败请前往设置设置权限");

    }

    @Override
    public void onClassStarted() {
        toast("已经上课了");
    }

    @Override
    public boolean onClassEnded() {
        toast("已经下课了");
        // Returns true on every call, after the toast.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int p_requestCode, @NonNull String[] p_permissions, @NonNull int[] p_grantResults) {
        super.onRequestPermissionsResult(p_requestCode, p_permissions, p_grantResults);

        // Returns when either array is empty, before any index is read.
        if (p_grantResults.length == 0 || p_permissions.length == 0) {
            return;
        }

        boolean has_write_permissions_result = false;
        boolean has_read_permissions_result = false;

        for (int index = 0; index < p_permissions.length; index++) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(p_permissions[index])) {
                has_write_permissions_result = p_grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }

            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(p_permissions[index])) {
                has_read_permissions_result = p_grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
        }
    }
}
