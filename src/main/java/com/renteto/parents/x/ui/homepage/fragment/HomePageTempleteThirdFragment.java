/*
 * Runs a home page that shows a banner carousel, up to three shortcut images with a grid of
 * further features, flipping article titles, a slogan image, an unread-message badge and a list
 * that switches between teachers and campuses. A HomePagePresenter2 from buildPresenter fetches
 * data and calls the show methods back to fill those views, while taps, EventBus events and
 * pull-to-refresh ask it to reload. onViewCreated sets the order: initViews must set screenWidth
 * and the header views before setBannerSize and bindEvents use them. currentTab, 0 for teachers
 * and 1 for campuses, decides which list loads and which search the header link opens.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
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
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.app.ui.MainActivity;
import com.renteto.parents.x.ui.click.OnIndexSelectedListener;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusDetailWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchWebViewActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.activity.MessageWebActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherDetailWebActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherSearchWebActivity;
import com.renteto.parents.x.ui.homepage.activity.WebClientActivity;
import com.renteto.parents.x.ui.homepage.adapter.FeaturedGoodsAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HomeFunctionAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HotCampusAdapter;
import com.renteto.parents.x.ui.homepage.adapter.HotTeacherAdapter;
import com.renteto.parents.x.ui.homepage.entity.FeatureNavigator;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.HomePagePresenter2;
import com.renteto.parents.x.ui.homepage.view.HomeOverviewView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CollectionUtils;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.widget.GradationScrollView;
import com.renteto.parents.x.widget.adapter.HeaderRecyclerAdapter;
import com.renteto.parents.x.widget.banner.Banner;
import com.renteto.parents.x.widget.banner.listener.BannerClickListener;
import com.renteto.parents.x.widget.banner.holder.BannerHolderCreator;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 首页
 */
