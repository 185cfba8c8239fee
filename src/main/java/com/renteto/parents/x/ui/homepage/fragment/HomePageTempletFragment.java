/*
 * Home page fragment that shows banners, function entries, messages, hot goods and lessons in a
 * single RecyclerView adapter. A HomePagePresenter2 fills that adapter through the
 * HomeOverviewView callbacks. onViewCreated builds the adapter first, then initListeners registers
 * clicks, event bus listeners and pull-to-refresh, and finally the presenter is asked to refresh.
 * The city picker reports back through onActivityResult, which triggers a city-change refresh.
 * Banner autoplay follows onResume and onStop.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.b.event.EmptyState;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.click.OnIndexSelectedListener;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomePageTempleteAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.listener.HomePageListener;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.app.utils.AppConfigHelper;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;

import rx.functions.Action1;

/**
 * Casts presenter to HomePagePresenter2 in many places, so createHomePresenter must return that
 * type or those casts fail.
 */
public class HomePageTempletFragment extends BaseMvpFragment implements HomeOverviewView {

    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipe_target;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    /**
     * Created only in onViewCreated and null before then, which is why onResume and onStop check
     * it first.
     */
    private HomePageTempleteAdapter adapter;

    /**
     * Given to the adapter in initListeners and receives the adapter's item clicks. A banner whose
     * link is empty does nothing when tapped.
     */
    private HomePageListener pageListener = new HomePageListener() {
        @Override
        public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean b) {
            if (!TextUtils.isEmpty(b.link)) {
                WebClientActivity.startFromFragment(HomePageTempletFragment.this, b.title, b.link, false);
            }
        }

        @Override
        public void openCoursePage(String courseId, String leveId, String campusId) {
            AppConfigHelper.openAttendanceDetails(getActivity(), courseId, leveId, campusId);
        }

