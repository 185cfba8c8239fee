/*
 * Shows a tabbed news screen. The presenter loads menus, and each menu becomes a NewsListFragment
 * page in a ViewPager with a sliding tab strip, with two fixed menus always placed in front. The
 * search box writes the shared static keyword and asks the current page to reload; emptying the
 * box clears the keyword and reloads again. currentFragment is the page a search reaches, kept up
 * to date by the page-change listener and by the adapter's instantiateItem. If menu loading fails,
 * the pager is swapped for the empty page, whose retry repeats the load.
 */
package com.renteto.parents.x.kungfu.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.Bind;

import cn.jzvd.Jzvd;

import com.renteto.parents.api.response.NewsMenuResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.kungfu.ui.activity2.KungFuNewsPresenter;
import com.renteto.parents.x.kungfu.ui.view.NewsMenuView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯
 */
public class KungFuNewsFragment extends BaseMvpFragment implements NewsMenuView {

    @Bind(R.id.newsSlidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @Bind(R.id.newsViewPager)
    ViewPager viewPager;
    @Bind(R.id.newsInputBox)
    XEditText inputBox;
    @Bind(R.id.newsEmptyPage)
    EmptyPageLayout emptyPage;
    private InputMethodManager inputMethodManager;
    private NewsPagerAdapter pagerAdapter;
    /**
     * fragments and titles are parallel lists, so index i holds the page and tab name of menu i.
     * The adapter reads both lists live.
     */
    private ArrayList<NewsListFragment> fragments=new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /**
     * This stays null until setupTabs runs. A search before then only hides the keyboard.
     */
    private NewsListFragment currentFragment;
    /**
     * Being static, this is shared by every instance of the fragment and outlives them. It is set
     * by a search and reset to empty when the box is cleared.
     */
    public static String keyword;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kungfu_news;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initListeners();
        ((KungFuNewsPresenter) presenter).loadMenus("", "1");
    }

    public void initListeners() {
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {

                ((KungFuNewsPresenter) presenter).loadMenus("", "1");
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is a valid index because the adapter's count is fragments.size().
                currentFragment = fragments.get(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is handled and consumed by returning true. Other actions
                // return false, so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    inputMethodManager.hideSoftInputFromWindow(inputBox.getWindowToken(), 0);
                    // Blank or whitespace-only input hides the keyboard but leaves keyword and the
                    // page unchanged.
                    if (!TextUtils.isEmpty(inputBox.getText().toString().trim())) {
                        keyword = inputBox.getText().toString().trim();
                        if (currentFragment != null) {
                            currentFragment.loadNews();
                        }
                    }
                    flag = true;
                }
                return flag;
            }
        });
        inputBox.setOnTextChangeListener(new XEditText.TextChangeListener() {
            @Override
            public void onTextChanged(Editable s) {
                if (s != null) {
                    // Only a box that has become fully empty triggers a reload. Typing does not
                    // search until the search action.
                    if (s.toString().length() == 0) {
                        keyword = "";
                        if (currentFragment != null) {
                            currentFragment.loadNews();
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds two fixed menus as new objects on each call. Both have an empty id and type 1, so
     * neither becomes a video list; they differ in defaultType, 3 and 2.
     */
    private List<NewsMenuResponse.NewsMenu> defaultMenus() {
        List<NewsMenuResponse.NewsMenu> list = new ArrayList<>();
        NewsMenuResponse.NewsMenu menu1 = new NewsMenuResponse.NewsMenu();
        NewsMenuResponse.NewsMenu menu2 = new NewsMenuResponse.NewsMenu();
        menu1.name = "关注";
        menu1.id = "";
        menu1.type = 1;
        menu1.defaultType = 3;
        menu2.name = "推荐";
        menu2.id = "";
        menu2.type = 1;
        menu2.defaultType = 2;
        list.add(menu1);
        list.add(menu2);
        return list;
    }

    private void setupTabs(List<NewsMenuResponse.NewsMenu> newsMenus) {
        fragments.clear();
        titles.clear();
        for (NewsMenuResponse.NewsMenu menu : newsMenus) {
            // Menus of type 2 are flagged as video lists before their page is created.
            if (menu.type == 2) {
                menu.isVideoList = true;
            }
            // The fragments and titles lists are cleared at the start of every call, so a second
            // setupTabs call replaces the tabs.
            fragments.add(NewsListFragment.newInstance(menu));
            titles.add(menu.name);
        }
        // Index 1 needs at least two menus. Both callers put the two default menus first, so this
        // is always the second default tab, matching setCurrentItem(1) below.
        currentFragment =fragments.get(1);
        pagerAdapter = new NewsPagerAdapter(getChildFragmentManager());
        // Setting the limit to size minus one keeps every page alive. For example, five menus give
        // a limit of four, so no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit((newsMenus.size() - 1));
        viewPager.setAdapter(pagerAdapter);
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(1);
    }

    @Override
    public void showMenus(List<NewsMenuResponse.NewsMenu> menus) {
        // This inserts into the caller's list, so it must be modifiable. For example, server menus
        // [A, B] become [default1, default2, A, B].
        menus.addAll(0, defaultMenus());
        setupTabs(menus);
        viewPager.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // An empty menu result still shows the two default tabs rather than the empty page.
        setupTabs(defaultMenus());
        viewPager.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // The pager is hidden and the empty page is shown. Its retry listener then reloads the
        // menus.
        viewPager.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.showEmpty();
    }

    protected KungFuNewsPresenter newPresenter() {
        return new KungFuNewsPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view exists, hence the null check. Hiding
        // the fragment also stops every Jzvd video.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (!isVisibleToUser) {
                Jzvd.releaseAllVideos();
            }
        }
    }

    private class NewsPagerAdapter extends FragmentPagerAdapter {

        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The child manager may hand back the page it still holds from an earlier setupTabs;
            // the list then points at that page, so the search reaches the page shown.
            NewsListFragment fragment = (NewsListFragment) super.instantiateItem(container, position);
            // The check runs before set, so it compares against the instance created in setupTabs.
            if (currentFragment == fragments.get(position)) currentFragment = fragment;
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
