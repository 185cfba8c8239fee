/*
 * PageView contract for listing nearby campuses, with an empty state.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.api.response.NearCampusResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

public interface NearCampusView extends PageView {
    void showNearCampus(List<NearCampusResponse.NearCampus> campuses);
    void showEmpty();
}
