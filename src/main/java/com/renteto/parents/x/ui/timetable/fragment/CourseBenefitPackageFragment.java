/*
 * Shows a link that opens the benefit package screen for the goods id passed in the arguments.
 * onCreateView inflates and binds the view, then reads GOODSID, which the click handler needs, so
 * the arguments must be set before the view is created.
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
import com.renteto.parents.x.ui.timetable.activity.CoursePackageActivity;

public class CourseBenefitPackageFragment extends Fragment {

    @Bind(R.id.tv_query_benefit_package)
    TextView tv_query_benefit_package;
    private View rootView;
    private String goodsId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_coursebenefit_package, container, false);
        ButterKnife.bind(this, rootView);
        loadArguments();
        return rootView;
    }

    public void loadArguments() {
        // Throws a NullPointerException if the fragment has no arguments; a missing key leaves
        // goodsId null, and it is passed on as is.
        goodsId = getArguments().getString("GOODSID");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(rootView);
    }

    @OnClick({R.id.tv_query_benefit_package})
    public void viewsOnClick(View view) {
        // Only one id is handled here, so clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.tv_query_benefit_package:
                CoursePackageActivity.start(this,goodsId);
                break;
        }
    }
}
