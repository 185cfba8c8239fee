/*
 * Shows a child's homework as indicator tabs above a pager and lets the parent choose which
 * student's work is shown. initData builds the views and then asks the presenter to load students.
 * The presenter hands the list back through showStudents, and the popup opened from the right-hand
 * button reads that list. Choosing a student whose id differs from the current one posts a
 * HomeWorkTag with that id on the event bus; choosing the same student again posts nothing. The
 * static start opens the screen at a given tab when the user is logged in, and otherwise routes to
 * login with this screen as the target.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.homework.model.HomeWorkTag;
import com.renteto.parents.x.homework.presenter.HomeWorkStudentsPresenter;
import com.renteto.parents.x.homework.view.StudentListView;
import com.renteto.parents.x.homework.ui.adapter.ChildWorkPagerAdapter;
import com.renteto.parents.x.homework.widget.StudentSelectPopup;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

public class MyChildWorkActivity extends BaseMvpActivity implements StudentListView {
    @Bind(R.id.indicator)
    ScrollIndicatorView indicator;
    @Bind(R.id.myChildWorkPager)
    ViewPager myChildWorkPager;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvRightButton)
    TextView tvRightButton;

    private IndicatorViewPager indicatorViewPager;
    private ChildWorkPagerAdapter pagerAdapter;

    /**
     * Tab index to open on entry, read from the CURRENTPAGE extra, or 0 when the extra is missing.
     */
    private int currentPage;
    /**
     * Starts empty so that showStudentPopup shows nothing until showStudents has supplied a list.
     */
    private List<StudentsResponse.Student> students = new ArrayList<>();
    private StudentSelectPopup studentPopup;
    /**
     * Null until the first choice. TextUtils.equals treats two nulls as equal, so a first pick
     * whose id is also null posts no event.
     */
    private String selectedStudentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_childwork;
    }

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Overridable hook; its declared return type keeps the HomeWorkStudentsPresenter cast in
     * initData valid for subclasses.
     */
    protected HomeWorkStudentsPresenter buildPresenter() {
        return new HomeWorkStudentsPresenter();
    }

    @Override
    protected void initData() {
        initViews();
        ((HomeWorkStudentsPresenter) presenter).loadStudents();
    }

    protected void initViews() {
        currentPage = getIntent().getIntExtra("CURRENTPAGE", 0);

        indicator.setScrollBar(new ColorBar(getActivityContext(), ContextCompat.getColor(getActivityContext(), R.color.themeColor), 5));
        // Keeps up to four pages on each side of the current one alive, so switching tabs nearby
        // does not recreate their fragments.
        myChildWorkPager.setOffscreenPageLimit(4);
        indicatorViewPager = new IndicatorViewPager(indicator, myChildWorkPager);
        // Selected tab text uses themeColor and the other tabs use color_333333.
        indicatorViewPager.setIndicatorOnTransitionListener(new OnTransitionTextListener() {}.setColorId(getActivityContext(), R.color.themeColor, R.color.color_333333));
        pagerAdapter = new ChildWorkPagerAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, because ViewPager does not move to an item while it has no
        // adapter.
        myChildWorkPager.setCurrentItem(currentPage);
        tvRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStudentPopup();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyChildWorkActivity.this.finish();
            }
        });
    }

    @Override
    public void showStudents(List<StudentsResponse.Student> students) {
        this.students = students;
    }

    /**
     * 选择学生
     */
    private void showStudentPopup() {
        // The popup and its listener are built once and reused. The listener compares against
        // selectedStudentId as it stands at each selection.
        if (studentPopup == null) {
            studentPopup = new StudentSelectPopup(this, tvRightButton, new StudentSelectPopup.OnStudentSelectListener() {
                @Override
                public void onStudentSelected(StudentsResponse.Student student) {
                    if (!TextUtils.equals(student.id, selectedStudentId)) {
                        EventBus.post(new HomeWorkTag(student.id));
                    }
                    // A null or empty name puts the fixed label "全部" on the button instead of a
                    // student name.
                    String studentName = TextUtils.isEmpty(student.name) ? "全部" : student.name;
                    tvRightButton.setText(studentName);
                    selectedStudentId = student.id;
                }
            });
        }
        // With no students loaded, tapping does nothing visible, although the popup has already
        // been created.
        if (!students.isEmpty()) {
            // Passes the current selection along with the list each time the popup opens.
            studentPopup.bindStudents(students, selectedStudentId);
            studentPopup.showAsDropDown(tvRightButton, 0, 0);
        }
    }

    /**
     * Logged-in users go straight to this screen with the tab index. Otherwise the login target
     * carries this class and its simple name as the payload, and currentPage is not included in
     * it.
     */
    public static void start(Activity activity, int currentPage) {
        if (UserSession.isLoggedIn()) {
            Intent intent = new Intent(activity, MyChildWorkActivity.class);
            intent.putExtra("CURRENTPAGE", currentPage);
            activity.startActivity(intent);
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = MyChildWorkActivity.class.getSimpleName();
            target.activityClass = MyChildWorkActivity.class;
            IXiaoStarLoginActivity.start(activity, target);
        }
    }
}
