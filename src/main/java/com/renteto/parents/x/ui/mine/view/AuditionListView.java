/*
 * Contract for an audition page. It receives lists of auditions, each passed with an addData flag,
 * and a single audition for showing one entry.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface AuditionListView extends ExtraActionView {
    void showAuditions(List<ParentAuditionsResponse.Result.Audition> result, boolean addData);
    void showAudition(ParentAuditionsResponse.Result.Audition data);

}
