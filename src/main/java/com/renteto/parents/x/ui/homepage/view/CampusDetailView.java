/*
 * Campus detail contract: the detail result and its goods comments arrive through separate calls.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

import java.util.List;

/**
 * Description：Campus Detail page
 */

public interface CampusDetailView extends PageView {
    void showCampusDetail(CampusDetailResponse.Result result);

    /**
     * hasPicture arrives as a String rather than a boolean, so the implementer must read its text.
     */
    void showComments(String hasPicture, List<GoodsCommentsResponse.Result.GoodsComment> comments);
}