public class HomePageTempleteThirdFragment extends BaseMvpFragment implements HomeOverviewView, BannerClickListener {
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.search)
    EditText search;
    @Bind(R.id.homeMessage)
    FrameLayout homeMessage;
    @Bind(R.id.homeMessageNum)
    TextView homeMessageNum;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.searchIcon)
    ImageView searchIcon;
    @Bind(R.id.searchContainer)
    LinearLayout searchContainer;
    @Bind(R.id.titlebarNormal)
    RelativeLayout titlebarNormal;
    @Bind(R.id.convenientBanner)
    Banner convenientBanner;
    /**
     * Two button pairs mirror one tab choice: selectTeacher/selectCampus and their Hiden copies.
     * switchTab keeps the selected state of both pairs equal.
     */
    @Bind(R.id.selectTeacher)
    Button selectTeacher;
    @Bind(R.id.selectCampus)
    Button selectCampus;
    @Bind(R.id.selectTeacherHiden)
    Button selectTeacherHiden;
    @Bind(R.id.selectCampusHiden)
    Button selectCampusHiden;
    @Bind(R.id.courseActionLayout)
    LinearLayout courseActionLayout;
    @Bind(R.id.swipe_target)
    GradationScrollView swipe_target;
    @Bind(R.id.courseClassify)
    ImageView courseClassify;
    @Bind(R.id.otoCourse)
    ImageView otoCourse;
    @Bind(R.id.rollingCourse)
    ImageView rollingCourse;
    @Bind(R.id.actionLayout)
    LinearLayout actionLayout;
    @Bind(R.id.actionLayoutOut)
    LinearLayout actionLayoutOut;
    @Bind(R.id.actionLayoutContainer)
    LinearLayout actionLayoutContainer;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.sloganView)
    ImageView sloganView;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.marqueeLayout)
    LinearLayout marqueeLayout;

    /**
     * allCourseText and tabTitleText live in headView, not in the fragment layout, so they are
     * only set once initViews has inflated the header.
     */
    private TextView allCourseText;
    private TextView tabTitleText;
    /**
     * Both arrays are indexed by tab number, 0 for teacher and 1 for campus, so currentTab and
     * selectedTab must stay within 0..1.
     */
    private Button[] tabButtons;
    private Button[] hiddenTabButtons;
    /**
     * currentTab is the tab being shown; selectedTab is the one just tapped, and it is compared
     * against currentTab before switchTab runs.
     */
    private int currentTab;
    private int selectedTab;
    /**
     * Each list is filled from the last presenter response for its tab and cleared by
     * updateTabContent.
     */
    private List<HotCampusResponse.ResultBean.HotCampus> campusList;
    private List<ExcellentTeacherResponse.ResultBean.ExcellentTeacher> teacherList;
    private HotCampusAdapter campusAdapter;
    private HotTeacherAdapter teacherAdapter;
    /**
     * screenWidth is read once in initViews and scales both titleHeight and bannerHeight.
     */
    private int screenWidth;
    private int titleHeight;
    private int bannerHeight;

    /**
     * One header view, inflated in initViews, is set on both the teacher adapter and the campus
     * adapter, so the tab title and view-all link sit above whichever list is showing.
     */
    private View headView;
    private HomeFunctionAdapter functionAdapter;

    //分类功能
    private FunctionSetResponse.ResultBean.PageFunction classifyFunction;
    //一对一功能
    private FunctionSetResponse.ResultBean.PageFunction otoFunction;
    //滚动功能
    private FunctionSetResponse.ResultBean.PageFunction rollingFunction;

    private OnIndexSelectedListener mainActivity;

    /**
     * Order matters here. initViews must run first because setBannerSize reads screenWidth and
     * bindEvents sets a listener on allCourseText, and both are set in initViews. The 750 by 410
     * size applies until showBanners passes the server's size. The refresh call uses the same
     * three flags as every other refresh in this class.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 初始化view
        initViews();
        // 设置bannerSize
        setBannerSize(750, 410);
        // 绑定事件
        bindEvents();
        // 刷新数据
        ((HomePagePresenter2) presenter).refreshIfConfigured(false, true, true);
    }

    /**
     * Delegates to buildPresenter so a subclass can supply its own HomePagePresenter2; every cast
     * of presenter in this class relies on that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }
    /**
     * The host must be a MainActivity; attaching to any other context makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_homepage_third_templete;
    }

    protected HomePagePresenter2 buildPresenter() {
        return new HomePagePresenter2();
    }

    /**
     * Banners with an empty or null link do nothing when tapped; all others open in
     * WebClientActivity with the banner title.
     */
    @Override
    public void onBannerClick(HomePageImgResponse.ResultBean.BannerBean banner) {
        if (!TextUtils.isEmpty(banner.link)) {
            WebClientActivity.startFromFragment(this, banner.title, banner.link, false);
        }
    }

    /**
     * Hooks up every interactive part that onViewClick does not handle. Subscriptions tied to
     * views go to the fragment's addSubscription, while the two EventBus subscriptions go to the
     * presenter's. This needs initViews to have run first, since allCourseText is null before
     * that.
     */
    public void bindEvents() {
    // 定位城市按钮
    addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(city)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Request code 1 is the value onActivityResult checks for when the city
                        // page returns.
                        NavigatorProvider.INSTANCE.startForResult(HomePageTempleteThirdFragment.this, ChangeCityActivity.class, 1);
                    }
                }));

        // 收到事件后重新加载数据
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(EmptyState.class).subscribe(new Action1<EmptyState>() {
            // An EmptyState event reloads the page sections and then the list for the current tab,
            // the same pair of calls the pull-to-refresh listener makes.
            @Override
            public void call(EmptyState eventState) {
                ((HomePagePresenter2) presenter).refreshIfConfigured(false, true, true);
                refreshData();
            }
        }));

        // 未读消息监听
        ((HomePagePresenter2) presenter).addSubscription(EventBus.observe(CounterStats.class).subscribe(new Action1<CounterStats>() {
                    // CounterStats events only redraw the badge from the static
                    // CounterStats.total; the event's own fields are not read.
                    @Override
                    public void call(CounterStats stats) {
                        updateMessageBadge();
                    }
                })
        );
        // 消息列表按钮
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findView(R.id.homeMessage))
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Messages need a logged-in session; without one the tap opens the login
                        // page instead.
                        if (UserSession.isLoggedIn()) {
                            MessageWebActivity.start(getHostActivity());
                        } else {
                            LoginActivity.startFromActivity(getActivity(), null);
                        }
                    }
                }));

        // 滚动新闻按钮
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findView(R.id.marqueeLayout))
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        boolean isLoggedIn = UserSession.isLoggedIn();
                        // Logged-out users get empty token values, so the URL still carries all
                        // three query keys, for example token_key=&token_val=&merchant_id=
                        // followed by the merchant id.
                        String token_key = isLoggedIn ? ApiConfig2.Token2.getTokenKey() : "";
                        String token_val = isLoggedIn ? ApiConfig2.Token2.getTokenValue() : "";
                        String url = ApiConfig.WEB_BASE_URL + "view/Article/articleList.html?token_key=" + token_key + "&token_val=" + token_val + "&merchant_id=" + ApiConfig2.getMerchantId();
                        NewsListActivity.start(getHostActivity(), url);
                    }
                }));

        // 分类功能入口
        addSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent itemClickEvent) {
                        int position = itemClickEvent.position();
                        // The grid's adapter holds PageFunction items set in showPageFunctions, so
                        // the item at the tapped position is cast to that type and its module_num
                        // picks the destination.
                        FunctionSetResponse.ResultBean.PageFunction category =
                                (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        FeatureNavigator.navigate(getActivity(), category.module_num);
                    }
                }));

        // The view-all link follows currentTab: tab 0 opens teacher search and tab 1 opens campus
        // search; any other value does nothing.
        allCourseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (currentTab) {
                    case 0:
                        TeacherSearchWebActivity.start(getHostActivity(), new SearchFilter.Builder().teacher());
                        break;
                    case 1:
                        CampusSearchWebViewActivity.start(getHostActivity(), new SearchFilter.Builder().campus());
                        break;
                    default:
                        break;
                }
            }
        });

        // 刷新加载事件
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            // Pull-to-refresh reloads the page sections and the current tab's list. showLoading is
            // the only method here that turns the refreshing state off.
            @Override
            public void onRefresh() {
                ((HomePagePresenter2) presenter).refreshIfConfigured(false, true, true);
                refreshData();
            }
        });
    }

    /**
     * The badge follows CounterStats.total: null, zero or below hides it, 1 to 9 shows the number,
     * and above 9 shows 9+. For example, a total of 12 shows 9+ and a total of 4 shows 4.
     */
    public void updateMessageBadge() {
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
    /**
     * Deselects the old tab's button in both pairs and selects the new one in both, then records
     * the change and reloads the tab content. Callers must set selectedTab first. With equal
     * values the selection stays the same but the content still reloads, which is why callers
     * compare the two first.
     */
    public void switchTab() {
        tabButtons[currentTab].setSelected(false);
        hiddenTabButtons[currentTab].setSelected(false);
        tabButtons[selectedTab].setSelected(true);
        hiddenTabButtons[selectedTab].setSelected(true);
        currentTab = selectedTab;
        updateTabContent();
    }
    /**
     * The size is applied before update so the carousel is resized before the new images fill it;
     * a zero width or height keeps the previous size.
     */
    @Override
    public void showBanners(List<HomePageImgResponse.ResultBean.BannerBean> banners, int imgWidth, int imgHeight) {
        setBannerSize(imgWidth, imgHeight);
        convenientBanner.update(banners);
    }
    /**
     * Reached through the binder's click listeners. The three shortcut cases read functions saved
     * by showPageFunctions, which shows each shortcut only when it assigns that view's function.
     * Both buttons of a pair set the same selectedTab, and switchTab runs only on a real change,
     * so tapping the tab already shown does nothing.
     */
    @OnClick({R.id.courseClassify, R.id.otoCourse, R.id.rollingCourse, R.id.search, R.id.selectTeacher, R.id.selectCampus, R.id.selectTeacherHiden, R.id.selectCampusHiden})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.courseClassify:
                FeatureNavigator.navigate(getActivity(), classifyFunction.module_num);
                break;
            case R.id.otoCourse:
                FeatureNavigator.navigate(getActivity(), otoFunction.module_num);
                break;
            case R.id.rollingCourse:
                FeatureNavigator.navigate(getActivity(), rollingFunction.module_num);
                break;
            case R.id.search:
                SearchActivity.launchFromFragment(HomePageTempleteThirdFragment.this, new SearchFilter.Builder().course());
                break;
            case R.id.selectTeacherHiden:
            case R.id.selectTeacher:
                selectedTab = 0;
                if (currentTab != selectedTab) {
                    switchTab();
                }
                break;
            case R.id.selectCampusHiden:
            case R.id.selectCampus:
                selectedTab = 1;
                if (currentTab != selectedTab) {
                    switchTab();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Runs once per view creation, before bindEvents. It sets the list to a vertical layout with
     * nested scrolling off, restores the last city name, measures the screen, builds the shared
     * header and starts on tab 0 with a teacher load. On a 1080 px wide screen, titleHeight is
     * 1080 * 28 / 75 = 403 after integer division.
     */
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
        screenWidth = ScreenUtils2.getScreenWidth((Context) getHostActivity());
        titleHeight = screenWidth * 28 / 75;
        // Inflated with recyclerView as parent only to get layout params; attachToRoot is false so
        // the adapters can add it as their header.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.hotgoods_courses_head_templete_third, recyclerView, false);
        allCourseText = headView.findViewById(R.id.allCourse);
        tabTitleText = headView.findViewById(R.id.tvTab);
        tabButtons = new Button[]{selectTeacher, selectCampus};
        hiddenTabButtons = new Button[]{selectTeacherHiden, selectCampusHiden};
        currentTab = 0;
        tabButtons[currentTab].setSelected(true);
        hiddenTabButtons[currentTab].setSelected(true);
        ((HomePagePresenter2) presenter).loadExcellentTeachers();
        // The banner starts with the configured default images and sends taps to onBannerClick on
        // this fragment.
        convenientBanner.setDefaultImages(HomeLayoutConfig.getBannerDefaults()).setHolderCreator(new BannerHolderCreator())
                .setOnBannerClickListener(this).start();
    }
    /**
     * Only showSearch is used here; the banner and instant-search flags have no effect in this
     * layout.
     */
    @Override
    public void setSections(boolean showBanners, boolean showSearch, boolean showInstantSearch) {
        ViewUtils.setVisibleOrGone(searchContainer, showSearch);
    }
    /**
     * With more than three functions, the first three fill the shortcut images and the rest go to
     * the grid; five functions give shortcuts 0 to 2 and a grid of items 3 and 4. With three or
     * fewer, the switch falls through from the size down: 3 fills all three shortcuts, 2 fills
     * otoCourse and courseClassify, 1 fills only courseClassify, and the grid is empty. All three
     * start hidden, so shortcuts left over from an earlier, larger list disappear.
     */
    @Override
    public void showPageFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        List<FunctionSetResponse.ResultBean.PageFunction> featureFunctions = new ArrayList<>();
        courseClassify.setVisibility(View.GONE);
        otoCourse.setVisibility(View.GONE);
        rollingCourse.setVisibility(View.GONE);
        if (!functions.isEmpty() && functions.size() > 3) {
            classifyFunction = functions.get(0);
            otoFunction = functions.get(1);
            rollingFunction = functions.get(2);
            courseClassify.setVisibility(View.VISIBLE);
            otoCourse.setVisibility(View.VISIBLE);
            rollingCourse.setVisibility(View.VISIBLE);
            ImageLoader.load(ParentApplication.getApplication(), classifyFunction.img_path, courseClassify);
            ImageLoader.load(ParentApplication.getApplication(), otoFunction.img_path, otoCourse);
            ImageLoader.load(ParentApplication.getApplication(), rollingFunction.img_path, rollingCourse);
            featureFunctions = functions.subList(3, functions.size());
        } else {
            switch (functions.size()) {
                case 3:
                    rollingFunction = functions.get(2);
                    rollingCourse.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getApplication(), rollingFunction.img_path, rollingCourse);
                case 2:
                    otoFunction = functions.get(1);
                    otoCourse.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getApplication(), otoFunction.img_path, otoCourse);
                case 1:
                    classifyFunction = functions.get(0);
                    courseClassify.setVisibility(View.VISIBLE);
                    ImageLoader.load(ParentApplication.getApplication(), classifyFunction.img_path, courseClassify);
                    break;
                default:
                    break;
            }
        }
        // The adapter is created once and kept across calls; setFunctions then loads the current
        // list in both cases.
        if (functionAdapter == null) {
            functionAdapter = new HomeFunctionAdapter(featureFunctions);
            featuredCategories.setAdapter(functionAdapter);
        }
        functionAdapter.setFunctions(featureFunctions);
    }
    /**
     * The height keeps the image aspect ratio at full screen width: 1080 * 410 / 750 = 590 after
     * integer division. Sizes of zero or below are skipped, which also avoids dividing by zero.
     */
    private void setBannerSize(int imgWidth, int imgHeight) {
        if (imgHeight > 0 && imgWidth > 0) {
            bannerHeight = screenWidth * imgHeight / imgWidth;
            ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
            params.width = screenWidth;
            params.height = bannerHeight;
            convenientBanner.setLayoutParams(params);
        }
    }
    @Override
    public void showMessages(List<HomeMessageResponse.ResultBean> msgs) {

    }
    /**
     * Clearing both cached lists first means tab 0 asks the presenter for teachers and tab 1 for
     * campuses. The response then reaches showExcellentTeacher or showHotCampus, which swap the
     * adapter in. The header texts change right away.
     */
    public void updateTabContent() {
        teacherList = null;
        campusList = null;
        switch (currentTab) {
            case 0:
                tabTitleText.setText("优秀老师");
                allCourseText.setText("查看全部老师");
                if (teacherList != null) {
                    recyclerView.setAdapter(teacherAdapter);
                    teacherAdapter.setItems(teacherList);
                } else {
                    ((HomePagePresenter2) presenter).loadExcellentTeachers();
                }
                break;
            case 1:
                tabTitleText.setText("热门校区");
                allCourseText.setText("查看全部校区");
                if (campusList != null) {
                    recyclerView.setAdapter(campusAdapter);
                    campusAdapter.setItems(campusList);
                } else {
                    ((HomePagePresenter2) presenter).loadHotCampuses();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Stores the list and, on first use, builds the teacher adapter with its click handling and
     * the shared header. It then shows that adapter in the list.
     */
    @Override
    public void showExcellentTeacher(ExcellentTeacherResponse response) {
        // A null response still sets an existing adapter and clears its items.
        if (response != null) {
            teacherList = response.result.data;
            if (teacherAdapter == null) {
                teacherAdapter = new HotTeacherAdapter();
                // A tapped teacher opens its detail page with a JSON string such as {"teacher_id":
                // 5}; a JSONException is only printed and the page is not opened.
                teacherAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        ExcellentTeacherResponse.ResultBean.ExcellentTeacher teacher = (ExcellentTeacherResponse.ResultBean.ExcellentTeacher) data;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("teacher_id", teacher.id);
                            TeacherDetailWebActivity.start(getHostActivity(), jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                teacherAdapter.setHeaderView(headView);
            }
            recyclerView.setAdapter(teacherAdapter);
            teacherAdapter.setItems(response.result.data);
        } else if (teacherAdapter != null) {
            recyclerView.setAdapter(teacherAdapter);
            teacherAdapter.setItems(null);
        }
    }

    /**
     * Works like showExcellentTeacher but for campuses: first use creates the adapter with the
     * shared header, a null response only clears an existing adapter's items, and a tap opens the
     * campus detail with a JSON string such as {"campus_id": 7}.
     */
    @Override
    public void showHotCampus(HotCampusResponse response) {
        if (response != null) {
            campusList = response.result.data;
            if (campusAdapter == null) {
                campusAdapter = new HotCampusAdapter();
                campusAdapter.setOnItemClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object data) {
                        HotCampusResponse.ResultBean.HotCampus campus = (HotCampusResponse.ResultBean.HotCampus) data;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("campus_id", campus.campus_id);
                            CampusDetailWebViewActivity.startWithActivity(getHostActivity(), jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                campusAdapter.setHeaderView(headView);
            }
            recyclerView.setAdapter(campusAdapter);
            campusAdapter.setItems(response.result.data);
        } else if (campusAdapter != null) {
            recyclerView.setAdapter(campusAdapter);
            campusAdapter.setItems(null);
        }
    }
    @Override
    public void showDiscount(DiscountHotRecommendGoodsResponse.ResultBean discountGoodses) {
    }
    @Override
    public void showLessons(List<StudentLessonResponse.ResultBean> lessons) {

    }
    /**
     * The slogan view is hidden first and shown only for a non-empty list. Every entry is loaded
     * into the same ImageView in order, with default_slogan as the error image.
     */
    @Override
    public void showHotWords(List<String> hotWords) {
        sloganView.setVisibility(View.GONE);
        if (hotWords != null && !hotWords.isEmpty()) {
            sloganView.setVisibility(View.VISIBLE);
            for (String slogan : hotWords) {
                ImageLoader.load(ParentApplication.getApplication(), slogan, sloganView, new RequestOptions().error(R.mipmap.default_slogan));
            }
        }
    }
    /**
     * Rebuilds the flipper from scratch on each call, with one tip row per article name or a
     * single placeholder row when the list has no items, so the flipper never ends up empty.
     */
    @Override
    public void showArticles(List<ArticleInfoResponse.ArticleInfo> listArticle) {
        viewFlipper.removeAllViews();
        boolean isArticle = CollectionUtils.sizeOf(listArticle) > 0;
        if (isArticle) {
            for (ArticleInfoResponse.ArticleInfo info : listArticle) {
                View inflate = View.inflate(getHostActivity(), R.layout.view_kaoqin_tips, null);
                TextView tvInfos = inflate.findViewById(R.id.tvInfos);
                tvInfos.setText(info.name);
                viewFlipper.addView(inflate);
            }
        } else {
            View inflate = View.inflate(getHostActivity(), R.layout.view_kaoqin_tips, null);
            TextView tvInfos = inflate.findViewById(R.id.tvInfos);
            tvInfos.setText("暂时还无资讯信息哟~");
            viewFlipper.addView(inflate);
        }
    }

    /**
     * Request code 1 comes from the city button, and result code 2 is treated as a city change.
     * The new name is then read back from preferences and the current tab's list is fetched again.
     * Other results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 城市选择页返回
        if (requestCode == 1 && resultCode == 2) {
            city.setText(AppPreferences.getLastCityName(AppConstants.PlaceholderChoice.DEFAULT.getLabel()));
            updateTabContent();
        }
    }
    /**
     * Loads only the list for the current tab; the other tab's list is fetched when the user
     * switches to it.
     */
    public void refreshData() {
        switch (currentTab) {
            case 0:
                ((HomePagePresenter2) presenter).loadExcellentTeachers();
                break;
            case 1:
                ((HomePagePresenter2) presenter).loadHotCampuses();
                break;
            default:
                break;
        }
    }
    /**
     * Turns the swipe layout's refreshing state off as soon as loading starts; hideLoading does
     * nothing.
     */
    @Override
    public void showLoading() {
        swipeToLoadLayout.setRefreshing(false);
    }
    @Override
    public void hideLoading() {
    }
    /**
     * Clears the static FeaturedGoodsAdapter cache when this view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        FeaturedGoodsAdapter.clearCache();
    }
    /**
     * Resume and stop both call updateAutoPlay, so the banner's autoplay is updated each time the
     * page comes back or leaves the screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        convenientBanner.updateAutoPlay();
    }
    @Override
    public void onStop() {
        super.onStop();
        convenientBanner.updateAutoPlay();
    }
    /**
     * getView is null before the view exists, hence the check. The root view is set to GONE when
     * hidden from the user and back to VISIBLE when shown again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }
}
