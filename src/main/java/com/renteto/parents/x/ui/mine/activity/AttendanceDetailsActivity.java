/*
 * Lists a child's attendance records for one course. start packs the course name and the goods,
 * student and merchant ids into the Intent. initData reads them, sets up the RecyclerView with an
 * AttendanceDetailsAdapter and applies the title and empty-state texts. It then asks
 * AttendancePresenter to load, adding the parent id from UserSession. The presenter answers
 * through AttendanceView: showAttendanceDetails gives non-empty records to the adapter or shows
 * the empty state, and hideLoading shows the error state. loadData repeats the same request with
 * the stored ids.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.api.response.AttendanceDetailsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.app.ui.mine.adapter.AttendanceDetailsAdapter;
import com.renteto.parents.x.ui.timetable.presenter.AttendancePresenter;
import com.renteto.parents.x.ui.timetable.view.AttendanceView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpStatusActivity;

/**
 * 考勤详情界面
 */
public class AttendanceDetailsActivity extends BaseMvpStatusActivity implements AttendanceView {


    @Bind(R.id.rcyAttendance)
    RecyclerView rcyAttendance;

    private AttendanceDetailsAdapter adapter;
    private String courseName;
    private String goodsId;
    private String studentId;
    private String merchantId;

    /**启动本Activity的静态方法*/
    public static void start(Activity activity, String courseName, String studentId,
                             String goodsId, String merchantId) {
        // The parameters come in the order courseName, studentId, goodsId, merchantId, so callers
        // must not swap the two ids; the keys must match those read in initData.
        Intent intent = new Intent(activity, AttendanceDetailsActivity.class);
        intent.putExtra("COURSE_NAME", courseName);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("STUDENT_ID", studentId);
        intent.putExtra("MERCHANT_ID",merchantId);
        NavigatorProvider.navigator.navigateTo(activity, intent);
    }

    /**获取Presenter的包装类*/
    @Override
    protected BasePresenter getPresenterWrapper() {
        return createPresenter();
    }

    /**初始化数据*/
    @Override
    protected void initData() {
        //读取启动参数
        courseName = getIntent().getStringExtra("COURSE_NAME");
        goodsId = getIntent().getStringExtra("GOODS_ID");
        studentId = getIntent().getStringExtra("STUDENT_ID");
        merchantId=getIntent().getStringExtra("MERCHANT_ID");
        // The adapter is attached before the first load, so setItems has a target when the result
        // arrives.
        rcyAttendance.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttendanceDetailsAdapter(this);
        rcyAttendance.setAdapter(adapter);
        // Called here because the title uses courseName, which is read just above.
        initTitle();
        //加载考勤详情
        ((AttendancePresenter) presenter).loadAttendanceDetails(UserSession.getParentId(),goodsId,studentId,merchantId);
    }


    /**展示考勤详情*/
    @Override
    public void showAttendanceDetails(AttendanceDetailsResponse data) {

        // Content is shown first; an empty record list then switches to the empty state, using the
        // image and text set in initTitle.
        statusView.showContent();
        if (!data.result.data.isEmpty()) {
            adapter.setItems(data.result.data);
        } else {
            statusView.showEmpty();
        }
    }

    /**
     * A call here always leads to the error state, even when data was shown earlier.
     */
    @Override
    public void hideLoading() {
        statusView.showError();
    }

    /**设置Title*/
    @Override
    protected void initTitle() {
        setTitle(courseName + "-考勤");
        setEmptyImage(R.mipmap.attendance_empty);
        setEmptyText("暂时没有该孩子的考勤");
    }

    /**加载数据*/
    @Override
    protected void loadData() {
        ((AttendancePresenter) presenter).loadAttendanceDetails(UserSession.getParentId(),goodsId,studentId,merchantId);
    }

    /**创建Presenter*/
    protected AttendancePresenter createPresenter() {
        return new AttendancePresenter();
    }


    /**获取布局Layout的id*/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_details;
    }
}