        @Override
        public void onUrlClick(String url) {
            AppConfigHelper.openCourseDetail(getActivity(), url);
        }
    };

    /**
     * Casts the host context to MainActivity, so attaching this fragment to any other activity
     * throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * Protected factory that a subclass can override, as long as it still returns a
     * HomePagePresenter2.
     */
    protected HomePagePresenter2 createHomePresenter() {
        return new HomePagePresenter2();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage_templete;
    }

    /**
     * Needs the adapter and the bound views to exist, so it runs from onViewCreated after the
     * adapter is created. Click streams go through the throttle transformer so repeated taps are
     * collapsed. UI click subscriptions go to the fragment's addSubscription, while event bus
     * subscriptions go to the presenter's.
     */
    public void initListeners() {
        adapter.setPresenter(pageListener);
        addSubscription(
                RxView.clicks(city)
                        .compose(CategoryUtils.throttleTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Request code 1 is the value onActivityResult checks for the city
                                // picker.
                                NavigatorProvider.navigator.startForResult(HomePageTempletFragment.this, ChangeCityActivity.class, 1);
                            }
                        })
        );
        ((HomePagePresenter2) presenter).addSubscription(
                EventBus.observe(EmptyState.class)
                        .subscribe(new Action1<EmptyState>() {
                            // Any EmptyState event triggers the same reload that pull-to-refresh
                            // uses.
                            @Override
                            public void call(EmptyState emptyState) {
                                ((HomePagePresenter2) presenter).reloadPage(true, true);
                            }
                        })
        );
        addSubscription(
                RxView.clicks(search)
                        .compose(CategoryUtils.throttleTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void v) {
                                SearchActivity.launchFromFragment(HomePageTempletFragment.this, new SearchFilter.Builder().course());
                            }
                        })
        );
        ((HomePagePresenter2) presenter).addSubscription(
                EventBus.observe(CounterStats.class)
                        .subscribe(new Action1<CounterStats>() {
                            // Each CounterStats event redraws the unread badge from
                            // CounterStats.total.
                            @Override
                            public void call(CounterStats counterStats) {
                                refreshMessageBadge();
                            }
                        })
        );
        addSubscription(
                RxView.clicks(findView(R.id.homeMessage))
                        .compose(CategoryUtils.throttleTransformer())
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Users who are not logged in are sent to the login screen instead
                                // of the message list.
                                if (UserSession.isLoggedIn()) {
                                    MessageActivity.start(HomePageTempletFragment.this);
                                } else {
                                    LoginActivity.startFromActivity(getActivity(), null);
                                }
                            }
                        })
        );
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter2) presenter).reloadPage(true, true);
            }
        });
    }

    /**
     * Reads the static CounterStats.total. A null or non-positive value hides the badge, 1 to 9 is
     * shown as the number, and anything above 9 is shown as "9+". For example, 5 shows "5", 12
     * shows "9+", and 0 hides the badge.
     */
    public void refreshMessageBadge() {
        Integer total = CounterStats.total;
        if (total != null) {
            if (total > 0) {
                if (total > 9) {
                    homeMessageNum.setText("9+");
                } else {
                    homeMessageNum.setText(total.toString());
                }
                homeMessageNum.setVisibility(View.VISIBLE);
            } else {
                homeMessageNum.setVisibility(View.GONE);
            }
        } else {
            homeMessageNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Integer arithmetic truncates the result. A 1080-pixel-wide screen gives 1080 * 28 / 75 =
        // 30240 / 75 = 403.
        headerHeight = ScreenUtils2.getScreenWidth((Context) getAttachedActivity()) * 28 / 75;
        search.setHint(SearchHintUtils.getSearchHintRes());
        adapter = new HomePageTempleteAdapter(getActivity());
        swipe_target.setLayoutManager(new LinearLayoutManager(getAttachedActivity(), LinearLayoutManager.VERTICAL, false));
        swipe_target.setAdapter(adapter);
        // Must follow the adapter setup, because initListeners calls adapter.setPresenter.
        initListeners();
        // Shows the last saved city name, falling back to the default placeholder label when none
        // is stored.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        ((HomePagePresenter2) presenter).refreshIfConfigured(true, true, false);
    }


    /**
     * Only showSearch changes the view; it shows or hides the search container.
     */
    @Override
    public void setSections(boolean showHeader, boolean showSearch, boolean showBody) {
        ViewUtils.setVisibleOrGone(searchContainer, showSearch);
    }

    /**
     * Clears the swipe layout's refreshing state, which dismisses the pull-to-refresh indicator.
     */
    @Override
    public void showLoading() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int currIndex, int firstShouldDoAnimIndex) {
        adapter.setBanners(banners, currIndex, firstShouldDoAnimIndex);
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> articles) {

    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        adapter.setFunctions(pageFunctions);
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> messages) {
        adapter.setMessages(messages);
    }

    /**
     * A null result leaves the adapter unchanged. Only the hot_goods list is passed on.
     */
    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean goods) {
        if (goods != null) {
            adapter.setHotGoods(goods.hot_goods);
        }
    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lesson) {
        adapter.setLessons(lesson);
    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse excellentTeacherResponse) {
    }

    @Override
    public void showHotCampus(HotCampusResponse hotCampusResponse) {
    }

    @Override
    public void showHotWords(List<String> hot_words) {
    }


    private int headerHeight;

    private OnIndexSelectedListener mainActivity;

    private int pageIndex = 0;

    /**
     * Becomes true the first time the fragment is made visible while its view exists, and never
     * goes back to false.
     */
    private boolean hasBeenVisible = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request 1 is the city picker; result 2 means a city was chosen
        if (requestCode == 1 && resultCode == 2) {
            // Reads the stored city name again, then asks the presenter for a city-change refresh.
            city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            ((HomePagePresenter2) presenter).refreshOnCityChange(true, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the featured goods adapter's shared cache each time this fragment's view is torn
        // down.
        FeaturedGoodsAdapter.clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay starts on resume. The null check covers the case where no view, and so
        // no adapter, was ever created.
        if (adapter != null) {
            adapter.startBanner();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops autoplay when the fragment is no longer visible on screen, pairing with
        // startBanner in onResume.
        if (adapter != null) {
            adapter.stopBanner();
        }
    }

    /**
     * Can be called before the view exists, which is why getView is checked for null. When the
     * fragment is not visible, its root view is set to GONE.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && !hasBeenVisible) {
                hasBeenVisible = true;
            }
        }
    }
}
