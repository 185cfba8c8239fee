/*
 * Shows one tab of course search results, driven by a course list presenter that holds the filter
 * and paging. The hosting search activity pushes filters in through applyFilter and
 * applyCourseFilter, which clear the shown rows before the presenter fetches again. The presenter
 * answers through showGoods, showEmpty, hideRetry, hideEmpty and showRetry, which move between the
 * list, the empty page and the indicators. sortType holds the value last given to showPage and is
 * returned by getCourseSortMode. Item, teacher, appointment and join actions open the detail,
 * audition, order or login screens.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.grade.ReportExplainAction;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchCourseAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CourseListPresenter;
import com.renteto.parents.x.ui.homepage.view.GoodsPagingView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchCourseExtrasPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.SubOrderActivity;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果各分页展示页面
 */
public class CourseSearchListFragment extends BaseMvpFragment implements SearchListActivity.CourseSearchFilterable, GoodsPagingView,SearchCourseExtrasPopupWindow.ExtrasListener {

    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.toApplyIntroduce)
    View toApplyIntroduce;


    private SearchCourseAdapter adapter;
    private boolean campusSearchResult;// 是否是校区搜索结果
    /**
     * Stays 0 until showPage stores a value.
     */
    private int sortType = 0;

    @Override
    protected BasePresenter createPresenter() {
        return createCoursePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_course;
    }

    protected CourseListPresenter createCoursePresenter() {
        return new CourseListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The introduction view starts hidden, so its click subscription below fires only once
        // something makes it visible.
        toApplyIntroduce.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(getHostContext()));
        if (getArguments() != null) {
            // Must be read before the first showGoods, because the flag is handed to the adapter
            // only when the adapter is created.
            campusSearchResult = getArguments().getBoolean("CAMPUS_SEARCH_RESULT", false);
        }

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retrying from the empty page shows loading before reloading. The pull-to-refresh
                // listener below reloads without that call.
                showLoading();
                ((CourseListPresenter) presenter).reload();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CourseListPresenter) presenter).reload();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CourseListPresenter) presenter).loadMore();
            }
        });

        // Scrolling near the end does not call the presenter directly. It only puts the swipe
        // layout into its loading-more state.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getHostContext()) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // Each click on the introduction view is passed to a ReportExplainAction built with the
        // host context.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(toApplyIntroduce).subscribe(new ReportExplainAction(getHostContext())));


    }


    @Override
    public void showRetry() {
        // Ends both the refresh and the load-more indicator, whichever request was running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void applyFilter(SearchFilter searchFilter) {
        // Clearing before the new filter reaches the presenter keeps results from the old filter
        // off screen. With no adapter yet there is nothing to clear.
        if (adapter != null) {
            adapter.setItems(null);
        }
        ((CourseListPresenter) presenter).setFilter(searchFilter);
    }

    @Override
    public void applyCourseFilter(SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        // Rows are cleared only when applyFilters returns true; when it returns false, the current
        // results stay on screen.
        if(((CourseListPresenter) presenter).applyFilters(searchFilter,courseFilter)){
            if (adapter != null) {
                adapter.setItems(null);
            }
        }
    }

    @Override
    public void hideRetry() {
        // Swaps the list for the empty page in its error state, whose retry listener reloads.
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    @Override
    public void hideEmpty() {
        // Only shows a no-more-courses snackbar; the visibility of the list and empty page is left
        // unchanged.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showPage(int page) {
        // The page value is stored as the sort mode, e.g. showPage(2) makes getCourseSortMode
        // return 2.
        sortType = page;
    }

    @Override
    public int getCourseSortMode() {
        return sortType;
    }

    @Override
    public void showGoods(List<GoodsResponse.Result.Goods> items, boolean reload) {
        // Any delivered result brings the list back in front of the empty page.
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        // The first batch creates and installs the adapter with its listeners. campusSearchResult
        // is fixed for the adapter at this point.
        if (adapter == null) {
            adapter = new SearchCourseAdapter(items, new SearchCourseAdapter.CourseStyle() {
            }, campusSearchResult);
            adapter.setItemListener(new SearchCourseVH.GoodsClickListener() {
                @Override
                public void onTeacherClick(GoodsResponse.Result.Goods goods) {
                    TeacherDetailActivity.start(getActivity(), goods.teacher_id, goods.campus_id);
                }
            });
            adapter.setOnItemClickListener(new SimpleRecyclerAdapter.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods goods, int position) {
                    // Null items are skipped, so no detail screen opens without a goods id.
                    if (goods != null) {
                        CourseDetailsActivity.start(CourseSearchListFragment.this, goods.goods_id);
                    }
                }
            });
            swipeTarget.setAdapter(adapter);
        } else {
            // The reload flag decides between replacing and appending. For example, 10 shown rows
            // plus 10 new ones leave 10 rows when reload is true and 20 when it is false.
            if (reload) {
                adapter.setItems(items);
            } else {
                adapter.addItems(items);
            }
        }
    }

    @Override
    public void onAppoint(GoodsResponse.Result.Goods goods) {
        // Opens the audition screen from this fragment with the course's id and name.
        AddAuditionActivity.startFromFragment(this, goods.goods_id, goods.name);
    }

    @Override
    public void onJoin(GoodsResponse.Result.Goods goods) {
        // Joining needs a logged-in user. The single goods id is wrapped in a list and passed to
        // the order screen with the parent id. Otherwise the login screen opens and the join is
        // not resumed here.
        if (UserSession.isLoggedIn()) {
            List<String> goodsIds = new ArrayList<>();
            goodsIds.add(goods.goods_id);
            SubOrderActivity.start(getHostContext(), UserSession.getParentId(), goodsIds, "2");
        } else {
            LoginActivity.startFromFragment(this, null);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Shows or hides the whole fragment view to match the visibility hint. getView is null
        // before the view exists, so in that case only the base hint is recorded.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
