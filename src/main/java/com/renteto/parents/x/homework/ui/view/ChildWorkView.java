/*
 * Lists what the homework screen exposes: showing a page of homework, reporting the work type and
 * filter, reloading, and the loading, empty and error calls it inherits from ExtraActionView. The
 * default methods map a second set of names onto these; for example, showChildWorks(works, true)
 * becomes showHomeWorks(works, true), which replaces the list.
 */
package com.renteto.parents.x.homework.ui.view;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface ChildWorkView extends ExtraActionView {
    void showHomeWorks(List<ChildWorkResponse.ResultBean.HomeWork> homeWorks, boolean isCleared);
    String getWorkType();
    void reload();
    void setFilter(String filter);
    String getFilter();

    // The presenter's calls, answered by this view's own methods.
    default void showChildWorks(List<ChildWorkResponse.ResultBean.HomeWork> works, boolean refreshing) { showHomeWorks(works, refreshing); }
    default String getStatus() { return getWorkType(); }
    default String getStudentId() { return getFilter(); }
    default void finishLoading() { showRetry(); }
    default void showErrorPage() { hideRetry(); }
    default void showEmptyPage() { showEmpty(); }
    default void showNoMoreData() { hideEmpty(); }
}
