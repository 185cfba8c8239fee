/*
 * Shows a list of authors that can be pulled to refresh and loads more pages, with
 * InterestedPresenter driving the view through the AuthorListView callbacks below. initView builds
 * the adapter, wires the refresh, load-more, retry and scroll-to-end listeners, then asks for the
 * first page. Refresh and retry reload the first page, while load-more asks for the next one;
 * showAuthors replaces the items for a refresh result and appends them otherwise. The list and the
 * empty page are swapped by visibility, and onDestroy posts a BoolHolder event saying whether
 * showError ran.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.AuthorListResonse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.BoolHolder;
import com.renteto.parents.x.kungfu.ui.activity2.InterestedPresenter;
import com.renteto.parents.x.kungfu.ui.adapter.InterestedAdapter;
import com.renteto.parents.x.kungfu.ui.view.AuthorListView;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class InterestedActivity extends BaseMvpActivity implements AuthorListView {

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created in setupRecyclerView; any use before that call meets null.
     */
    private InterestedAdapter adapter;
    /**
     * Starts false and becomes true only in showError; onDestroy publishes it.
     */
    private boolean refreshRequested;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InterestedActivity.class);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    /**
     * Returning InterestedPresenter is what makes the casts of presenter in this class hold.
     */
    protected InterestedPresenter createPresenterFactory() {
        return new InterestedPresenter();
    }

    @Override
    protected void initView() {
        // This order is required: bindListeners sets a listener on the adapter, which
        // setupRecyclerView creates.
        setupRecyclerView();
        bindListeners();
        ((InterestedPresenter) presenter).loadFirstPage();
    }

    public void bindListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((InterestedPresenter) presenter).loadFirstPage();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((InterestedPresenter) presenter).loadNextPage();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // showLoading comes before the reload so the empty page gives way to a loading
                // state while the request runs.
                InterestedActivity.this.showLoading();
                ((InterestedPresenter) presenter).loadFirstPage();
            }
        });
        // When scrolling reaches the end of the list, this switches the layout into load-more
        // mode, which leads to the onLoadMore listener above and loadNextPage.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivityContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        adapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {

            }
        });
    }

    public void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(mLayoutManager);
        // Tapping an author hands that author's id to the presenter's editAuthor; the position is
        // not used.
        adapter = new InterestedAdapter(this, new InterestedAdapter.OnAuthorClickListener() {
            @Override
            public void onAuthorClick(AuthorListResonse.AuthorBean.Author author, int position) {
                ((InterestedPresenter) presenter).editAuthor(author.id);
            }
        });
        swipeTarget.setAdapter(adapter);
    }

    /**
     * Stops both the refresh and load-more spinners and leaves the list visible.
     */
    @Override
    public void showRetry() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void hideRetry() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    /**
     * Shows a short "nothing more" message over the list.
     */
    @Override
    public void hideEmpty() {
        Snackbar.make(swipeToLoadLayout, "没有更多了", Snackbar.LENGTH_SHORT).show();
    }

    /**
     * isRefresh true replaces the adapter's items, for example after a pull-to-refresh; false
     * appends the next page below the current ones.
     */
    @Override
    public void showAuthors(List<AuthorListResonse.AuthorBean.Author> authors, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (isRefresh) {
            adapter.setItems(authors);
        } else {
            adapter.addItems(authors);
        }
    }

    /**
     * Marks that a refresh is wanted and reloads the first page right away.
     */
    @Override
    public void showError() {
        refreshRequested = true;
        ((InterestedPresenter) presenter).loadFirstPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interested;
    }

    @Override
    protected void onDestroy() {
        // The event goes out before super.onDestroy; it carries false unless showError was called
        // while the screen was open.
        EventBus.post(new BoolHolder(refreshRequested));
        super.onDestroy();
    }
}
