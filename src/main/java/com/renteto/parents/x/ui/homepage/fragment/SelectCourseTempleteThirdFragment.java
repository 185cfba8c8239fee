/*
 * Shows a vertical list of hot-recommended goods under a header, plus two entry points: one into
 * category browsing and one into one-to-one course search. A DiscountHotRecommendPresenter loads
 * the goods when the view is created, on retry, and each time the fragment is shown again. Results
 * come back through showHotGoods, which builds the adapter and header on the first call and
 * replaces the items on each call. Clicking a list item opens course details by the item's id, and
 * the header's all-courses text opens the course search list.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.activity.CategoryActivity;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchListTempletFitstActivity;
import com.renteto.parents.x.ui.homepage.activity.OtoSearchListFirstTempletNewActivity;
import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.DiscountHotRecommendPresenter;
import com.renteto.parents.x.ui.homepage.view.HotGoodsView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseStatusFragment;

import java.util.List;

public class SelectCourseTempleteThirdFragment extends BaseStatusFragment implements HotGoodsView {

    @Bind(R.id.courses)
    RecyclerView courses;
    /**
     * Created lazily by showHotGoods and kept across reloads, so each reload only swaps the items.
     */
    private HotGoodsAdapter adapter;
    private View headView;
    private TextView allCourseText;

    public SelectCourseTempleteThirdFragment() {
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns a new DiscountHotRecommendPresenter on each call. The casts in this class assume
        // the inherited presenter field holds that type, so an override of createPresenter must
        // keep returning it.
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        courses.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Turns off nested scrolling, so the list does not take part in nested scrolling with a
        // scrolling ancestor.
        courses.setNestedScrollingEnabled(false);
        ((DiscountHotRecommendPresenter) presenter).loadHotGoods();
    }

    @Override
    protected void onRetry() {
        ((DiscountHotRecommendPresenter) presenter).loadHotGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_course_templete_third_fragment;
    }

    protected DiscountHotRecommendPresenter createPresenter() {
        return new DiscountHotRecommendPresenter();
    }

    /**
     * showRetry, hideRetry and hideEmpty do nothing here. Of the status callbacks, only showEmpty
     * changes the screen.
     */
    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }


    @Override
    public void hideEmpty() {

    }

    /**
     * The generated binder routes clicks from both ids to this method. Any other id falls through
     * the switch with no action.
     */
    @OnClick({R.id.courseClassify, R.id.otoCourse})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.courseClassify:
                CategoryActivity.start(getActivity());
                break;
            case R.id.otoCourse:
                // Opens the one-to-one search list with a filter built by the SearchFilter
                // builder's oneToOne step and a null final argument.
                OtoSearchListFirstTempletNewActivity.start(getActivity(), new SearchFilter.Builder().oneToOne(), null);
                break;
        }
    }

    @Override
    public void showHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods) {
        // The header and adapter are built only on the first result. Later calls reuse them, so
        // the header is inflated once and its listeners are not attached again.
        if (adapter == null) {
            // Inflates against courses with attachToRoot false. The header takes layout params
            // from the RecyclerView, but the adapter adds it to the list rather than this call.
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, courses, false);
            allCourseText = headView.findViewById(R.id.allCourse);
            adapter = new HotGoodsAdapter();
            adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    // The cast assumes each item the adapter reports is a HotGoodsBean, which
                    // holds because setItems below is given only that type.
                    DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean hotGoodsBeanEntity = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) data;
                    CourseDetailsActivity.start(getActivity(), hotGoodsBeanEntity.id);
                }
            });
            allCourseText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseSearchListTempletFitstActivity.launch(getActivity(), new SearchFilter.Builder().course(), null);
                }
            });
            adapter.setHeaderView(headView);
        }
        // setAdapter runs on every call, even when the adapter already exists. setItems then gives
        // the adapter the new list.
        courses.setAdapter(adapter);
        adapter.setItems(hotGoods);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, so the list is refreshed after
        // every show.
        if (!hidden) {
            ((DiscountHotRecommendPresenter) presenter).loadHotGoods();
        }
    }

    @Override
    public void showEmpty() {
        // Delegates to the inherited status layout manager to show its empty state.
        statusLayoutManager.showEmpty();
    }
}
