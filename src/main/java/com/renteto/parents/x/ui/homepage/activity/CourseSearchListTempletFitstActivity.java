/*
 * Shows a course list that can be narrowed with filter bars for location, category, teacher and
 * grade, a date/course filter popup, and a search field. The starting SearchFilter comes from the
 * launching intent. Clicks open popups or hand requests to CourseSearchListPresenter, whose
 * results come back through the HomeDataView callbacks (showGoods, showRegion, showCategories,
 * showTeachers, showGrades and others). Each popup is built the first time its data arrives and is
 * reused after that. Popup selections write into the shared searchFilter and then call
 * reloadCourses. highlightFilter marks the open filter label and is called again from each popup's
 * dismiss listener. The covering overlay is shown with a popup and hidden when it is dismissed.
 * initViews must have read searchFilter before any handler runs.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.recycler.SimpleRecyclerAdapter;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.IntentBuilder;
import com.renteto.parents.common.util.NavigatorProvider;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.SearchCourseAdapter;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.SearchCourseVH;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.CourseSearchListPresenter;
import com.renteto.parents.x.ui.homepage.view.HomeDataView;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.CourseFilterVerticalPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.NearbyRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchCourseExtrasPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.SearchNianJiPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.TeacherListPopupWindow;
import com.renteto.parents.x.ui.timetable.activity.AddAuditionActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.ui.timetable.activity.SubOrderActivity;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.TimeUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.utils.sort.PinyinComparator;
import com.renteto.parents.x.utils.sort.PinyinHelper;
import com.renteto.parents.x.widget.FixedScrollView;
import com.renteto.parents.x.widget.SpacingItemDecoration;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

//首页 班课前搜索页面 带有筛选框
public class CourseSearchListTempletFitstActivity extends BaseMvpActivity implements SearchListActivity.CourseSearchFilterable, HomeDataView, SearchCourseExtrasPopupWindow.ExtrasListener {


    @Bind(R.id.recycleView)
    RecyclerView recycleView;
    @Bind(R.id.swipe_target)
    FixedScrollView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.ivRrecommend)
    ImageView ivRrecommend;
    @Bind(R.id.locationFilterHolder)
    LinearLayout locationFilterHolder;
    @Bind(R.id.locationFilter)
    TextView locationFilter;
    @Bind(R.id.covering)
    View covering;
    @Bind(R.id.filterDivider)
    View filterDivider;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;
    @Bind(R.id.sortFilterHolder)
    LinearLayout sortFilterHolder;
    @Bind(R.id.sortFilter)
    TextView sortFilter;
    @Bind(R.id.categoryFilter)
    TextView categoryFilter;
    @Bind(R.id.tvClassDate)
    TextView tvClassDate;
    @Bind(R.id.filterGoodType)
    XCDropDownListView filterGoodType;
    @Bind(R.id.categoryFilterHolder)
    LinearLayout categoryFilterHolder;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.nianJiFilterHolder)
    LinearLayout nianJiFilterHolder;
    @Bind(R.id.nianjiFilter)
    TextView nianjiFilter;
    @Bind(R.id.coveringVercital)
    View coveringVercital;

    /**
     * Built on the first showGoods call, so applyFilter and applyCourseFilter check it for null
     * before clearing items.
     */
    private SearchCourseAdapter courseListAdapter;
    /**
     * The filter that every popup selection mutates and that reloadCourses sends to the presenter;
     * onActivityResult can replace it as a whole.
     */
    private SearchFilter searchFilter;
    /**
     * Link of the first banner from showBanners; while it is null or empty, banner clicks do
     * nothing.
     */
    private String bannerLink;

    /**
     * The popups are created lazily by the matching show* callbacks and then reused.
     */
    private TeacherListPopupWindow teacherPopup;
    SearchNianJiPopupWindow gradePopup = null;
    private CategoryPopupWindow2 categoryPopup;
    private NearbyRegionPopupWindow regionPopup;
    private TimePickerView timePickerView;
    private CourseFilterVerticalPopupWindow courseFilterPopup;

    /**
     * Whether dismissing the date picker should clear the date and reopen the filter popup.
     */
    private boolean dateDismissHandled = true;
    /**
     * When non-null, the next updateFilter applies it together with the new SearchFilter, once,
     * and then clears it.
     */
    private CourseFilterPopupWindow.CourseFilter courseFilter;
    /**
     * Swallows exactly one text-change event from the search field: the first one delivered after
     * subscribing.
     */
    private boolean skipNextSearchChange = true;
    /**
     * Holds the course total from showCount; getCourseSortMode returns it.
     */
    private int courseCount = 0;
    private boolean hasNoMoreData = false;
    /**
     * Region data keyed by searchFilter.getSearchType(), so each search type asks the presenter
     * for regions only until one non-null result has been stored.
     */
    private Map<Integer, SearchRegionResponse.Result> regionResultCache = new HashMap<>();

    /**
     * The filter label currently shown as selected (disabled), or null when no filter is
     * highlighted.
     */
    private View selectedFilterView = null;
    /**
     * Becomes true once showCategories receives a non-null list; from then on, category clicks
     * reuse the popup instead of asking the presenter.
     */
    private boolean hasCategories = false;


    /**
     * Only searchFilter is put into the intent, under the "SEARCH_FILTER" key that initViews reads
     * back.
     */
    public static void launch(Activity activity, SearchFilter searchFilter, CourseFilterPopupWindow.CourseFilter courseFilter) {
        IntentBuilder builder = new IntentBuilder().putExtra("SEARCH_FILTER", searchFilter);
        Intent intent = new Intent(activity, CourseSearchListTempletFitstActivity.class);
        builder.applyTo(intent);
        NavigatorProvider.navigator.startActivity(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_courselist;
    }

    /**
     * Goes through the protected createPresenter, which a subclass can override. Every presenter
     * cast in this class expects a CourseSearchListPresenter, so an override must return one.
     */
    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }


    protected CourseSearchListPresenter createPresenter() {
        return new CourseSearchListPresenter();
    }

    @Override
    protected void initViews() {
        // Sets the static mode shared with SearchListActivity to 0 while this screen is set up.
        SearchListActivity.currentMode = 0;
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());
        // Read before any listener runs; later handlers call searchFilter.getSearchType() and friends
        // without a null check, so the launching intent must carry "SEARCH_FILTER".
        searchFilter = getIntent().getParcelableExtra("SEARCH_FILTER");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setNestedScrollingEnabled(false);
        // Adds spacing of 20 between list items.
        recycleView.addItemDecoration(new SpacingItemDecoration(20));
        // refreshFilterViews runs last, after bindListeners has subscribed to the search field, so
        // the text it sets reaches the text-change handler.
        bindLocationFilter();
        loadRecommendImage();
        bindListeners();
        refreshFilterViews();
    }

    /**
     * 适配不一样的机型，图片的高度
     */
    public void loadRecommendImage() {
        ViewGroup.LayoutParams layoutParams = ivRrecommend.getLayoutParams();
        layoutParams.width = ScreenUtils2.getScreenWidth((Context) getActivity());
        // Keeps a 75:28 aspect ratio using integer division; for example, a screen 1080 wide gives
        // 1080 * 28 / 75 = 403.
        layoutParams.height = layoutParams.width * 28 / 75;
        ivRrecommend.setLayoutParams(layoutParams);
        // Shown only when HomeLayoutConfig reports template 001 active, otherwise removed from
        // layout.
        ViewUtils.setVisibleOrGone(ivRrecommend, HomeLayoutConfig.isTemplet001Active());
    }

    public void bindLocationFilter() {
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(locationFilterHolder)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Highlights the label before the popup opens; the region popup's dismiss
                        // listener calls highlightFilter with the same view, which toggles it back
                        // off.
                        highlightFilter(locationFilter);
                        showLocationFilter();

                    }
                }));

    }

    private void showLocationFilter() {
        // The cache is filled only inside showRegion, which also creates regionPopup, so a cache
        // hit means the popup already exists. On a miss, the presenter's answer arrives through
        // showRegion.
        if (regionResultCache.get(searchFilter.getSearchType()) != null) {
            showRegionPopup();
        } else {
            ((CourseSearchListPresenter) presenter).loadRegions(searchFilter);
        }
    }

    private void showRegionPopup() {
        regionPopup.setRegion(regionResultCache.get(searchFilter.getSearchType()));
        regionPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Three cases. If nothing is selected, the view is disabled and remembered. If the view is
     * already selected, it is re-enabled and the selection cleared. Otherwise the old view is
     * re-enabled and the new one disabled. Example: location is selected and category is clicked,
     * so location becomes enabled and category becomes the selection. Because each dismiss
     * listener calls this again with the same view, opening and then closing one popup ends with
     * no selection.
     */
    private void highlightFilter(View view) {
        if (selectedFilterView == null) {
            view.setEnabled(false);
            selectedFilterView = view;
        } else if (selectedFilterView == view) {
            selectedFilterView.setEnabled(true);
            selectedFilterView = null;
        } else {
            selectedFilterView.setEnabled(true);
            view.setEnabled(false);
            selectedFilterView = view;
        }
    }

    public void bindListeners() {
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // The empty/error page's retry shows the loading state before asking the presenter
                // to reload from scratch.
                showLoading();
                ((CourseSearchListPresenter) presenter).reload();
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                ((CourseSearchListPresenter) presenter).reload();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                ((CourseSearchListPresenter) presenter).loadMore();
            }
        });

        // Reaching the bottom of the list does not call the presenter directly; it sets
        // swipeToLoadLayout to loading-more.
        recycleView.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(getActivity()) {
            @Override
            public void onLoadMore() {
                //触底自动加载
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        //banner跳转
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(ivRrecommend)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Banner clicks are ignored until showBanners has supplied a non-empty
                        // link.
                        if (!TextUtils.isEmpty(bannerLink)) {
                            WebClientActivity.startFromActivity(getActivity(), "", bannerLink, false);
                        }
                    }
                }));

        //日期选择
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(tvClassDate)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The date/course filter popup opens only when the search type is 0; for
                        // other types the click does nothing.
                        if (searchFilter.getSearchType() == 0) {
                            showCourseFilterPopup();
                        }

                    }
                }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(searchButton)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Both search fields open SearchActivity with the current filter instead
                        // of being edited in place.
                        SearchActivity.launchWithHiddenView(CourseSearchListTempletFitstActivity.this, searchFilter, true);
                    }
                }));
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(search)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        SearchActivity.launchWithHiddenView(CourseSearchListTempletFitstActivity.this, searchFilter, true);
                    }
                }));

        addSubscription(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(search)
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
                        // The first event after subscribing is dropped without touching the
                        // filter; every later event is applied.
                        if (skipNextSearchChange) {
                            skipNextSearchChange = false;
                        } else {
                            // Non-empty text shows the editable search field; empty text swaps
                            // back to the searchButton field.
                            if (!TextUtils.isEmpty(event.text().toString())) {
                                searchButton.setVisibility(View.GONE);
                                search.setVisibility(View.VISIBLE);
                            } else {
                                searchButton.setVisibility(View.VISIBLE);
                                search.setVisibility(View.GONE);

                            }
                            // The typed text is stored as the sort key, and each change triggers a
                            // fresh course load.
                            searchFilter.setSortKey(event.text().toString());
                            reloadCourses();
                        }
                    }
                }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(categoryFilterHolder)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        highlightFilter(categoryFilter);
                        loadCategories();
                    }
                }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(sortFilterHolder)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        highlightFilter(sortFilter);
                        loadTeacherFilter();
                    }
                }));

        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(nianJiFilterHolder)
                .compose(CategoryUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        highlightFilter(nianjiFilter);
                        loadGrades();
                    }
                }));
    }

    private void loadGrades() {
        ((CourseSearchListPresenter) presenter).loadGrades();
    }

    /**
     * The popup is built once. Its dismiss listener here hides both overlays, and each showing
     * makes both overlays visible again.
     */
    private void showCourseFilterPopup() {
        if (courseFilterPopup == null) {
            courseFilterPopup = new CourseFilterVerticalPopupWindow(this);
            courseFilterPopup.setListener(courseFilterListener);
            courseFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    covering.setVisibility(View.GONE);
                    coveringVercital.setVisibility(View.GONE);
                }
            });
        }
        // sortFilter serves only as the window anchor here; the popup is placed at the right edge
        // of that window.
        courseFilterPopup.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
        covering.setVisibility(View.VISIBLE);
        coveringVercital.setVisibility(View.VISIBLE);
    }

    /**
     * Listener of the vertical course filter popup: submit applies the filter, reset clears the
     * chosen date, and the time action swaps the popup for a date picker.
     */
    private CourseFilterVerticalPopupWindow.FilterListener courseFilterListener = new CourseFilterVerticalPopupWindow.FilterListener() {

        @Override
        public void onFilterSubmitted(CourseFilterPopupWindow.CourseFilter filter) {
            applyCourseFilter(searchFilter, filter);

        }

        @Override
        public void onReset() {
            // The date is cleared only after the picker has been created; before that, no date can
            // have been chosen.
            if (timePickerView != null) {
                searchFilter.setTimeRange("");
                timePickerView.setTitle("选择上课日期");
            }

        }

        @Override
        public void onTimeSelect() {
            // Closes the filter popup first so that the picker is the only thing on screen; the
            // picker's listeners reopen the popup afterwards.
            courseFilterPopup.dismiss();
            if (timePickerView == null) {
                timePickerView = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
                timePickerView.setCyclic(false);
                timePickerView.setCancelable(true);
                timePickerView.setTitle("选择上课时间");
                timePickerView.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        // If the picker closes while the flag is true (no date just picked), the
                        // date is cleared and the filter popup reopens empty. The flag goes back
                        // to true after every dismiss, so each session starts in that state.
                        if (dateDismissHandled) {
                            timePickerView.setTitle("选择上课日期");
                            searchFilter.setTimeRange("");
                            courseFilterPopup.setTime("");
                            courseFilterPopup.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                            covering.setVisibility(View.VISIBLE);
                            coveringVercital.setVisibility(View.VISIBLE);
                        }
                        dateDismissHandled = true;
                    }
                });

                timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date) {
                        // Clearing the flag here keeps the dismiss listener from wiping the date
                        // that was just picked.
                        dateDismissHandled = false;
                        // The same yyyy-MM-dd string goes to the picker title, the popup's date
                        // field and the filter's time range.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        timePickerView.setTitle(formatter.format(date));
                        courseFilterPopup.setTime(formatter.format(date));
                        searchFilter.setTimeRange(formatter.format(date));
                        courseFilterPopup.showAtLocation(sortFilter, Gravity.RIGHT, 0, 0);
                        covering.setVisibility(View.VISIBLE);
                        coveringVercital.setVisibility(View.VISIBLE);
                    }
                });
            }

            //时间选择器 ，自定义时间
            timePickerView.setRange(TimeUtils.getCurrentYear() - 1, TimeUtils.getCurrentYear() + 1);
            // The picker opens on today's date each time, not on the last date chosen.
            timePickerView.setTime(new Date());
            timePickerView.show();
        }


    };

    /**
     * keyword holds what onCampusSelected stores (a campus id), and teacherFilter holds what
     * onRegionSelected stores (a district id).
     */
    private void loadTeacherFilter() {
        ((CourseSearchListPresenter) presenter).loadTeachers(searchFilter.getKeyword(), searchFilter.getTeacherFilter(), searchFilter.getCategoryId());
    }

    /**
     * The popup is built from the first grades list. Later calls only show it again and do not
     * pass it the new list.
     */
    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades) {
        if (gradePopup == null) {
            gradePopup = new SearchNianJiPopupWindow(getActivity(), grades);
            gradePopup.setOnGradeSelectedListener(new SearchNianJiPopupWindow.OnGradeSelectedListener() {
                @Override
                public void onGradeSelected(GetOtoBaseDataResponse.Result.Grade gradge) {
                    // Only the label is guarded; a null grade clears the tag below.
                    if (gradge != null) {
                        nianjiFilter.setText(gradge.grade_name);
                    }
                    // A null grade clears the tag, so the next load is not limited to a grade.
                    searchFilter.setTag(gradge == null ? null : gradge.id);
                    reloadCourses();
                }

            });
            gradePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing toggles the grade label's highlight off and hides the overlay.
                    highlightFilter(nianjiFilter);
                    covering.setVisibility(View.GONE);
                }
            });

        }
        gradePopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> data) {
        // Only the first banner is used. An empty list leaves the image and bannerLink as they
        // were.
        if (!data.isEmpty()) {
            // If the image fails to load, the campus banner default is shown.
            ImageLoader.load(ParentApplication.getApplication(), data.get(0).img, ivRrecommend, new com.bumptech.glide.request.RequestOptions().error(R.mipmap.campus_banner_default));
            bannerLink = data.get(0).link;
        }
    }

    @Override
    public void showTeachers(GoodsTeacherListResponse response) {
        // Teachers get their index letters and are sorted by PinyinComparator before they reach
        // the popup. The first call builds the popup; later calls replace its list.
        List<GoodsTeacherListResponse.ResultBean.DataBean> list = assignTeacherCharacters(response.result.data);
        Collections.sort(list, new PinyinComparator());    //排序
        if (teacherPopup == null) {
            teacherPopup = new TeacherListPopupWindow(this, list);
            teacherPopup.setOnTeacherSelectedListener(new TeacherListPopupWindow.OnTeacherSelectedListener() {
                @Override
                public void onTeacherSelected(String id, String name) {
                    sortFilter.setText(name);
                    searchFilter.setSubject(id);
                    reloadCourses();
                }

                @Override
                public void onAllTeachersSelected() {
                    sortFilter.setText("全部老师");
                    // An empty subject removes the teacher condition for "all teachers".
                    searchFilter.setSubject("");
                    reloadCourses();
                }
            });
            teacherPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(sortFilter);
                    covering.setVisibility(View.GONE);
                }
            });

        } else {
            teacherPopup.setTeachers(list);
        }
        teacherPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the given list in place and returns that same list. Each teacher gets the
     * upper-cased first letter of the pinyin of their name, or "#" when that letter is not A-Z.
     * For example, pinyin "zhang" gives "Z". Each teacher_name must give a non-empty pinyin
     * string, or substring(0, 1) throws.
     */
    private List<GoodsTeacherListResponse.ResultBean.DataBean> assignTeacherCharacters(List<GoodsTeacherListResponse.ResultBean.DataBean> list) {
        GoodsTeacherListResponse.ResultBean.DataBean character;
        PinyinHelper cl = PinyinHelper.getInstance();
        for (int i = 0; i < list.size(); i++) {
            character = new GoodsTeacherListResponse.ResultBean.DataBean();
            String pinyin = cl.getPinyin(list.get(i).teacher_name);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]"))       //正则表达式，判断首字母是否是英文字母
            {
                character.character = sortString.toUpperCase();
                list.get(i).character = character.character;
            } else {
                character.character = "#";
                list.get(i).character = "#";
            }
        }
        return list;
    }

    /**
     * The first click, or any click after a null category list, goes to the presenter, whose
     * answer arrives in showCategories.
     */
    private void loadCategories() {
        if (!hasCategories) {
            ((CourseSearchListPresenter) presenter).loadCategories();
        } else {
            showCategoryPopup();
        }

    }

    /**
     * Relies on categoryPopup existing; that holds whenever hasCategories is true, because
     * showCategories creates the popup on the same call that sets the flag.
     */
    private void showCategoryPopup() {
        categoryPopup.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3 with result code 4 is handled: the returned filter replaces the
        // current one, the labels are refreshed, and the courses reload.
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = data.getParcelableExtra("SEARCH_FILTER");
            refreshFilterViews();
            reloadCourses();
        }
    }

    /**
     * Resets every filter label to its default and then puts back the category name when one is
     * set. Unless skipNextSearchChange is still set, the setText below reaches the text-change
     * handler, which copies the text into the sort key and reloads.
     */
    private void refreshFilterViews() {
        locationFilter.setText(R.string.text_position);
        sortFilterHolder.setVisibility(View.VISIBLE);
        sortFilter.setText(R.string.text_all_teacher);
        searchButton.setHint(R.string.hint_search_course);
        categoryFilter.setText(R.string.text_categories);
        tvClassDate.setVisibility(View.VISIBLE);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }

        filterGoodType.setItemsText(searchFilter.getTypeName());
        search.setText(searchFilter.getSortKey());
    }

    @Override
    public void showRetry() {
        //停止刷新和加载动画
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Hides the list and shows the error state of the empty page.
     */
    @Override
    public void hideRetry() {
        emptyPage.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        emptyPage.showError();
    }

    @Override
    public void showEmpty() {
        emptyPage.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        emptyPage.showEmpty();
    }

    /**
     * Shows the text_no_more_courses message as a short Snackbar on the swipe layout.
     */
    @Override
    public void hideEmpty() {
        Snackbar.make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT).show();
    }


    /**
     * The first call builds the adapter from list whatever init says. Later calls replace the
     * items when init is true and append them otherwise, as a load-more page does.
     */
    @Override
    public void showGoods(List<GoodsResponse.Result.Goods> list, boolean init) {
        recycleView.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (courseListAdapter == null) {
            courseListAdapter = new SearchCourseAdapter(list, new SearchCourseAdapter.CourseStyle() {
            }, hasNoMoreData, new SearchCourseVH.GoodsClickListener() {
                @Override
                public void onTeacherClick(GoodsResponse.Result.Goods goods) {
                    TeacherDetailActivity.start(getActivity(), goods.teacher_id, goods.campus_id);
                }
            }, true);
            courseListAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods data, int position) {
                    // A null item is ignored rather than opening details.
                    if (data != null) {
                        CourseDetailsActivity.start(getActivity(), data.goods_id);
                    }
                }
            });
            recycleView.setAdapter(courseListAdapter);
        } else {
            if (init) {
                courseListAdapter.setItems(list);
            } else {
                courseListAdapter.addItems(list);
            }
        }

    }

    /**
     * The stored count is what getCourseSortMode returns.
     */
    @Override
    public void showCount(int count) {
        courseCount = count;
    }

    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {

        // A null list leaves hasCategories false, so the next category click asks the presenter
        // again.
        if (categories != null)
            hasCategories = true;

        // The first call creates the popup and shows it at once. Later calls only refresh its
        // data, keeping the current category selected.
        if (categoryPopup == null) {

            categoryPopup = new CategoryPopupWindow2(this, categories, new OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category category) {
                    Logger.instance.log("CourseSearchListTempletFitstActivity", category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    // A null category means "all categories" and clears the category condition.
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    // Dismissing runs the dismiss listener, which clears the highlight and hides
                    // the overlay before the reload starts.
                    categoryPopup.dismiss();
                    reloadCourses();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopup.setData(categories, searchFilter.getCategory());
        }
    }

    @Override
    public void showRegion(SearchRegionResponse.Result result) {
        // Only non-null results are cached, so a null result does not stop the next click from
        // asking again.
        if (result != null) {
            regionResultCache.put(searchFilter.getSearchType(), result);
        }
        if (regionPopup == null) {
            // The popup is created with the first result received. Later results reach it through
            // the cache in showRegionPopup.
            regionPopup = new NearbyRegionPopupWindow(this, result, new NearbyRegionPopupWindow.OnRegionSelectedListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region region) {
                    if (region != null) {
                        locationFilter.setText(region.district_name);
                    }
                    // The district id is stored in teacherFilter. Choosing a district loads its
                    // campuses instead of reloading courses; a null region clears the condition
                    // and reloads.
                    searchFilter.setTeacherFilter(region == null ? null : region.district_id);
                    if (region != null) {
                        ((CourseSearchListPresenter) presenter).loadCampuses("",AppPreferences.getLastCityId("100"),region.district_id,"","1");
                    } else {
                        reloadCourses();
                    }

                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance distance) {
                    locationFilter.setText(distance == null ? getString(R.string.text_whole_city) : distance.name);
                    // A null distance means the whole city and clears the campus filter.
                    searchFilter.setCampusFilter(distance == null ? null : distance.id);
                    reloadCourses();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance distance) {
                    // The campus id is stored as the keyword, which loadTeacherFilter later passes
                    // to the presenter.
                    searchFilter.setKeyword(distance.campus_id);
                    reloadCourses();
                }

            });
            regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    highlightFilter(locationFilter);
                    covering.setVisibility(View.GONE);
                }
            });
        }
        showRegionPopup();
    }


    @Override
    public void updateFilter(SearchFilter filter) {
        applyFilterWithPendingCourseFilter(filter);
    }

    /**
     * A pending courseFilter is applied once, together with the new filter, and then cleared, so
     * later updates take the plain applyFilter path. If this method creates the popup, its dismiss
     * listener hides only covering, not coveringVercital.
     */
    private void applyFilterWithPendingCourseFilter(SearchFilter filter) {
        if (courseFilter != null) {
            if (courseFilterPopup == null) {
                courseFilterPopup = new CourseFilterVerticalPopupWindow(this);
                courseFilterPopup.setListener(courseFilterListener);
                courseFilterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        covering.setVisibility(View.GONE);
                    }
                });
            }
            // Puts the pending filter into the popup, so that the popup shows the same conditions
            // that are applied below.
            courseFilterPopup.applyFilter(courseFilter);
            applyCourseFilter(filter, courseFilter);
            courseFilter = null;
        } else {
            applyFilter(filter);
        }

    }

    /**
     * regionPopup must already exist, which means showRegion has run at least once.
     */
    @Override
    public void updateRegion(SearchRegionResponse.Result result) {
        regionPopup.updateCampusData(result);
        regionPopup.updateDistricts(1);
    }


    @Override
    public int getCourseSortMode() {
        return courseCount;
    }

    @Override
    public void onAppoint(GoodsResponse.Result.Goods goods) { AddAuditionActivity.startFromActivity(this, goods.goods_id, goods.name); }

    /**
     * A logged-in user goes straight to ordering this one course, with "2" passed to
     * SubOrderActivity; anyone else is sent to login first.
     */
    @Override
    public void onJoin(GoodsResponse.Result.Goods goods) {
        if (UserSession.isLoggedIn()) {
            List<String> goods_ids = new ArrayList<>();
            goods_ids.add(goods.goods_id);
            SubOrderActivity.start(getActivity(), UserSession.getParentId(), goods_ids, "2");
        } else {
            LoginActivity.startFromActivity(this, null);
        }
    }


    /**
     * Clears the visible list before handing the filter to the presenter, so old results are not
     * shown while new ones load.
     */
    @Override
    public void applyFilter(SearchFilter filter) {
        if (courseListAdapter != null) {
            courseListAdapter.setItems((List<GoodsResponse.Result.Goods>) null);
        }
        //根据筛选条件
        ((CourseSearchListPresenter) presenter).setFilter(filter);
    }


    /**
     * Clears the list only when the presenter's applyFilters returns true.
     */
    @Override
    public void applyCourseFilter(SearchFilter filter, CourseFilterPopupWindow.CourseFilter courseFilter) {

        if (((CourseSearchListPresenter) presenter).applyFilters(filter, courseFilter)) {
            if (courseListAdapter != null) {
                courseListAdapter.setItems((List<GoodsResponse.Result.Goods>) null);
            }
        }

    }

    /**
     * Most popup selections and search-text changes end here, sending the current searchFilter to
     * the presenter.
     */
    private void reloadCourses() {
        ((CourseSearchListPresenter) presenter).onFilterSelected(searchFilter);
    }

}
