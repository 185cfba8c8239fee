/*
 * Keeps the current search filter and routes a changed one to one of two view calls, and
 * separately loads the teacher list for a campus. setFilter ignores null and equal filters and
 * stores a copy. It then sends search type 0 to showFilter and every other type to updateFilter.
 * loadTeachers does not read the stored filter and takes all its ids as arguments.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.GoodsTeacherListParams;
import com.renteto.parents.api.response.GoodsTeacherListResponse;
import com.renteto.parents.common.util.Logger;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.ui.homepage.view.SearchFilterView;
import com.renteto.parents.x.wrapper.cache.AppPreferences;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class CampusSearchPresenter extends BaseMvpPresenter<SearchFilterView> {
    /**
     * Last filter accepted by setFilter. It is null until the first one arrives, or after a failed
     * copy.
     */
    private SearchFilter filter;

    public void setFilter(SearchFilter filter) {
        // Comparing with equals means that passing the same filter twice produces no second view
        // call.
        if (filter != null && !filter.equals(this.filter)) {
            try {
                this.filter = filter.copy();
            } catch (CloneNotSupportedException e) {
                this.filter = null;
            }
            // The switch reads the argument rather than the stored copy, so dispatch still happens
            // when the copy failed.
            switch (filter.getSearchType()) {
                case 0:
                    showCourses(filter);
                    break;
                default:
                    showTeachers(filter);
                    break;
            }
        }
    }

    private void showCourses(SearchFilter filter) {
        Logger.DEFAULT.log("CampusSearchPresenter", "Courses -> %s", filter.toString());
        getView().showFilter(filter);
    }

    private void showTeachers(SearchFilter filter) {
        Logger.DEFAULT.log("CampusSearchPresenter", "Teacher -> %s", filter.toString());
        getView().updateFilter(filter);
    }


    public void loadTeachers(String campusId, String districtId, String categoryId) {
        getView().showProgress();
        addSubscription(ParentApi.getGoodsTeacherList(new GoodsTeacherListParams.Builder()
                .categoryId(categoryId)
                .districtId(districtId)
                .campusId(campusId)
                .cityId(AppPreferences.getLastCityId("100"))
                .build())
                .subscribe(new ApiCallbackSubscriber<GoodsTeacherListResponse>() {
                    @Override
                    public void onSuccess(GoodsTeacherListResponse response) {
                        getView().showTeachers(response);
                    }

                    // Both failure callbacks send nothing to the view; only onSuccess reaches it.
                    @Override
                    public void onFailure(String code, String message) {

                    }

                    @Override
                    public void onError(String message) {

                    }
                }));
    }
}
