/*
 * Runs the home tab: it sizes and fills the banner, query icons, discount carousel and hot-goods
 * list, and sends their clicks to the search, city, message and detail screens. onViewCreated
 * wires listeners and sizes views before it asks HomePagePresenter2 for data. Results come back
 * through the HomeOverviewView callbacks, chiefly showBanners and showDiscount. A scroll listener
 * fades the toolbar in using thresholds that updateToolbarMetrics measures after layout, and these
 * are measured again whenever hot goods change the content height. Pull-to-refresh, a city change
 * and the tab becoming visible again each make the presenter reload.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.CarouselResponse;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.ExcellentTeacherResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomeMessageResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.common.event.EventBus;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.common.util.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.b.event.CounterStats;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.app.ui.MainPagerAdapter;
import com.renteto.parents.x.ui.click.OnIndexSelectedListener;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.DiscountPagerAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedCategoriesAdapter;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.RecommendedCoursesAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.transform.PageTransformer;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.activedialog.bean.AdInfo;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.pulltorefresh.RefreshHeaderView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Several HomeOverviewView callbacks below have empty bodies, so articles, hot words, campuses,
 * messages, lessons and teachers pushed by the presenter leave the UI unchanged.
 */
public class HomePageNewFragment extends BaseMvpFragment implements HomeOverviewView,BannerClickListener {
    /**
     * These two icons are not bound by id; initQueryIcons looks them up after inflating a stub,
     * and queryOneToOneIcon stays null when stub one is chosen.
     */
    ImageView queryTeacherIcon;
    ImageView queryOneToOneIcon;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    private View discountView;
    private LinearLayout discountLayout;

