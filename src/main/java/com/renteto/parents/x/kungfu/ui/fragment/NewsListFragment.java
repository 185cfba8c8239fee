/*
 * Shows a pull-to-refresh news list for one menu, optionally with sub-menu tabs in a ViewPager,
 * and acts as the view that the presenter calls back through showMenus, showNews, showEmpty and
 * the retry hooks. initViews builds the adapter from the menu's type, attaches the refresh,
 * load-more, retry, paging and item-click listeners, then either loads news at once or first asks
 * for sub-menus. The menu field is the shared state: every load request passes it, and picking a
 * tab or receiving sub-menus replaces it. For video lists, playing videos are released when their
 * row scrolls away or the fragment is hidden.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JzvdMgr;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.NewsMenuResponse;
import com.renteto.parents.api.response.NewsResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.app.utils.ListUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity2.NewsListPresenter;
import com.renteto.parents.x.kungfu.ui.activity.InterestedActivity;
import com.renteto.parents.x.kungfu.ui.activity.NewsDetailWebActiviy;
import com.renteto.parents.x.kungfu.ui.activity.VideoDetailActivity;
import com.renteto.parents.x.kungfu.ui.adapter.NewsMultiAdapter;
import com.renteto.parents.x.kungfu.ui.adapter.VideoNewsAdapter;
import com.renteto.parents.x.kungfu.ui.view.NewsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.widget.videoplayer.MyJZVideoPlayerStandard;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpViewFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseMvpViewFragment implements NewsView {

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.rlAttention)
    RelativeLayout rlAttention;
    @Bind(R.id.vp)
    ViewPager viewPager;
    @Bind(R.id.tabLayout)
    SlidingTabLayout slidingTabLayout;

    /**
     * Holds one page fragment per sub-menu, appended in showMenus; the pager adapter serves them
     * by index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabs = new ArrayList<>();
    /**
     * The current menu; set by newInstance and read by nearly every method, so it must be set
     * before initViews runs.
     */
    private NewsMenuResponse.NewsMenu menu;
    /**
     * The list behind the adapter; showNews changes it in place and item clicks index into it, so
     * it must never be swapped for a new list object.
     */
    private List<NewsResponse.NewsBean.News> news = new ArrayList<>();
    protected BaseQuickAdapter adapter;
    /**
     * Sub-menus in tab order; onPageSelected and getPageTitle index into it with the same
     * positions the pager uses for fragments.
     */
    private List<NewsMenuResponse.NewsMenu> menus = new ArrayList<>();
    private NewsMenuPagerAdapter pagerAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static NewsListFragment newInstance(NewsMenuResponse.NewsMenu menu) {
        NewsListFragment fragment = new NewsListFragment();
        fragment.menu = menu;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The adapter must exist before initListeners, which attaches the item-click listener to
        // it, and loading comes last so results find the list ready.
        initAdapter();
        initListeners();
        loadInitialData();
    }

    public void initAdapter() {
        // A grid with one column lays rows out as a plain vertical list.
        swipeTarget.setLayoutManager(new GridLayoutManager(getViewContext(), 1));
        // Both adapters wrap the same news list; for example a menu with type 2 gets
        // VideoNewsAdapter, any other type gets NewsMultiAdapter.
        if (menu.type == 2) {
            adapter = new VideoNewsAdapter(news);
        } else {
            adapter = new NewsMultiAdapter(news);
        }
        swipeTarget.setAdapter(adapter);
    }

    public void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNews();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((NewsListPresenter) presenter).loadNextPage(menu);
            }
        });
        // Retrying from the empty or error page shows the loading state first, then requests the
        // first page again.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                showLoading();
                loadNews();
            }
        });
        // Reaching the end of the list only switches the swipe layout into its loading-more state
        // rather than calling the presenter directly.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getViewContext()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab positions match the menus list, so selecting tab 2 makes menus.get(2)
                // current and reloads from its first page.
                menu = menus.get(position);
                ((NewsListPresenter) presenter).loadFirstPage(menu);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes news directly, since this list has no header row.
                NewsResponse.NewsBean.News n = news.get(position);
                // In a video list, if a player is current, its playback position is passed on so
                // the detail screen can carry on from there; if reading it throws, the position
                // stays 0.
                if (NewsListFragment.this.menu.isVideoList) {
                    if (JZMediaManager.instance() != null && JzvdMgr.getCurrentJzvd() != null) {
                        long playbackPosition = 0;
                        try {
                            playbackPosition = JZMediaManager.instance().getCurrentPosition();
                        } catch (Exception e) {
                        }
                        VideoDetailActivity.start(getViewContext(), n, playbackPosition);
                    } else {
                        VideoDetailActivity.start(getViewContext(), n, 0);
                    }
                } else {
                    // Outside video lists, type 1 opens the web detail screen and any other type
                    // opens the video detail screen from the start.
                    if (1 == n.type) {
                        NewsDetailWebActiviy.start(getViewContext(), n);
                    } else {
                        VideoDetailActivity.start(getViewContext(), n, 0);
                    }
                }
            }
        });

        // When a row is detached in a video list, all videos are released if that row's player
        // holds the URL now playing and the current player's currentScreen is not 2.
        if (menu.isVideoList) {
            swipeTarget.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {

                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    MyJZVideoPlayerStandard videoPlayer = view.findViewById(R.id.video_player);
                    // Rows without a player, or whose player has no data source, are skipped.
                    if (videoPlayer==null||videoPlayer.jzDataSource==null) return;
                    if (videoPlayer.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                        Jzvd jzvd = JzvdMgr.getCurrentJzvd();
                        if (jzvd != null && jzvd.currentScreen != 2) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void showRetry() {
        // Stops both the refresh and the load-more spinners.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void showEmpty2() {
        // Only menus with defaultType 3 request their first page again.
        if (menu.defaultType == 3) {
            ((NewsListPresenter) presenter).loadFirstPage(menu);
        }
    }

    public void loadInitialData() {
        // defaultType 2 or 3 hides the tabs and loads news for this menu directly; any other value
        // asks for sub-menus of menu.id, and showMenus then starts the news load.
        if (menu.defaultType == 2 || menu.defaultType == 3) {
            ViewUtils.setVisibleOrGone(slidingTabLayout, false);
            ((NewsListPresenter) presenter).loadFirstPage(menu);
        } else {
            String typeId = menu.id;
            ((NewsListPresenter) presenter).loadMenus(typeId, "2");
        }

    }

    public void loadNews() {
        ((NewsListPresenter) presenter).loadFirstPage(menu);
    }

    @Override
    public void hideRetry() {
        // Swaps the list for the error page, and for defaultType 3 also shows the attention bar.
        if (menu.defaultType == 3) {
            rlAttention.setVisibility(View.VISIBLE);
        }
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    @Override
    public void hideEmpty() {
        // Shows a short notice anchored to the swipe layout without changing the list.
        Snackbar.make(swipeToLoadLayout, "没有更多资讯了", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showMenus(List<NewsMenuResponse.NewsMenu> menus) {
        // Tabs are shown only when sub-menus exist; with none, news loads for the parent menu
        // unchanged.
        ViewUtils.setVisibleOrGone(slidingTabLayout, !ListUtils.isEmpty(menus));
        if (!ListUtils.isEmpty(menus)) {
            this.menus = menus;
            // One page fragment per sub-menu, added to whatever the fragments list already holds.
            for (NewsMenuResponse.NewsMenu m : menus) {
                fragments.add(NewsPageFragment.newInstance());
            }
            // The first sub-menu becomes current and its first page is requested here directly
            // instead of through the page-change listener.
            menu = menus.get(0);
            pagerAdapter=new NewsMenuPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            slidingTabLayout.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            ((NewsListPresenter) presenter).loadFirstPage(menu);
        } else {
            ((NewsListPresenter) presenter).loadFirstPage(menu);
        }
    }


    @Override
    public String getKeyword() {
        // Reads the keyword from a static field in KungFuNewsFragment, so every instance sees the
        // same value.
        return KungFuNewsFragment.keyword;
    }

    @Override
    public void showNews(List<NewsResponse.NewsBean.News> list, boolean reset) {
        emptyPage.setVisibility(View.GONE);
        rlAttention.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // reset replaces the rows and otherwise appends them; for example 10 rows plus 10 more
        // with reset false gives 20, and with reset true gives 10.
        if (reset) news.clear();
        news.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvAttention)
    public void onViewClick(View view) {
        // Only tvAttention is handled; it opens the interested screen.
        switch (view.getId()) {
            case R.id.tvAttention:
                InterestedActivity.start(getViewContext());
                break;
        }
    }

    protected NewsListPresenter newPresenter() {
        return new NewsListPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the visible tab releases all videos, but only for video lists.
        if (!isVisibleToUser) {
            if (menu.isVideoList) {
                Jzvd.releaseAllVideos();
            }
        }
    }

    /**
     * getCount comes from fragments while titles come from menus, so both lists must grow together
     * for each index to be valid.
     */
    private class NewsMenuPagerAdapter extends FragmentPagerAdapter {
        public NewsMenuPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return menus.get(position).name;
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
