/*
 * Shows the same hot-recommended goods list as the course variant, but in a RecyclerView bound to
 * the teachers id and without click-bound entry points. A DiscountHotRecommendPresenter loads
 * goods when the view is created, on retry, and whenever the fragment is shown again. showHotGoods
 * builds the header and adapter on first use and then refreshes the items. Clicking an item opens
 * course details by id, and the header's all-courses text opens the course search list.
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

public class SelectTeacherTempleteThirdFragment extends BaseStatusFragment implements HotGoodsView {


    @Bind(R.id.teachers)
    RecyclerView teachers;
    /**
     * Built once by showHotGoods and reused, so repeated loads only replace the items.
     */
    private HotGoodsAdapter adapter;
    private View headView;
    private TextView allCourseText;

    public SelectTeacherTempleteThirdFragment() {
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns a new DiscountHotRecommendPresenter on each call. The casts below depend on the
        // inherited presenter field holding that type.
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teachers.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Turns off nested scrolling for this list, as in the course variant.
        teachers.setNestedScrollingEnabled(false);
        ((DiscountHotRecommendPresenter) presenter).loadHotGoods();
    }

    @Override
    protected void onRetry() {
        ((DiscountHotRecommendPresenter) presenter).loadHotGoods();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_teacher_templete_third_fragment;
    }

    protected DiscountHotRecommendPresenter createPresenter() {
        return new DiscountHotRecommendPresenter();
    }

    /**
     * showRetry, hideRetry and hideEmpty are left empty. Only showEmpty affects the screen.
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

    @Override
    public void showEmpty() {
        statusLayoutManager.showEmpty();
    }

    @Override
    public void showHotGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoodsBeanEntities) {
        // Inflates the header, attaches its listeners and creates the adapter only on the first
        // delivery. Later deliveries skip this block.
        if (adapter == null) {
            // Inflates the same header layout as the course variant, parented to teachers without
            // attaching, so the adapter can add it.
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, teachers, false);
            allCourseText = headView.findViewById(R.id.allCourse);
            adapter = new HotGoodsAdapter();
            adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    // Casts each clicked item to HotGoodsBean, matching the list passed to
                    // setItems.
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
        // Sets the adapter on every call and then hands it the new list. An empty list leaves only
        // the header.
        teachers.setAdapter(adapter);
        adapter.setItems(hotGoodsBeanEntities);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, so the data is fetched on every show.
        if (!hidden) {
            ((DiscountHotRecommendPresenter) presenter).loadHotGoods();
        }
    }
}
