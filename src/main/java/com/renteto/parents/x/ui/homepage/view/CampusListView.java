/*
 * Campus list contract on ExtraActionView; each batch of search results comes with a scrollToTop
 * flag for the implementer to act on.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface CampusListView extends ExtraActionView {
    void showCampuses(List<SearchCampusResponse.Result.Campus> campuses, boolean scrollToTop);
}
