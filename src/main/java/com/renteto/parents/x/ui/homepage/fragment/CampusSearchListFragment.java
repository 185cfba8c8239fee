/*
 * Lists campuses that match a search filter, in a ListView inside a SwipeToLoadLayout, with an
 * empty page as the fallback. The host passes a filter through applyFilter, which hands it to
 * CampusFilterListPresenter. Pull-to-refresh and the empty page's retry call reloadCampuses, and
 * load-more calls loadMore. The CampusListView callbacks then fill or extend the adapter, switch
 * between the list and the empty page, or stop the loading indicators. Tapping a row opens that
 * campus's detail screen.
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
import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.adapter.CampusAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CampusFilterListPresenter;
import com.renteto.parents.x.ui.homepage.view.CampusListView;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.List;

import rx.functions.Action1;

public class CampusSearchListFragment extends BaseMvpFragment implements SearchListActivity.SearchFilterable, CampusListView {
    @Bind(R.id.swipe_target)
    ListView             swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout    swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout      emptyPage;
    /**
     * Created on the first showCampuses call and reused afterwards. It is null until the first
     * results arrive.
     */
    private   CampusAdapter        campusAdapter;

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_searchlist_campus;
    }

    protected CampusFilterListPresenter createPresenter() {
        return new CampusFilterListPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addSubscription(RxAdapterView.itemClickEvents(swipeTarget).compose(CategoryUtils.<AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent itemClickEvent) {
                // The click position is used directly as the adapter index, and the item is cast
                // to Campus to read its id.
                CampusDetailActivity.startWithFragment(CampusSearchListFragment.this, ((SearchCampusResponse.Result.Campus) campusAdapter.getItem(itemClickEvent.position())).id);
            }
        }));

        // Scrolling near the end only switches the layout into its loading-more state; it does not
        // call the presenter itself.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.ListScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // The loading state is shown before asking the presenter to reload.
                showLoading();
                ((CampusFilterListPresenter) presenter).reloadCampuses();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CampusFilterListPresenter) presenter).reloadCampuses();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CampusFilterListPresenter) presenter).loadMore();
            }
        });


    }

    @Override
    public void applyFilter(SearchFilter filter) {
        // Old results are dropped before the new filter is set, so results from the previous
        // filter are not left on screen.
        if (campusAdapter != null) {
            campusAdapter.setItems(null);
        }
        ((CampusFilterListPresenter) presenter).setFilter(filter);
    }

    @Override
    public void showRetry() {
        // Stops both the refresh and the load-more indicators, whichever one was running.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showCampuses(List<SearchCampusResponse.Result.Campus> campuses, boolean reload) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);

        // The first call always builds the adapter, whatever reload says. Later calls either
        // replace the items and scroll back to the top, or append the new page.
        if (campusAdapter == null) {
            campusAdapter = new CampusAdapter(campuses);
            swipeTarget.setAdapter(campusAdapter);
        } else {
            if (reload) {
                campusAdapter.setItems(campuses);
                swipeTarget.setSelection(0);
            } else {
                campusAdapter.addItems(campuses);
            }
        }
    }

    @Override
    public void showEmpty() {
        // Hides the list and puts the empty page into its error display.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void hideRetry() {
        // Hides the list and puts the empty page into its no-content display.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void hideEmpty() {
        // Leaves the list as it is and shows a short no-more-campuses message over it.
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_campuses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            // The whole page is hidden whenever it is not the one visible to the user.
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
