/*
 * Shows a teacher's profile: a collapsing header with photo, name, teaching years, sex and three
 * counters, above a tabbed ViewPager whose pages come from TeacherPagerAdapter. start puts the
 * teacher and campus ids into the intent. initData reads them back, builds the pager, and wires
 * the back, consult and apply-introduce clicks plus the app bar's collapse and expand styling. The
 * header is filled only when onDetailLoaded is called through
 * TeacherIntroduceFragment.DetailCallback.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.TeacherDetailResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.grade.ReportExplainAction;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.homepage.adapter.TeacherPagerAdapter;
import com.renteto.parents.x.ui.homepage.fragment.TeacherIntroduceFragment;
import com.renteto.parents.x.ui.homepage.presenter.HomepagePresenter;
import com.renteto.parents.x.ui.homepage.view.PlaceholderView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.app.widget.appbar.AppBarOffsetListener;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.functions.Action1;

public class TeacherDetailActivity extends BaseMvpActivity implements TeacherIntroduceFragment.DetailCallback, PlaceholderView {
    @Bind(R.id.courseCounter)
    TextView courseCounter;
    @Bind(R.id.studentCounter)
    TextView studentCounter;
    @Bind(R.id.kindEvaluationCounter)
    TextView kindEvaluationCounter;
    @Bind(R.id.navigationIcon)
    ImageView navigationIcon;
    @Bind(R.id.menu)
    ImageView menu;
    @Bind(R.id.menuArea)
    View menuArea;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.appbarLayout)
    AppBarLayout appbarLayout;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.contents)
    ViewPager contents;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.teachYear)
    TextView teachYear;
    @Bind(R.id.sex)
    ImageView sex;
    @Bind(R.id.toApplyIntroduce)
    View toApplyIntroduce;

    private TeacherPagerAdapter pagerAdapter;
    private String teacherId;
    private String campusId;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Both start overloads write the same two extras, TEACHER_ID and CAMPUS_ID, that initData
     * reads back, so a renamed key must change in all three places.
     */
    public static void start(Activity activity, String teacherId, String campusId) {
        Intent intent = new Intent(activity, TeacherDetailActivity.class);
        intent.putExtra("TEACHER_ID", teacherId);
        intent.putExtra("CAMPUS_ID", campusId);
        activity.startActivity(intent);
    }

    public static void start(Fragment fragment, String teacherId, String campusId) {
        Intent intent = new Intent(fragment.getActivity(), TeacherDetailActivity.class);
        intent.putExtra("TEACHER_ID", teacherId);
        intent.putExtra("CAMPUS_ID", campusId);
        fragment.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    protected HomepagePresenter newPresenter() {
        return new HomepagePresenter();
    }

    @Override
    protected void initData() {
        // The sex icon stays hidden until onDetailLoaded sees a recognized value.
        sex.setVisibility(View.GONE);
        // getStringExtra returns null for a missing extra, and that null is passed on to the pager
        // adapter unchanged.
        teacherId = getIntent().getStringExtra("TEACHER_ID");
        campusId = getIntent().getStringExtra("CAMPUS_ID");

        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        contents.setOffscreenPageLimit(3);
        pagerAdapter = new TeacherPagerAdapter(getSupportFragmentManager(), getResources(), teacherId, campusId, true);
        contents.setAdapter(pagerAdapter);
        // The tabs take their titles and selection from the pager adapter set just above.
        tabs.setupWithViewPager(contents);

        addSubscription(RxView.clicks(findViewById(R.id.navigation))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        navigateBack();
                    }
                })
        );

        addSubscription(RxView.clicks(menuArea)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call, so no CALL_PHONE permission is needed here.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + HomeLayoutConfig.getBaseUrl()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
        );

        // Clicks on toApplyIntroduce go to a ReportExplainAction bound to this activity, without
        // the throttle used for the two buttons above.
        addSubscription(RxView.clicks(toApplyIntroduce).subscribe(new ReportExplainAction(this)));

        // Collapsed shows the toolbar title with the back and consult_black icons; expanded hides
        // the title and switches to the org_back and consult_white icons.
        appbarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onCollapsed(AppBarLayout appBarLayout, int verticalOffset) {
                title.setVisibility(View.VISIBLE);
                navigationIcon.setImageResource(R.mipmap.back);
                menu.setImageResource(R.mipmap.consult_black);
            }

            @Override
            public void onExpanded(AppBarLayout appBarLayout, int verticalOffset) {
                title.setVisibility(View.GONE);
                navigationIcon.setImageResource(R.mipmap.org_back);
                menu.setImageResource(R.mipmap.consult_white);
            }
        });

        adjustTabs();
    }

    private void adjustTabs() {
        // Posting defers the equalizing until after the pending layout pass, when the tabs have
        // been measured and have widths to equalize.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.equalizeTabWidths(tabs);
            }
        });
    }

    /**
     * A null teacher leaves the header as it was. realname fills both the header name and the
     * collapsed toolbar title, and the counts are inserted into format strings.
     */
    @Override
    public void onDetailLoaded(TeacherDetailResponse.Result teacher) {
        if (teacher != null) {
            ImageLoader.load(ParentApplication.getApplication(), teacher.photo, head, new RequestOptions().error(R.mipmap.ic_default_teacher));
            name.setText(teacher.realname);
            teachYear.setText(getString(R.string.text_teacher_detail_teaching_years, teacher.seniority));
            courseCounter.setText(getString(R.string.text_teacher_detail_course_counter, teacher.goods_total));
            studentCounter.setText(getString(R.string.text_teacher_detail_teacher_counter, teacher.student_total));
            kindEvaluationCounter.setText(getString(R.string.text_teacher_detail_good_comment_rate_counter, teacher.good_comment_rate));
            title.setText(teacher.realname);
            // A sex of "1" shows the male icon unselected, "2" shows the female icon selected, and
            // any other value, null included, hides the icon.
            if ("1".equals(teacher.sex)) {
                sex.setVisibility(View.VISIBLE);
                sex.setSelected(false);
                sex.setImageResource(R.mipmap.ic_sex_male);
            } else if ("2".equals(teacher.sex)) {
                sex.setVisibility(View.VISIBLE);
                sex.setSelected(true);
                sex.setImageResource(R.mipmap.ic_sex_female);
            } else {
                sex.setVisibility(View.GONE);
            }
        }
    }
}
