/*
 * Lists teachers found by a search as a paged ListView, driven by TeacherSearchListPresenter.
 * onViewCreated wires up throttled item clicks, auto load-more on scroll, pull-to-refresh and the
 * retry page. The host search activity pushes filters in through applyFilter and
 * applyTeacherFilter. The presenter replies through the TeacherListView callbacks, which replace
 * or append rows in one adapter or swap the list for the empty/error page. The number the
 * presenter sends to showPage is stored as the sort type the activity reads back.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.TeacherAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherSearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.TeacherListView;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

public class TeacherSearchListFragment extends BaseMvpFragment implements SearchListActivity.TeacherSearchFilterable, TeacherListView{

    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Read from the arguments in onViewCreated and handed to the adapter when it is created;
     * defaults to false.
     */
    private boolean campusSearch;
    /**
     * Null until the first showTeachers call, which is why both filter methods check it.
     */
    private TeacherAdapter adapter;
    /**
     * Holds the last number the presenter sent through showPage; 0 until then.
     */
    private int sortType = 0;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_teacher;
    }

    protected TeacherSearchListPresenter newPresenter() {
        return new TeacherSearchListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here, before showTeachers can run, because the adapter takes campusSearch only when
        // it is created.
        if (getArguments() != null) {
            campusSearch = getArguments().getBoolean("CAMPUS_SEARCH_RESULT", false);
        }
        // Clicks pass through the CategoryUtils throttle transformer before opening a detail
        // screen, and the subscription is registered with the base fragment's addSubscription.
        addSubscription(RxAdapterView.itemClickEvents(swipeTarget)
                .compose(CategoryUtils.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                        TeacherSearchListFragment.this.onItemClicked(event);
                    }
                })
        );

        // Reaching the end of the list only switches the swipe layout into loading-more; the
        // request itself goes out from the OnLoadMoreListener below.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.ListScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                TeacherSearchListFragment.this.showLoading();
                ((TeacherSearchListPresenter) presenter).reload();
            }
        });

        // Pull-to-refresh and retry both call reload; only load-more calls loadMore.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherSearchListPresenter) presenter).reload();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeacherSearchListPresenter) presenter).loadMore();
            }
        });
    }

    @Override
    public void applyFilter(SearchFilter filter) {
        // Existing rows are cleared before the presenter refreshes with the new filter; before the
        // first result there is no adapter to clear.
        if (null != adapter) {
            adapter.setItems(null);
        }
        ((TeacherSearchListPresenter) presenter).refreshWithFilter(filter);
    }

    @Override
    public void applyTeacherFilter(SearchFilter filter, TeacherFilterPopupWindow.FilterState filterState) {
        // Rows are cleared only when updateFilter returns true; this method itself starts no
        // request.
        if (((TeacherSearchListPresenter) presenter).updateFilter(filter, filterState)) {
            if (null != adapter) {
                adapter.setItems(null);
            }
        }
    }

    /**
     * The presenter's page value is kept as the sort type rather than shown; getTeacherFilterType
     * returns it.
     */
    @Override
    public void showPage(int page) {
        this.sortType = page;
    }

    /**
     * @return 教师排序筛选的类型
     */
    @Override
    public int getTeacherFilterType() {
        return sortType;
    }

    /**
     * Stops both indicators; the rows and the empty page stay as they are.
     */
    @Override
    public void showRetry() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * The first call creates the adapter with the given list, whatever isRefresh is. Afterwards a
     * refresh replaces the rows and scrolls to the top, while a load-more appends.
     */
    @Override
    public void showTeachers(List<TeachersResponse.Result.Teacher> teachers, boolean isRefresh) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new TeacherAdapter(teachers, campusSearch);
            swipeTarget.setAdapter(adapter);
        } else {
            if (isRefresh) {
                adapter.setItems(teachers);
                swipeTarget.setSelection(0);
            } else {
                adapter.addItems(teachers);
            }
        }
    }

    /**
     * Looks up the clicked row by its position in the adapter and passes that row's id as both
     * arguments to TeacherDetailActivity.start.
     */
    private void onItemClicked(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
        TeacherDetailActivity.start(this,
                ((TeachersResponse.Result.Teacher) adapter.getItem(event.position())).id,
                ((TeachersResponse.Result.Teacher) adapter.getItem(event.position())).id);
    }

    /**
     * Swaps the list for the page in its error state; retrying there shows loading and reloads
     * through the presenter.
     */
    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    /**
     * Swaps the list for the page in its empty state.
     */
    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    /**
     * Shows a short snackbar saying there are no more teachers; the rows are unchanged.
     */
    @Override
    public void hideEmpty() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Hides the whole view while the fragment is not the visible one and shows it again when it
     * is; before the view exists, only the hint is recorded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getView() != null ) {
            this.getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
