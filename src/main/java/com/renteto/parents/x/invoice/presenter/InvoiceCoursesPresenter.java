/*
 * Drives the invoice course picker. loadFilters fetches the campus, year and season choices for a
 * student, shows them, seeds the current selection from the server defaults and then loads courses
 * for that selection. The select methods and reload reuse the selection kept in the static
 * SelectedFactors; a select method changes one factor and re-queries only when the new id differs.
 * Because SelectedFactors is static, the selection outlives this presenter and is shared by every
 * instance until clear() runs. loadFilters must run first, because it stores the studentId that
 * every course request sends.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.InvoiceCourseFilterParams;
import com.renteto.parents.api.params.InvoiceCoursesParams;
import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.invoice.view.InvoiceCourseView;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.wrapper.network.callback.ApiCallbackSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;

public class InvoiceCoursesPresenter extends BaseMvpPresenter<InvoiceCourseView> {

    /**
     * Set by loadFilters and reused by every later loadCourses call; null until loadFilters has
     * run.
     */
    private String studentId;

    public void loadFilters(String studentId) {
        this.studentId = studentId;
        getView().showLoading();
        addSubscription(ParentApi.getInvoiceCourseFilter(new InvoiceCourseFilterParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .studentId(studentId)
                .build())
                .subscribe(new ApiCallbackSubscriber<InvoiceCourseFilterResponse>() {
                    @Override
                    public void onSuccess(InvoiceCourseFilterResponse res) {
                        // If any of the three factor lists is missing or empty, no filters are
                        // shown and no courses are requested.
                        if (hasEmptyFilters(res)) {
                            getView().hideRetry();
                        } else {
                            //校区数据
                            getView().showCourseFilters(
                                    res.result.campus_factors,
                                    res.result.default_campus,
                                    res.result.year_factors,
                                    res.result.default_year,
                                    res.result.season_factors,
                                    res.result.default_season);
                            //同步
                            SelectedFactors.campusId = res.result.default_campus != null ? res.result.default_campus.id : null;
                            // A missing default leaves its factor null, and that null is sent as
                            // is with the course request.
                            SelectedFactors.yearId = res.result.default_year != null ? res.result.default_year.id : null;
                            SelectedFactors.seasonId = res.result.default_season != null ? res.result.default_season.id : null;
                            //开启课程拉取
                            loadCourses(SelectedFactors.campusId, SelectedFactors.yearId, SelectedFactors.seasonId);
                        }
                    }

                    @Override
                    public void onFailure(String traceId, String errorCode) {
                        // Both failure paths show the empty state, and no course request follows.
                        getView().showEmpty();
                    }

                    @Override
                    public void onError(String message) {
                        getView().showEmpty();
                    }
                })
        );
    }

    private boolean hasEmptyFilters(InvoiceCourseFilterResponse res) {
        // Example: two campuses, one season and an empty year list return true, because one empty
        // list is enough.
        if (res.result == null
                || res.result.campus_factors == null || res.result.campus_factors.size() == 0
                || res.result.season_factors == null || res.result.season_factors.size() == 0
                || res.result.year_factors == null || res.result.year_factors.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * id must be non-null because equals is called on it. Picking the campus already selected
     * sends no request. selectYear and selectSeason follow the same rule.
     */
    public void selectCampus(String id) {
        if (!id.equals(SelectedFactors.campusId)) {
            SelectedFactors.campusId = id;
            loadCourses(SelectedFactors.campusId, SelectedFactors.yearId, SelectedFactors.seasonId);
        }
    }

    public void selectYear(String id) {
        if (!id.equals(SelectedFactors.yearId)) {
            SelectedFactors.yearId = id;
            loadCourses(SelectedFactors.campusId, SelectedFactors.yearId, SelectedFactors.seasonId);
        }
    }


    public void selectSeason(String id) {
        if (!id.equals(SelectedFactors.seasonId)) {
            SelectedFactors.seasonId = id;
            loadCourses(SelectedFactors.campusId, SelectedFactors.yearId, SelectedFactors.seasonId);
        }
    }

    /**
     * Re-queries with the current selection unchanged.
     */
    public void reload() {
        loadCourses(SelectedFactors.campusId, SelectedFactors.yearId, SelectedFactors.seasonId);
    }

    private void loadCourses(String campusId, String yearId, String seasonId) {
        getView().showLoading();
        addSubscription(ParentApi.getInvoiceCourses(new InvoiceCoursesParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .studentId(studentId)
                .campusId(campusId)
                .yearId(yearId)
                .seasonId(seasonId)
                .build())
                .subscribe(new ApiCallbackSubscriber<InvoiceCoursesResponse>() {
                    @Override
                    public void onSuccess(InvoiceCoursesResponse res) {
                        // A non-empty list goes to the view. An empty list is not shown; instead
                        // an exception is thrown from the callback, and its message names the
                        // handler expected to take over.
                        if (res.result.data.size() != 0) {
                            getView().showCourses(res.result.data);
                        } else {
                            throw new NullPointerException("#onResponseOptionFail will be invoked.");
                        }
                    }

                    @Override
                    public void onFailure(String traceId, String errorCode) {
                        // Failures and errors both show a warning with an empty message; only
                        // onEmpty shows the no-courses text.
                        getView().showWarning("");
                    }

                    @Override
                    public void onEmpty() {
                        getView().showError(getView().getActivity().getString(R.string.text_empty_invoice_courses));
                    }

                    @Override
                    public void onError(String message) {
                        getView().showWarning("");
                    }
                })
        );
    }


    // 临时存储选择状态
    public static class SelectedFactors {
        /**
         * Ids of the selected campus, year and season; null means nothing is chosen or the server
         * gave no default.
         */
        public static String campusId;
        public static String yearId;
        public static String seasonId;

        /**
         * Resets all three ids; until it runs, a new presenter's reload still uses the previous
         * selection.
         */
        public static void clear() {
            campusId = null;
            yearId = null;
            seasonId = null;
        }
    }
}
