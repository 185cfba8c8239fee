/*
 * Page contract for choosing invoice courses. It receives filter options for campus, year and
 * season, each with its current selection, plus the matching course list and warning or error
 * messages.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface InvoiceCourseView extends ExtraActionView {

    /**
     * Each filter comes as a full list together with the item currently selected in it.
     */
    void showCourseFilters(List<InvoiceCourseFilterResponse.Result.CampusFactor> campusFactors, InvoiceCourseFilterResponse.Result.CampusFactor selectedCampus,
                           List<InvoiceCourseFilterResponse.Result.YearFactor> yearFactors, InvoiceCourseFilterResponse.Result.YearFactor selectedYear,
                           List<InvoiceCourseFilterResponse.Result.SeasonFactor> seasonFactors, InvoiceCourseFilterResponse.Result.SeasonFactor selectedSeason);

    void showCourses(List<InvoiceCoursesResponse.Result.InvoiceCourse> courses);

    void showWarning(String msg);

    void showError(String msg);
}
