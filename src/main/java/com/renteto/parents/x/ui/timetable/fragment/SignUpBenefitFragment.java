/*
 * Shows a sign-up discount: a title and a description built from the arguments, a button that
 * opens the discount rules page and a link that searches for courses under the discount.
 * onCreateView inflates and binds the views before bindArguments, which needs them to set the
 * texts. discountId from the arguments feeds both click targets.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.app.utils.AppConstants;

public class SignUpBenefitFragment extends Fragment {

    @Bind(R.id.tv_query_course_benefit)
    TextView tv_query_course_benefit;
    @Bind(R.id.cbtn_watch_rule)
    TextView cbtn_watch_rule;
    @Bind(R.id.tv_course_benefit_title)
    TextView tv_course_benefit_title;
    @Bind(R.id.tv_course_benefit_describe)
    TextView tv_course_benefit_describe;

    private View rootView;
    /**
     * Read from SIGNDATE and formatted into the description text.
     */
    private String signDate;
    /**
     * Appended to the rules page address and used as the grade value of the course search filter.
     */
    private String discountId;
    private String title;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signup_benefit, container, false);
        ButterKnife.bind(this, rootView);
        bindArguments();

        return rootView;
    }

    public void bindArguments() {
        // getArguments() must be non-null here, so the fragment needs its arguments before its
        // view is created.
        signDate = getArguments().getString("SIGNDATE");
        title = getArguments().getString("TITLE");
        discountId = getArguments().getString("DISCOUNTID");

        tv_course_benefit_title.setText(getString(R.string.discount_title,title));
        // discount_plan_details is used as a format string that takes the sign-up date as its
        // argument.
        tv_course_benefit_describe.setText(String.format(getString(R.string.discount_plan_details), signDate));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.tv_query_course_benefit, R.id.cbtn_watch_rule})
    public void viewsOnClick(View view) {

        switch (view.getId()) {
            case R.id.cbtn_watch_rule:
                // The rules page address is the shared guide URL with discountId appended, opened
                // with a fixed page title.
                WebClientActivity.startFromFragment(this, "优惠规则", AppConstants.guideDetailUrl + discountId,false);
                break;
            case R.id.tv_query_course_benefit:
                //table tab查询 优惠课程
                SearchFilter gradelFilter = new SearchFilter.Builder().withGrade(discountId)
                                                .withOnlyAvailable(true)
                                                .course();
                SearchListActivity.start(this, gradelFilter);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(rootView);
    }


}
