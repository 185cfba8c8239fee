/*
 * Runs a teacher search screen: a search box, location, category and extra-filter drop-downs, and
 * a list that refreshes on pull and loads more pages on scroll. It acts as the TeachersSearchView
 * for a TeacherListPresenter. User actions change the shared searchFilter and call presenter
 * methods, and results come back through the view methods, which fill the list, switch to the
 * empty or error page, or build and open popups. Each popup is created once and reused, and region
 * data is cached per search type. At most one filter label is marked selected at a time, and
 * covering is shown while a popup is open.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.ListBannerResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.HomeLayoutConfig;
import com.renteto.parents.x.ui.category.adapter.OnCategoryClickListener;
import com.renteto.parents.x.ui.category.popup.CategoryPopupWindow2;
import com.renteto.parents.x.ui.homepage.adapter.TeacherAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherListPresenter;
import com.renteto.parents.x.ui.homepage.view.TeachersSearchView;
import com.renteto.parents.x.ui.homepage.widget.NearbyRegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.RegionPopupWindow;
import com.renteto.parents.x.ui.homepage.widget.TeacherFilterPopupWindow;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.app.utils.SearchHintUtils;
import com.renteto.parents.app.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class TeacherSearchListFirstTempletActivity extends BaseMvpActivity implements SearchListActivity.TeacherSearchFilterable, TeachersSearchView {
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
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
    @Bind(R.id.otherFilter)
    TextView otherFilter;
    @Bind(R.id.searchButton)
    EditText searchButton;
    @Bind(R.id.search)
    XEditText search;

    @Bind(R.id.otherFilterHolder)
    LinearLayout otherFilterHolder;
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

    private boolean showSummary;
    private TeacherAdapter adapter;
    private CategoryPopupWindow2 categoryPopup;
    /**
     * Becomes true only when a non-null category list arrives. Until then, each category tap asks
     * the presenter to load categories instead of opening the popup.
     */
    private boolean categoriesLoaded = false;
    private SearchFilter searchFilter;
    /**
     * The first text-change event flips this to false, and nothing sets it back, so exactly one
     * event is ignored.
     */
    private boolean ignoreSearchChange = true;
    private String bannerLink;
    /**
     * Holds the filter label currently shown as selected, which is the disabled one, or null when
     * none is selected. Only toggleFilterView changes it.
     */
    private View selectedFilterView = null;
    private RegionPopupWindow regionPopup;
    private TeacherFilterPopupWindow filterPopup;
    private NearbyRegionPopupWindow distancePopup;
    /**
     * Maps searchFilter.getSearchType() to its region result. An entry exists only after
     * updateRegion has run, which also guarantees that regionPopup has been created.
     */
    private Map<Integer, SearchRegionResponse.Result> regionCache = new HashMap<>();
    /**
     * Filled by refreshRegion in the same way as regionCache, and read only by showDistancePopup.
     */
    private Map<Integer, SearchRegionResponse.Result> distanceCache = new HashMap<>();
    /**
     * Stores the last value passed to showCount, which getTeacherFilterType returns. It is 0 until
     * showCount is called.
     */
    private int currentIndex = 0;

    /**
     * Delegates to newPresenter, which is protected and can be overridden. Every cast of presenter
     * in this class assumes the result is a TeacherListPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacherlist;
    }

    /**
     * bindListeners runs before updateFilterViews. As a result, the search.setText call inside
     * updateFilterViews arrives as a text-change event after the skipped first one, so it stores
     * the sort key and triggers a teacher request.
     */
    @Override
    protected void initViews() {
        SearchListActivity.currentMode = 1;
        search.setHint(SearchHintUtils.getSearchHintRes());
        searchButton.setHint(SearchHintUtils.getSearchHintRes());
        // The filter comes only from the starting Intent, and updateFilterViews dereferences it
        // right away. The SEARCH_FILTER extra must therefore be present.
        searchFilter = (SearchFilter) getIntent().getParcelableExtra("SEARCH_FILTER");
        ViewUtils.setVisibleOrGone(ivRrecommend, HomeLayoutConfig.isTemplet001Shown());

        bindListeners();

        updateFilterViews();
    }

    /**
     * Enabled means not selected. Example: with nothing selected, tapping location disables it.
     * Tapping category then re-enables location and disables category. Tapping category again
     * re-enables it and leaves nothing selected. Each popup's dismiss listener also calls this, so
     * a label stays selected only while its popup is open.
     */
    private void toggleFilterView(View view) {
        if (selectedFilterView == null) {
            view.setEnabled(false);
            selectedFilterView = view;
        } else {
            if (selectedFilterView == view) {
                selectedFilterView.setEnabled(true);
                selectedFilterView = null;
            } else {
                selectedFilterView.setEnabled(true);
                view.setEnabled(false);
                selectedFilterView = view;
            }
        }
    }

    public void bindListeners() {
        // the first change event is the initial text, so it is skipped
        addSubscription(RxTextView.textChangeEvents(search).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent textChange) {
                if (ignoreSearchChange) {
                    ignoreSearchChange = false;
                } else {

                    // Empty text swaps back to the read-only searchButton. Non-empty text keeps
                    // the editable search view visible.
                    if (TextUtils.isEmpty(textChange.text().toString())) {
                        searchButton.setVisibility(View.VISIBLE);
                        search.setVisibility(View.GONE);
                    } else {
                        searchButton.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                    }
                    // Every accepted change, including clearing the box, is stored through
                    // setSortKey and reloads the list at once. There is no debounce on typing.
                    searchFilter.setSortKey(textChange.text().toString());
                    requestTeachers();
                }
            }
        }));

        // Tapping searchButton or search opens SearchActivity with the current filter. The
        // CategoryUtils throttle limits repeated taps.
        addSubscription(RxView.clicks(searchButton).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void none) {
                SearchActivity.launchWithHiddenView(TeacherSearchListFirstTempletActivity.this, searchFilter, true);
            }
        }));

        //搜索框
        addSubscription(RxView.clicks(search).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void none) {
                SearchActivity.launchWithHiddenView(TeacherSearchListFirstTempletActivity.this, searchFilter, true);
            }
        }));

        //推荐
        addSubscription(RxView.clicks(ivRrecommend).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void none) {
                // Does nothing until showBanners has stored a link.
                if (!TextUtils.isEmpty(bannerLink)) {
                    WebClientActivity.startFromActivity(getActivityContext(), "", bannerLink, false);
                }
            }
        }));

        // The label is toggled before the popup opens. The popup's dismiss listener toggles it
        // back.
        addSubscription(RxView.clicks(otherFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void none) {
                toggleFilterView(otherFilter);

                showOtherFilterPopup();
            }
        }));

        //城市
        addSubscription(RxView.clicks(locationFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void none) {
                toggleFilterView(locationFilter);
                showLocationPopup();
            }
        }));

        //分类
        addSubscription(RxView.clicks(categoryFilterHolder).compose(CategoryUtils.<Void>throttleTransformer()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void none) {
                // The label is toggled even when categories are not loaded yet. In that case the
                // popup opens later, from showCategories.
                toggleFilterView(categoryFilter);
                onCategoryFilterClick();
            }
        }));

        // Uses the clicked position directly as the adapter index, so this relies on the list
        // having no header rows. The teacher's id is passed to TeacherDetailActivity.
        addSubscription(RxAdapterView.itemClickEvents(swipeTarget).compose(CategoryUtils.<AdapterViewItemClickEvent>throttleTransformer()).subscribe(new Action1<AdapterViewItemClickEvent>() {
            @Override
            public void call(AdapterViewItemClickEvent event) {
                TeacherDetailActivity.start(getActivityContext(),
                        ((TeachersResponse.Result.Teacher) adapter.getItem(event.position())).id,
                        ((TeachersResponse.Result.Teacher) adapter.getItem(event.position())).id);
            }
        }));

        // Only switches the layout into its loading-more state. The page request itself is made by
        // the OnLoadMoreListener registered below, which calls loadMore.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.ListScrollListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // Retrying from the empty or error page and pulling to refresh both end in
        // presenter.reload(). hideRetry stops the spinners afterwards.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                // showEmpty2 is ExtraActionView's default hook, which this screen leaves empty.
                showEmpty2();
                ((TeacherListPresenter) presenter).reload();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((TeacherListPresenter) presenter).reload();
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((TeacherListPresenter) presenter).loadMore();
            }
        });
    }

    /**
     * Created on first use, with a listener that passes each filter change and the shared
     * searchFilter to applyTeacherFilter. It opens below filterDivider, and covering stays visible
     * until dismissal.
     */
    private void showOtherFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new TeacherFilterPopupWindow(getActivityContext());
            filterPopup.setFilterListener(new TeacherFilterPopupWindow.OnFilterListener() {
                @Override
                public void onFilterChanged(TeacherFilterPopupWindow.FilterState filterState) {
                    applyTeacherFilter(searchFilter, filterState);
                }
            });

            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterView(otherFilter);

                    covering.setVisibility(View.GONE);
                }
            });
        }

        filterPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * The first tap starts loadCategories, and showCategories opens the popup when the result
     * arrives. Later taps reuse the loaded popup.
     */
    private void onCategoryFilterClick() {
        if (!categoriesLoaded) {
            ((TeacherListPresenter) presenter).loadCategories();
        } else {
            showCategoryPopup();
        }
    }

    /**
     * A cached region for the current search type opens the popup at once. Otherwise loadRegions
     * is called, and its result reaches updateRegion, which caches the region and opens the popup.
     */
    private void showLocationPopup() {
        if (regionCache.get(searchFilter.getSearchType()) != null) {
            showRegionPopup();
        } else {
            ((TeacherListPresenter) presenter).loadRegions(searchFilter);
        }
    }

    /**
     * Rebinds the cached region for the current search type before each showing, so a change of
     * search type shows that type's data.
     */
    private void showRegionPopup() {
        regionPopup.setRegion(regionCache.get(searchFilter.getSearchType()));
        regionPopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    protected TeacherListPresenter newPresenter() {
        return new TeacherListPresenter();
    }

    @Override
    public void showCount(int count) {
        this.currentIndex = count;
    }

    @Override
    public int getTeacherFilterType() {
        return currentIndex;
    }

    /**
     * The first call builds the popup and opens it. Later calls only refresh its data, with the
     * current category marked, and do not open it. A null list leaves categoriesLoaded false, so
     * the next tap requests categories again.
     */
    @Override
    public void showCategories(List<CategoryResponse.Result.Level0Category> categories) {
        if (categories != null) {
            categoriesLoaded = true;
        }

        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow2(this, categories, new OnCategoryClickListener() {
                @Override
                public void onCategoryClick(Category category) {
                    // A null category means all categories. The label switches to the
                    // all-categories text, and the category is cleared on the filter.
                    Logger.Holder.logger.info("TeacherSearchListFirstTempletActivity", category == null ? getString(R.string.text_all_level0_categories) : category.getName());
                    categoryFilter.setText(category == null ? getString(R.string.text_all_categories) : category.getName());
                    searchFilter.setCategory(category);
                    categoryPopup.dismiss();

                    requestTeachers();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterView(categoryFilter);
                    covering.setVisibility(View.GONE);
                }
            });
            showCategoryPopup();
        } else {
            categoryPopup.setData(categories, searchFilter.getCategory());
        }
    }

    @Override
    public void showGrades(List<GetOtoBaseDataResponse.Result.Grade> grades) {

    }

    private void showCategoryPopup() {
        categoryPopup.showAt(filterDivider, searchFilter.getCategory());
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list and hides the empty page. The first call creates the adapter whatever
     * updateData is. After that, true replaces the rows and scrolls to the top, and false appends
     * the rows as the next page.
     */
    @Override
    public void showTeachers(List<TeachersResponse.Result.Teacher> teachers, boolean updateData) {
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new TeacherAdapter(teachers, showSummary);
            swipeTarget.setAdapter(adapter);
        } else {
            if (updateData) {
                adapter.setItems(teachers);
                swipeTarget.setSelection(0);
            } else {
                adapter.addItems(teachers);
            }
        }
    }

    /**
     * Writes campus data into the existing regionPopup, which must already have been created by
     * updateRegion.
     */
    @Override
    public void showRegion(SearchRegionResponse.Result region) {
        regionPopup.updateCampusData(region);
        regionPopup.updateDistricts(1);
    }

    /**
     * Caches a non-null region, creates the popup only once, sets a new dismiss listener on every
     * call, and then opens the popup.
     */
    @Override
    public void updateRegion(SearchRegionResponse.Result region) {
        if (region != null) {
            regionCache.put(searchFilter.getSearchType(), region);
        }

        if (regionPopup == null) {
            regionPopup = new RegionPopupWindow(this, region, new RegionPopupWindow.RegionSelectionListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region selectedRegion) {
                    // Choosing a district only updates the label and the filter and asks for that
                    // district's campuses. Unlike the two callbacks below, it does not call
                    // requestTeachers.
                    if (selectedRegion != null) {
                        locationFilter.setText(selectedRegion.district_name);
                    }

                    // A null selection clears the district filter and skips the campus request.
                    // "100" is the fallback city id and "2" is passed as the last argument.
                    searchFilter.setTeacherFilter(selectedRegion == null ? null : selectedRegion.district_id);
                    if (selectedRegion != null) {
                        ((TeacherListPresenter) presenter).loadCampusList("",
                                AppPreferences.getLastCityId("100"), selectedRegion.district_id, "", "2");
                    }
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance selectedRegion) {
                    // A null distance means the whole city. It resets the label and clears the
                    // campus filter before reloading.
                    locationFilter.setText(selectedRegion == null ? getString(R.string.text_whole_city) : selectedRegion.name);
                    searchFilter.setCampusFilter(selectedRegion == null ? null : selectedRegion.id);
                    requestTeachers();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance selectedRegion) {
                    locationFilter.setText(selectedRegion == null ? getString(R.string.text_whole_city) : selectedRegion.campus_name);
                    // Stores the campus id as the keyword; a null selection clears it.
                    searchFilter.setKeyword(selectedRegion == null ? null : selectedRegion.campus_id);
                    requestTeachers();
                }
            });
        }

        regionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleFilterView(locationFilter);

                covering.setVisibility(View.GONE);
            }
        });
        showRegionPopup();
    }

    /**
     * The filter passed in goes straight to the presenter through applyFilter. The searchFilter
     * field is not replaced, so later taps keep changing the old field.
     */
    @Override
    public void updateFilter(SearchFilter sf) {
        reloadWithFilter(sf);
    }

    private void reloadWithFilter(SearchFilter searchFilter) {
        applyFilter(searchFilter);
    }

    /**
     * Mirrors updateRegion for NearbyRegionPopupWindow and distanceCache. Here the dismiss
     * listener is set only when the popup is first created.
     */
    @Override
    public void refreshRegion(SearchRegionResponse.Result region) {
        if (region != null) {
            distanceCache.put(searchFilter.getSearchType(), region);
        }

        if (distancePopup == null) {
            distancePopup = new NearbyRegionPopupWindow(this, region, new NearbyRegionPopupWindow.OnRegionSelectedListener() {
                @Override
                public void onRegionSelected(SearchRegionResponse.Result.Region selectedRegion) {
                    if (selectedRegion != null) {
                        locationFilter.setText(selectedRegion.district_name);
                    }

                    searchFilter.setTeacherFilter(selectedRegion == null ? null : selectedRegion.district_id);
                    if (selectedRegion != null) {
                        ((TeacherListPresenter) presenter).loadCampusList("",
                                AppPreferences.getLastCityId("100"), selectedRegion.district_id, "", "1");
                    }
                }

                @Override
                public void onDistanceSelected(SearchRegionResponse.Result.Distance selectedRegion) {
                    locationFilter.setText(selectedRegion == null ? getString(R.string.text_whole_city) : selectedRegion.name);
                    searchFilter.setCampusFilter(selectedRegion == null ? null : selectedRegion.id);
                    requestTeachers();
                }

                @Override
                public void onCampusSelected(SearchRegionResponse.Result.Distance selectedRegion) {
                    // Unlike the region popup's version, this leaves the location label unchanged.
                    searchFilter.setKeyword(selectedRegion.campus_id);
                    requestTeachers();
                }
            });

            distancePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    toggleFilterView(locationFilter);

                    covering.setVisibility(View.GONE);
                }
            });
        }

        showDistancePopup();
    }

    /**
     * This is the path by which label and search changes reach the presenter. The whole shared
     * filter is sent each time.
     */
    private void requestTeachers() {
        ((TeacherListPresenter) presenter).applyFilter(searchFilter);
    }

    private void showDistancePopup() {
        distancePopup.setRegion(distanceCache.get(searchFilter.getSearchType()));
        distancePopup.showAsDropDown(filterDivider);
        covering.setVisibility(View.VISIBLE);
    }

    /**
     * Uses only the first banner. The list must be non-null, and a failed image load shows the
     * default teacher banner. bannerLink stays null until a non-empty list arrives.
     */
    @Override
    public void showBanners(List<ListBannerResponse.ResultBean.DataBean> banners) {
        if (!banners.isEmpty()) {
            ImageLoader.load(ParentApplication.getApplication(), banners.get(0).img, ivRrecommend, new RequestOptions().error(R.mipmap.teacher_banner_default));
            bannerLink = banners.get(0).link;
        }
    }

    /**
     * Clears the current rows before the refresh, so stale teachers are not shown while it runs.
     * adapter is null until the first showTeachers call.
     */
    @Override
    public void applyFilter(SearchFilter filter) {
        if (adapter != null)
            adapter.setItems(null);
        ((TeacherListPresenter) presenter).refreshWithFilter(filter);
    }

    /**
     * Clears the rows only when the presenter's updateFilter returns true.
     */
    @Override
    public void applyTeacherFilter(SearchFilter searchFilter, TeacherFilterPopupWindow.FilterState filterState) {
        if (((TeacherListPresenter) presenter).updateFilter(searchFilter, filterState) && adapter != null) {
            adapter.setItems(null);
        }
    }

    /**
     * Stops both the refresh and the load-more indicators, whichever of them was started.
     */
    @Override
    public void hideRetry() {
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Hides the list and shows the empty page in its error state. showEmpty below differs only in
     * the state it shows.
     */
    @Override
    public void showRetry() {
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

    /**
     * Only shows a short Snackbar with the no-more-teachers message over the list, and changes no
     * visibility.
     */
    @Override
    public void hideEmpty() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_teachers, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Only requestCode 3 with resultCode 4 is handled, and for that pair data must be non-null.
     * The whole filter is replaced by the returned one, the labels are reset, and the list
     * reloads. Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3 && resultCode == 4) {
            searchFilter = (SearchFilter) data.getParcelableExtra("SEARCH_FILTER");
            updateFilterViews();
            requestTeachers();
        }
    }

    /**
     * Every label is reset to its default first, and only the category name is then taken from the
     * filter, so location and extra-filter labels always show defaults. The hint set from
     * SearchHintUtils in initViews is overwritten here. After the first event, the closing setText
     * also fires a text-change request.
     */
    private void updateFilterViews() {
        locationFilter.setText(R.string.text_position);

        otherFilterHolder.setVisibility(View.VISIBLE);
        sortFilterHolder.setVisibility(View.GONE);

        categoryFilter.setText(R.string.text_categories);
        searchButton.setHint(R.string.hint_search_teacher);
        otherFilter.setText(R.string.text_filter);
        if (searchFilter.getCategory() != null) {
            categoryFilter.setText(searchFilter.getCategory().getName());
        }

        filterGoodType.setItemsText(searchFilter.getTypeName());

        search.setText(searchFilter.getSortKey());
    }

}
