/*
 * Shows a list of hot recommended goods under a header row, as the view of a
 * DiscountHotRecommendPresenter. onViewCreated sets up the list and asks the presenter to load.
 * showHotGoods builds the adapter and header once and replaces the items on every call. The same
 * load runs again on retry and each time the fragment is shown after being hidden, and an empty
 * result goes to the status layout of the base class.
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

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchListTempletFitstActivity;
import com.renteto.parents.x.ui.homepage.adapter.HotGoodsAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.DiscountHotRecommendPresenter;
import com.renteto.parents.x.ui.homepage.view.HotGoodsView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseStatusFragment;

import java.util.List;

public class SelectCampusTempleteThirdFragment extends BaseStatusFragment implements HotGoodsView {

    @Bind(R.id.campus)
    RecyclerView campus;
    private HotGoodsAdapter adapter;
    private TextView allCourseView;
    private View headerView;

    /**
     * Creates a new DiscountHotRecommendPresenter; the casts in this class rely on presenter being
     * one.
     */
    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        campus.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scrolling parent. The load starts only after the list has its layout
        // manager.
        campus.setNestedScrollingEnabled(false);
        ((DiscountHotRecommendPresenter)presenter).loadHotGoods();
    }

    @Override
    protected void onRetry() {
        ((DiscountHotRecommendPresenter)presenter).loadHotGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_campus_templete_third_fragment;
    }

    protected DiscountHotRecommendPresenter createPresenter() {
        return new DiscountHotRecommendPresenter();
    }

    @Override
    public void showHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> data) {
        // The adapter, header and listeners are created only on the first result; later calls
        // reuse them and only swap the items.
        if (adapter == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, campus, false);
            allCourseView = headerView.findViewById(R.id.allCourse);
            adapter = new HotGoodsAdapter();
            //条目的点击事件
            adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object itemData) {
                    // Items are cast to HotGoodsBean, the type this adapter is filled with, and
                    // the item's id opens the course details.
                    DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean item = (DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean) itemData;
                    CourseDetailsActivity.start(getActivity(), item.id);
                }
            });
            //查看全部课程的点击事件
            allCourseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header's view-all link opens the course search list with the filter
                    // built by new SearchFilter.Builder().course().
                    CourseSearchListTempletFitstActivity.launch(getActivity(), new SearchFilter.Builder().course(), null);
                }
            });
            adapter.setHeaderView(headerView);
        }
        campus.setAdapter(adapter);
        adapter.setItems(data);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showEmpty() {
        statusLayoutManager.showEmpty();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again after being hidden, so the list is
        // fetched anew rather than kept from the last load.
        if (!hidden) {
            //更改数据
            ((DiscountHotRecommendPresenter)presenter).loadHotGoods();

        }
    }
}
