/*
 * Drives the search list screen. It loads categories, filter base data, grades, teachers, regions
 * and campuses from the API and pushes each result to SearchView. Base data and grades are cached
 * in fields after their first successful response, so later calls are served without a request.
 * onFilterChanged keeps a copy of the last filter, ignores repeats, and dispatches on the filter's
 * search type to one of four view updates. Several callbacks leave the error and failure branches
 * empty, so on those paths the view gets no further call after showLoading.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.CampusListEasyParams;
import com.renteto.parents.api.params.GetOtoBaseDataParams;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.params.SearchRegionParams;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.api.response.GetOtoBaseDataResponse;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.SearchView;
import com.renteto.parents.app.utils.AppConstants;
import com.renteto.parents.app.utils.CategoryUtils;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

import java.util.List;

public class SearchListPresenter extends BaseMvpPresenter<SearchView> {
    /**
     * Chooses which part of the cached base data applyCachedBaseData shows: grades, tags, or the
     * oto_teaching_mode hot words.
     */
    public enum FilterType {
        NianJi,
        KeCheng,
        ShouModel
    }

    /**
     * Null until getOtoBaseData first succeeds and never cleared after that, so later loadBaseData
     * calls of any type use this one copy.
     */
    GetOtoBaseDataResponse.Result baseData = null;
    /**
     * Filled only by loadGrades from queryOtoBaseData, and kept separate from baseData.grade.
     */
    List<GetOtoBaseDataResponse.Result.Grade> grades;

    public void loadCategories() {
        getView().showLoading();
        addSubscription(CategoryUtils.loadCategories()
                .subscribe(new ApiCallbackSubscriber<CategoryResponse>() {
                    @Override
                    public void onFailure(String errorMessage) {
                        // Errors and failures call showCategories with null, so the view has to
                        // handle a null list.
                        getView().showCategories(null);
                    }

                    @Override
                    public void onResponse(CategoryResponse response) {
                        getView().showCategories(response.result.category);
                    }

                    @Override
                    public void onResponseError(String errorMessage, String code) {
                        getView().showCategories(null);
                    }
                }));
    }

    /**
     * 加载基础数据
     */
    public void loadBaseData(final FilterType type) {
        // On a cache hit it returns before showLoading, so no loading indicator or request
        // happens.
        boolean applied = applyCachedBaseData(type);
        if (applied) return;

        getView().showLoading();
        addSubscription(ParentApi.getOtoBaseData(new GetOtoBaseDataParams.Builder().build())
                .subscribe(new ApiCallbackSubscriber<GetOtoBaseDataResponse>() {
                    @Override
                    public void onResponse(GetOtoBaseDataResponse response) {
                        baseData = response.result;
                        // Reapplies with the same type now that baseData is set. On a server error
                        // or failure nothing is cached, so the next call requests again.
                        applyCachedBaseData(type);
                    }

                    @Override
                    public void onResponseError(String errorMessage, String code) {

                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                }));
    }

    /**
     * 获取年级
     */
    public void loadGrades() {
        // Same cache-first flow as loadBaseData, but keyed on the grades field.
        boolean applied = applyCachedGrades();
        if (applied) return;

        getView().showLoading();
        addSubscription(ParentApi.queryOtoBaseData(new GetOtoBaseDataParams.Builder().build())
                .subscribe(new ApiCallbackSubscriber<GetOtoBaseDataResponse>() {
                    @Override
                    public void onResponse(GetOtoBaseDataResponse response) {
                        grades = response.result.grade;
                        applyCachedGrades();
                    }

                    @Override
                    public void onResponseError(String errorMessage, String code) {
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                }));
    }

    /**
     * 显示基础数据
     *
     * @param type
     */
    private boolean applyCachedBaseData(FilterType type) {
        // Returns false only while nothing is cached. Any non-null baseData counts as applied for
        // every type.
        if (baseData == null) return false;

        switch (type) {
            case NianJi:
                getView().showGrades(baseData.grade);
                break;
            case KeCheng:
                // KeCheng always sends null tags, whatever the base data holds.
                getView().showTags(null);
                break;
            case ShouModel:
                getView().showHotWords(baseData.oto_teaching_mode);
                break;
        }
        return true;
    }

    /**
     * 显示年级
     */
    private boolean applyCachedGrades() {
        if (grades == null) return false;
        getView().showGrades(grades);
        return true;
    }

    /**
     * 加载教师列表
     *
     * @param campusId
     * @param districtId
     * @param categoryId
     */
    public void loadTeachers(String campusId, String districtId, String categoryId) {
        getView().showLoading();
        addSubscription(
                ParentApi.getGoodsTeacherList(new GoodsTeacherListParams.Builder()
                        .categoryId(categoryId)
                        .districtId(districtId)
                        .campusId(campusId)
                        .cityId(AppPreferences.getLastCityId("100"))
                        .build())
                        .subscribe(new ApiCallbackSubscriber<GoodsTeacherListResponse>() {
                            @Override
                            public void onResponse(GoodsTeacherListResponse response) {
                                getView().showTeachers(response);
                            }

                            @Override
                            public void onResponseError(String errorMessage, String code) {

                            }

                            @Override
                            public void onFailure(String errorMessage) {
                            }
                        })
        );
    }

    /**
     * 获取指定类型的商圈
     */
    public void loadRegions(final SearchFilter filter) {
        getView().showLoading();
        addSubscription(ParentApi.searchRegions(
                new SearchRegionParams.Builder()
                        .cityId(AppPreferences.getLastCityId(AppConstants.PlaceholderChoice.DEFAULT.getValue()))
                        .type(toRegionType(filter.getSearchType()))
                        .build())
                .subscribe(new ApiCallbackSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onResponse(SearchRegionResponse response) {
                        // Search type 1 calls clearRegion, and every other type calls
                        // refreshRegion. The two error paths below make the same split with a null
                        // result.
                        if (filter.getSearchType() == 1) {
                            getView().clearRegion(response.result);
                        } else {
                            getView().refreshRegion(response.result);
                        }
                    }

                    @Override
                    public void onResponseError(String errorMessage, String code) {
                        if (filter.getSearchType() == 1) {
                            getView().clearRegion((SearchRegionResponse.Result) null);
                        } else {
                            getView().refreshRegion((SearchRegionResponse.Result) null);
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (filter.getSearchType() == 1) {
                            getView().clearRegion((SearchRegionResponse.Result) null);
                        } else {
                            getView().refreshRegion((SearchRegionResponse.Result) null);
                        }
                    }
                }));
    }

    /**
     * Maps the filter search type to a region type string: 0 gives "2", 2 gives "1", 3 gives "4",
     * and any other value, such as 1, gives "3".
     */
    private String toRegionType(int filterType) {
        String regionType;

        switch (filterType) {
            case 0: {
                regionType = "2";
                break;
            }
            case 2: {
                regionType = "1";
                break;
            }
            case 3: {
                regionType = "4";
                break;
            }
            default: {
                regionType = "3";
                break;
            }
        }

        return regionType;
    }

    /**
     * Copy of the last filter accepted by onFilterChanged, used to detect repeats.
     */
    private SearchFilter filter;

    /**
     * 改变过滤条件
     */
    public void onFilterChanged(SearchFilter newFilter) {
        // Null, or a filter equal to the last one, causes no view update.
        if (newFilter == null || newFilter.equals(filter)) return;
        try {
            // The copy is stored instead of the caller's object. If copy throws, the field becomes
            // null, so the next equals check compares against null.
            filter = newFilter.copy();
        } catch (CloneNotSupportedException e) {
            filter = null;
        }
        // The default branch covers every value other than 0, 2 and 3, such as 1, and sends them
        // to showTeachers. Its place among the cases does not change the matching.
        switch (newFilter.getSearchType()) {
            case 0: {//课程
                showCourses(newFilter);
                break;
            }
            default: {//老师
                showTeachers(newFilter);
                break;
            }
            case 2: {//机构
                showCampuses(newFilter);
                break;
            }
            case 3: {//一对一
                showOneToOne(newFilter);
                break;
            }
        }
    }

    private void showCourses(SearchFilter filter) {
        // Each show method logs the filter and then calls a different SearchView method.
        Logger.LogcatLogger.logger.info("SearchListPresenter", "Courses -> %s", filter.toString());
        getView().updateFilter(filter);
    }

    private void showCampuses(SearchFilter filter) {
        Logger.LogcatLogger.logger.info("SearchListPresenter", "Campuses -> %s", filter.toString());
        getView().showFilter(filter);
    }

    private void showTeachers(SearchFilter filter) {
        Logger.LogcatLogger.logger.info("SearchListPresenter", "Teacher -> %s", filter.toString());
        getView().refreshFilter(filter);
    }

    private void showOneToOne(SearchFilter filter) {
        Logger.LogcatLogger.logger.info("SearchListPresenter", "OneToOne -> %s", filter.toString());
        getView().clearFilter(filter);
    }


    /**
     * 按类型加载商圈
     *
     * @param campusId   校区Id
     * @param cityId     城市Id
     * @param districtId 商圈id
     * @param goodsType  商品类型
     * @param type       类型
     */
    public void loadCampuses(String campusId, String cityId, String districtId, String goodsType, final String type) {
        // The request uses only cityId, districtId and type. A type of "1" routes the result to
        // showRegion, and any other type routes it to updateRegion.
        getView().showLoading();
        addSubscription(ParentApi.getCampusListEasy(new CampusListEasyParams.Builder()
                .cityId(cityId)
                .districtId(districtId)
                .type(type)
                .build())
                .subscribe(new ApiCallbackSubscriber<SearchRegionResponse>() {
                    @Override
                    public void onResponse(SearchRegionResponse response) {
                        if ("1".equals(type)) {
                            getView().showRegion(response.result);
                        } else {
                            getView().updateRegion(response.result);
                        }
                    }

                    @Override
                    public void onResponseError(String errorMessage, String code) {
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                    }
                }));
    }

}