    private List<CarouselResponse.Result.Carousel> carousels = new ArrayList<>();
    private List<AdInfo> adInfos = null;

    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.featuredGoods)
    FixedListView featuredGoods;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    CallbackableScrollView scroller;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    /**
     * toolbarHeight, scrollContentHeight and scrollThreshold stay 0 until updateToolbarMetrics
     * runs after layout. While scrollThreshold is 0 the scroll listener changes nothing.
     */
    private int toolbarHeight = 0;
    private FeaturedCategoriesAdapter categoriesAdapter;
    private RecommendedCoursesAdapter coursesAdapter;
    private int scrollContentHeight = 0;
    private int scrollThreshold = 0;
    /**
     * Tracks the pull-to-refresh gesture: the trigger callbacks set it, and onReset shows the
     * toolbar again only while it is true.
     */
    boolean isRefreshPrepared = true;
    /**
     * The first visible hint that arrives with a view only sets this flag; later visible hints
     * reload the page.
     */
    private boolean hasBeenVisible = false;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    @Bind(R.id.ivQueryCourse)
    ImageView ivQueryCourse;
    @Bind(R.id.ivQueryCampus)
    ImageView ivQueryCampus;
    @Bind(R.id.one)
    ViewStub one;
    @Bind(R.id.two)
    ViewStub two;
    @Bind(R.id.llGroupBuy)
    LinearLayout llGroupBuy;
    private ViewPager discountPager;
    private OnIndexSelectedListener mainActivity;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes attaching to any host other than MainActivity throw ClassCastException.
        // The reference is used to switch the main pager's tab.
        mainActivity = (MainActivity) context;
    }

    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> result) {

    }

    @Override
    public void showHotWords(List<String> list) {

    }

    @Override
    public void showHotCampus(HotCampusResponse response) {

    }

    /**
     * Every presenter call in this class casts presenter to HomePagePresenter2, so an override
     * must return that type or a subclass.
     */
    protected HomePagePresenter2 createPresenterInstance() {
        return new HomePagePresenter2();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage;
    }

    /**
     * Sets the banner width to the screen width and keeps height:width at size2:size1. For 750,410
     * on a 1080 px screen, the height is 1080*410/750 = 590 after integer division. Multiplying
     * before dividing keeps the ratio from truncating to 0.
     */
    private void setBannerSize(int size1, int size2) {
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth(getHostActivity());
        layoutParams.height = layoutParams.width * size2 / size1;
        convenientBanner.setLayoutParams(layoutParams);
    }

    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean bannerBean) {
        // Banners with an empty link are ignored; the others open in WebClientActivity under their
        // title.
        if (!TextUtils.isEmpty(bannerBean.link)) {
            WebClientActivity.startFromFragment(this, bannerBean.title, bannerBean.link, false);
        }
    }

    /**
     * Every click stream passes through CategoryUtils' throttle transformer, so rapid repeat taps
     * are filtered. The CounterStats event subscription is held by the presenter; the others are
     * held by the fragment.
     */
    public void bindEvents() {
        addSubscription(RxView.clicks(city)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is matched in onActivityResult to pick up the chosen
                        // city.
                        NavigatorProvider.navigator.startForResult(HomePageNewFragment.this, ChangeCityActivity.class, 1);
                    }
                }));

        addSubscription(RxView.clicks(search)
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launchFromFragment(HomePageNewFragment.this, new SearchFilter.Builder().course());
                    }
                }));

        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1<CounterStats>() {
            @Override
            public void call(CounterStats counterStats) {
                refreshMessageBadge();
            }
        }));
        // Clicks are observed on the view found by id, which is the same view bound to
        // homeMessage.
        addSubscription(RxView.clicks(findView(R.id.homeMessage))
                .compose(CategoryUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // Messages need a session; without one, the login screen opens instead.
                        if (UserSession.isLoggedIn()) {
                            MessageActivity.start(HomePageNewFragment.this);
                        } else {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }

                    }
                }));
        addSubscription(RxAdapterView.itemClickEvents(featuredCategories)
                .compose(CategoryUtils.<AdapterViewItemClickEvent>throttleTransformer())
                .subscribe(new Action1<AdapterViewItemClickEvent>() {
                    @Override
                    public void call(AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        int position = adapterViewItemClickEvent.position();
                        // start is used only to log how long the category lookup took.
                        long start = System.currentTimeMillis();
                        String name = categoriesAdapter.getCategory(position).name;
                        String categoryCode = categoriesAdapter.getCategory(position).level;
                        // A tile with an empty level code does not search; it switches the main
                        // activity to tab tabPosB.
                        if (TextUtils.isEmpty(categoryCode)) {
                            if (mainActivity!=null){
                                mainActivity.onIndexSelected(MainPagerAdapter.tabPosB);
                            }
                        } else {
                            Logger.Loggers.logger.info("HomePageFragment", name);
                            // Looks up local Category rows whose level equals the tile's code. If
                            // code "X" matches rows, the first row becomes the filter's category
                            // and isAllCategory is false. If nothing matches, an unfiltered course
                            // search opens with isAllCategory true.
                            List<Category> categories = DbTools.getCategoryHelper().queryBuilder()
                                    .where(CategoryDao.Properties.Level.eq(categoryCode))
                                    .build()
                                    .list();
                            SearchFilter filter;
                            boolean isAllCategory;
                            if (categories.size() >= 1) {
                                filter = new SearchFilter.Builder().withCategory(categories.get(0)).course();
                                isAllCategory = false;
                            } else {
                                filter = new SearchFilter.Builder().course();
                                isAllCategory = true;
                            }
                            SearchListActivity.startWithCategory(HomePageNewFragment.this, filter, name, isAllCategory);
                            Logger.Loggers.logger.info("HomePageFragment", "Search category cost %sms",
                                    System.currentTimeMillis() - start);
                        }
                    }
                }));

        // Pulling down reloads the whole page through the presenter.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((HomePagePresenter2) presenter).reloadPage(true, false);
            }
        });
    }

    /**
     * Shows the unread count from CounterStats.total as a badge. Null, zero or a negative count
     * hides it, 1 to 9 shows the digit, and anything higher shows "9+": a count of 3 shows "3", 12
     * shows "9+".
     */
    public void refreshMessageBadge() {
        if (CounterStats.total != null) {
            if (CounterStats.total > 0) {
                if (CounterStats.total > 9) {
                    homeMessageNum.setText("9+");
                } else {
                    homeMessageNum.setText(CounterStats.total.toString());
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
        // Listeners and view sizes are set up before the presenter request at the end, so results
        // never arrive before the views are ready for them.
        search.setHint(SearchHintUtils.getSearchHintRes());
        bindEvents();
        // The banner keeps a 750:410 width-to-height ratio; see setBannerSize.
        setBannerSize(750, 410);
        convenientBanner.setDefaultBanners(HomeLayoutConfig.getBannerDefaults()).setHolderCreator(new BannerHolderCreator()).setOnBannerClickListener(this).build();
        initQueryIcons();
        // Shows the last saved city, or the default label when none is stored.
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        setupScrollListener();
        setupRefreshTrigger();
        ((HomePagePresenter2) presenter).refreshIfConfigured(true, false, false);
    }

    @Override
    public void showDiscount(final DiscountHotRecommendGoodsResponse.ResultBean discount) {
        // The same response fills both the group-buy carousel and the hot-goods list.
        showGroupBuy(discount);
        showHotGoods(discount);
    }

    /**
     * Sizes the four query tiles as two columns: each is (screen width − 14dp)/2 wide. Its height
     * is (width − 6dp)·176/348 + 6dp. On a 1080 px screen at density 3, that gives width 519 and
     * height (519−18)·176/348 = 253, plus 18, so 271.
     */
    public void initQueryIcons() {
        int selfWidth = (ScreenUtils2.getScreenWidth(getHostActivity()) - ScreenUtils2.dp2px(getHostActivity(), 14)) / 2;
        int nWidth = 348;
        int nHeight = 176;
        int nMargin = 6;
        int selfHeight = (selfWidth - ScreenUtils2.dp2px(getHostActivity(), nMargin)) * nHeight / nWidth;
        int margin = ScreenUtils2.dp2px(getHostActivity(), nMargin);
        selfHeight = selfHeight + margin;
        ViewUtils.setSize(ivQueryCampus, selfWidth, selfHeight);
        ViewUtils.setSize(ivQueryCourse, selfWidth, selfHeight);

        // The branch picks a layout. Stub two holds the teacher and one-to-one icons, both the
        // same size as the campus and course tiles. Stub one holds a single teacher icon, made
        // taller with a 366:348 ratio (in the example above, 501·366/348 = 526, plus 18, so 544).
        if (AppConfig.isReady()){

            // A ViewStub can be inflated only once, because it leaves its parent when it inflates.
            // So initQueryIcons must run only once per created view.
            two.inflate();
            queryTeacherIcon = (ImageView) findView(R.id.ivQueryTeacher);
            queryOneToOneIcon = (ImageView) findView(R.id.ivQueryOneToOne);

            ViewUtils.setSize(queryTeacherIcon, selfWidth, selfHeight);
            ViewUtils.setSize(queryOneToOneIcon, selfWidth, selfHeight);
            queryTeacherIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchListActivity.start(HomePageNewFragment.this, new SearchFilter.Builder().teacher());
                }
            });
            queryOneToOneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchListActivity.start(HomePageNewFragment.this, new SearchFilter.Builder().oneToOne());
                }
            });

        }else{
            one.inflate();
            queryTeacherIcon = (ImageView) findView(R.id.ivQueryTeacher);
            nWidth = 348;
            nHeight = 366;
            int selfHeight1 = (selfWidth - ScreenUtils2.dp2px(getHostActivity(), nMargin)) * nHeight / nWidth;
            selfHeight1 = selfHeight1 + margin;
            ViewUtils.setSize(queryTeacherIcon, selfWidth, selfHeight1);

            queryTeacherIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchListActivity.start(HomePageNewFragment.this, new SearchFilter.Builder().teacher());

                }
            });
        }

        ivQueryCampus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchListActivity.start(HomePageNewFragment.this, new SearchFilter.Builder().campus());

            }
        });
        ivQueryCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchListActivity.start(HomePageNewFragment.this, new SearchFilter.Builder().course());

            }
        });
    }

    /**
     * Removes the previous carousel first, so repeated calls replace the content instead of
     * stacking it. A null response or an empty discount list hides the section.
     */
    public void showGroupBuy(DiscountHotRecommendGoodsResponse.ResultBean discount) {
        llGroupBuy.removeAllViews();
        if (discount == null || discount.discount_goods.isEmpty()) {
            llGroupBuy.setVisibility(View.GONE);
        } else {
            llGroupBuy.setVisibility(View.VISIBLE);
            discountView = LayoutInflater.from(getActivity()).inflate(R.layout.home_page_discount, null, false);
            discountLayout = discountView.findViewById(R.id.llGrabDiscount);
            discountPager = discountView.findViewById(R.id.vpGrabDiscount);
            discountPager.setPageMargin(40);
            // Setting the offscreen limit to the item count keeps every discount page alive while
            // paging.
            discountPager.setOffscreenPageLimit(discount.discount_goods.size());
            discountPager.setPageTransformer(true, new PageTransformer());
            discountPager.setAdapter(new DiscountPagerAdapter(discount.discount_goods, getActivity()));
            // With two or more items the pager starts on index 1, and the matching bg1 background
            // is set. A single item keeps index 0 and bg0.
            if (discount.discount_goods.size() > 1) {
                discountPager.setCurrentItem(1);
                discountLayout.setBackgroundResource(R.mipmap.grab_discount_bg1);
            } else {
                discountLayout.setBackgroundResource(R.mipmap.grab_discount_bg0);
            }
            discountView.findViewById(R.id.tvMoreLesson).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchFilter filter = new SearchFilter.Builder().course();
                    CourseFilterPopupWindow.CourseFilter courseFilter = new CourseFilterPopupWindow.CourseFilter();
                    courseFilter.panicBuy = "3";
                    SearchListActivity.startFromActivity(getActivity(), filter, courseFilter);
                }
            });
            discountPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The background resource is looked up by name from the page index: selecting
                    // page 2 requests "grab_discount_bg2".
                    discountLayout.setBackgroundResource(ViewUtils.getMipmapResId(getActivity(), "grab_discount_bg" + position));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            llGroupBuy.addView(discountView);
        }
    }

    /**
     * Needs laid-out views, because heights read as 0 before layout, so callers post it to the
     * decor view. scrollThreshold is the content height minus the screen height plus the top of
     * the visible frame. For example, content 3000, screen 1920 and top 72 give 1152.
     */
    public void updateToolbarMetrics() {
        toolbarHeight = toolbar.getHeight();
        int[] loc = new int[2];
        toolbar.getLocationInWindow(loc);
        scrollContentHeight = scroller.getChildAt(0).getHeight();
        Rect rect = new Rect();
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int visibleHeight = ScreenUtils2.getScreenHeight(getActivity());
        int diff = scrollContentHeight - visibleHeight;
        scrollThreshold = diff + rect.top;
    }

    private void setupScrollListener() {
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                updateToolbarMetrics();
            }
        });
        scroller.setOnScrollChangedListener(new CallbackableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrolled(int l, int t, int oldl, int oldt) {
                // The fade is applied only when the content scrolls meaningfully past the toolbar;
                // otherwise the toolbar keeps its current colour.
                if (scrollThreshold > toolbarHeight) {
                    // Integer math runs left to right and the result is clamped to 0..255, so full
                    // opacity arrives near a quarter of the threshold. With threshold 1152, t=100
                    // gives 25500/1152=22, times 4 is 88. t=300 gives 66·4=264, which clamps to
                    // 255. A negative t clamps to 0.
                    int a = t * 255 / scrollThreshold * 4;
                    a = a > 255 ? 255 : a;
                    a = a < 0 ? 0 : a;
                    // Each school value has its own toolbar colour. The status-bar placeholder
                    // uses the same colour when StatusBarUtils.isColorSupported is true, otherwise
                    // black, with the same alpha either way.
                    switch (AppConfig.school) {
                        case Mec:
                            toolbar.setBackgroundColor(Color.argb(a, 244, 129, 32));
                            if (StatusBarUtils.isColorSupported) {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(a, 244, 129, 32));
                            } else {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(a, 0, 0, 0));
                            }
                            break;
                        case YiXueTang:
                            toolbar.setBackgroundColor(Color.argb(a, 52, 165, 53));
                            if (StatusBarUtils.isColorSupported) {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(a, 52, 165, 53));
                            } else {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(a, 0, 0, 0));
                            }
                            break;
                        default:
                            toolbar.setBackgroundColor(Color.argb(a, 202, 39, 41));
                            if (StatusBarUtils.isColorSupported) {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(a, 202, 39, 41));
                            } else {
                                statusBarPlaceHolder.setBackgroundColor(Color.argb(a, 0, 0, 0));
                            }
                            break;
                    }
                    // Because a is an int, the search switches to its selected look from a = 128
                    // upward.
                    if (a > 127.5) {
                        setSearchSelected();
                    } else {
                        clearSearchSelected();
                    }
                }

            }
        });
    }

    /**
     * All three search views change selection state together, so their selector drawables stay in
     * step.
     */
    private void setSearchSelected() {
        search.setSelected(true);
        searchIcon.setSelected(true);
        searchContainer.setSelected(true);
    }

    private void clearSearchSelected() {
        search.setSelected(false);
        searchIcon.setSelected(false);
        searchContainer.setSelected(false);
    }

    /**
     * Reads SwipeToLoadLayout's header and, when it is a RefreshHeaderView, hides the toolbar
     * during a pull. If the field is missing or unreadable, the exception is swallowed and the
     * refresh works without this toolbar handling.
     */
    private void setupRefreshTrigger() {
        try {
            // The header view is private in SwipeToLoadLayout, so it is read via reflection
            final Field f = swipeToLoadLayout.getClass().getDeclaredField("mHeaderView");
            if (!f.isAccessible()) {
                f.setAccessible(true);
            }
            View header = (View) f.get(swipeToLoadLayout);
            if (header instanceof RefreshHeaderView) {
                ((RefreshHeaderView) header).setTriggerDelegate(new SwipeTrigger() {
                    // A pull starting hides the toolbar. After a release, onReset shows it again
                    // only once complete has set the flag back to true.
                    @Override
                    public void onPrepare() {
                        isRefreshPrepared = true;
                        toolbar.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onSwipe(int i, boolean b) {

                    }

                    @Override
                    public void onRelease() {
                        isRefreshPrepared = false;
                    }

                    @Override
                    public void complete() {
                        isRefreshPrepared = true;
                    }

                    @Override
                    public void onReset() {
                        if (isRefreshPrepared) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null response is ignored.
     */
    private void showHotGoods(final DiscountHotRecommendGoodsResponse.ResultBean hots) {
        if (hots != null) {
            // The header and adapter are created only once per view. Adding the header again on each call
            // would stack duplicate headers.
            if (coursesAdapter == null) {
                View headView = View.inflate(getHostActivity(), R.layout.recommended_courses_head, null);
                coursesAdapter = new RecommendedCoursesAdapter(getHostActivity());
                featuredGoods.addHeaderView(headView);
                featuredGoods.setAdapter(coursesAdapter);
            }
            // The list is hidden when there are no hot goods, and the adapter still receives the
            // empty list.
            ViewUtils.setVisibleOrGone(featuredGoods, !hots.hot_goods.isEmpty());
            coursesAdapter.setHotGoods(hots.hot_goods);
            featuredGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header row, so item positions shift by one: tapping
                    // position 3 opens hot_goods.get(2).
                    if (position != 0) CourseDetailsActivity.start(getActivity(), hots.hot_goods.get(position - 1).id);
                }
            });

            // New rows change the scroll content height, so the fade threshold is measured again
            // after the next layout.
            getActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    updateToolbarMetrics();
                }
            });
        }
    }

    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> notice) {

    }

    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> nowLesson) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse teacherInfos) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 2 updates the city label and makes the presenter refresh
        // for the new city.
        if (requestCode == 1 && resultCode == 2) {
            city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            ((HomePagePresenter2) presenter).refreshOnCityChange(true, false);
        }
    }

    @Override
    public void showLoading() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FeaturedGoodsAdapter.clearCache();
        // A new view gets a new list without the header, so clearing the adapter makes the next
        // showHotGoods add the header and adapter again.
        coursesAdapter = null;
    }

    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int width, int height) {
        // Only the banner list is replaced; its size stays at the ratio set in onViewCreated.
        convenientBanner.setBanners(banners);
    }

    @Override
    public void setSections(boolean hasDiscount, boolean hasMessages, boolean hasLesson) {

    }

    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {

    }
    @Override
    public void onResume() {
        super.onResume();
        // The banner auto-scrolls only between onResume and onStop.
        convenientBanner.startTurning();
    }

    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.stopTurning();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before the view exists. In that case nothing else happens, and
        // hasBeenVisible is not set.
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            // When the tab is not shown, its view is set to GONE rather than left laid out.
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                if (hasBeenVisible) {
                    ((HomePagePresenter2) presenter).reload();
                } else {
                    hasBeenVisible = true;
                }
            }
        }
    }
}
