/*
 * Shows a row of tabs over a ViewPager with one MyActiveFragment per tab. initView asks the
 * presenter for the tab list, and showTabs builds the fragments and titles, attaches the pager
 * adapter and links the tab strip. When the load returns nothing or fails, the pager is hidden and
 * the empty page shown, and its retry button asks for the tabs again.
 */
package com.renteto.parents.x.kungfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.renteto.parents.api.response.TabListResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity2.DiscoverPresenter;
import com.renteto.parents.x.kungfu.ui.fragment.MyActiveFragment;
import com.renteto.parents.x.kungfu.ui.view.TabListView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyActiveActivity extends BaseMvpActivity implements TabListView {


    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    @Bind(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    /**
     * Created in showTabs; the pager has no adapter until tabs arrive.
     */
    private TabPagerAdapter pagerAdapter;

    /**
     * This list and titles run in parallel: index i holds the fragment and the title of the same
     * tab, and the adapter reads both by position.
     */
    private ArrayList<MyActiveFragment> fragments = new ArrayList<MyActiveFragment>();
    private final List<String> titles = new ArrayList<String>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MyActiveActivity.class);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    /**
     * The casts of presenter in this class rely on this returning DiscoverPresenter.
     */
    protected DiscoverPresenter createPresenterFactory() {
        return new DiscoverPresenter();
    }

    @Override
    protected void initView() {
        ((DiscoverPresenter) presenter).loadTabs();
        // Retry asks for the tab list again; the empty page stays up until showTabs hides it.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                ((DiscoverPresenter) presenter).loadTabs();
            }
        });
    }

    @Override
    public void showTabs(List<TabListResponse.TitleBean> tabs) {
        emptyPage.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        // Each tab adds exactly one fragment, built from its id, and one title, built from its
        // name, so both lists stay the same length.
        for (TabListResponse.TitleBean tab : tabs) {
            fragments.add(MyActiveFragment.newInstance(tab.id));
            titles.add(tab.name);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Keeps up to 4 pages on each side of the current one alive; with 5 tabs all fragments
        // stay created while swiping.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // setViewPager reads the pager's adapter for the page count and titles, so the adapter has
        // to be set first.
        slidingTabLayout.setViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_active;
    }

    /**
     * Serves the fragments already built in showTabs instead of creating them on demand; getCount
     * comes from the fragment list, so titles must be at least as long.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void showEmpty() {
        viewPager.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    /**
     * Shows the empty page's error state in place of the pager; its retry goes back to loadTabs.
     */
    @Override
    public void showError() {
        viewPager.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showError();
    }
}
