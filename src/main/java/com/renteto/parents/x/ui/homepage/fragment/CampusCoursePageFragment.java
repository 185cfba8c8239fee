/*
 * Shows the goods of one campus in a list that can be refreshed and extended page by page.
 * initViews wires the widgets, reads the campus id from the arguments and asks GoodsListPresenter
 * for the first page. The presenter reports back through the GoodsLoadView callbacks. The layout's
 * loading-more flag is the state they share: showGoods uses it to tell a first page, which
 * replaces the adapter, from a later page, which is appended, so every path that sets the flag
 * must also clear it.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchCourseAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.presenter.GoodsListPresenter;
import com.renteto.parents.x.ui.homepage.view.GoodsLoadView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class CampusCoursePageFragment extends BaseMvpViewFragment implements GoodsLoadView {
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Read from the "CAMPUS_ID" argument. It stays null when the fragment has no arguments, and
     * null is then passed to every presenter call.
     */
    private String campusId;

    private SearchCourseAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createCoursePresenter();
    }

    /**
     * Subclasses may return another presenter, but it must be a GoodsListPresenter, because every
     * presenter call in this class casts to that type.
     */
    protected GoodsListPresenter createCoursePresenter() {
        return new GoodsListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_campus_course_page;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.addItemDecoration(new LightHorizontalItemDecoration(getActivityContext()));
        // The layout calls this when it enters its load-more state; the presenter then fetches the
        // next page for the same campus.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((GoodsListPresenter) presenter).loadMore(campusId);
            }
        });
        // At the end of the list the scroll listener only puts the layout into its load-more
        // state. The load itself comes from the listener above, and because the flag is set, the
        // page that arrives is appended.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivityContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Retry on the empty or error page asks again for the first page.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((GoodsListPresenter) presenter).refreshGoods(campusId);
            }
        });
        // The id is read before the first request below, so that request already carries it.
        if (getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID", null);
        }

        ((GoodsListPresenter) presenter).refreshGoods(campusId);
    }


    @Override
    public void showGoods(List<GoodsResponse.Result.Goods> list) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // A refresh creates the adapter and its click handlers. Load-more pages are appended to
        // the existing items.
        if (adapter == null || !swipeToLoadLayout.isLoadingMore()) {
            // Example: a first page of 10 goods creates this adapter. Scrolling to the end sets
            // loading-more, so a second page of 10 is appended for 20 items. A later retry, with
            // the flag clear, builds a new adapter holding only the new first page.
            adapter = new SearchCourseAdapter(list, null, true);
            adapter.setItemListener(new SearchCourseVH.GoodsClickListener() {
                @Override
                public void onTeacherClick(GoodsResponse.Result.Goods item) {
                    TeacherDetailActivity.start(getActivityContext(), item.teacher_id, item.campus_id);
                }
            });
            adapter.setOnItemClickListener(new SimpleRecyclerAdapter.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods goods, int position) {
                    // The fragment itself, not its activity, is passed as the launcher.
                    CourseDetailsActivity.start(CampusCoursePageFragment.this, goods.goods_id);
                }
            });
            swipeTarget.setAdapter(adapter);
        } else {
            adapter.addItems(list);
            // Clearing the flag here matters: if it stayed set, the next refresh would be appended
            // to the old items instead of replacing them.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Override
    public void showLoading() {
        // The presenter calls this for an empty first page: the empty page of the empty layout
        // shows and the list is hidden.
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    @Override
    public void hideLoading() {
        // The presenter calls this when the first page fails: the error page shows and the list
        // is hidden. showGoods must run after this for the list to come back.
        emptyPage.setVisibility(View.VISIBLE);
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        // Only a snackbar appears over the list; visibility and the loading-more flag are left as
        // they are.
        Snackbar.make(swipeTarget, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
        // A failed later page only ends the load-more state; the items already shown stay and can
        // be extended again.
        swipeToLoadLayout.setLoadingMore(false);
    }

}
