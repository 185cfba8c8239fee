/*
 * ExtraActionView contract receiving a whole course plan response with a clearPrev flag.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

public interface LiveCoursePlanView extends ExtraActionView {
    void showCoursePlan(LookCoursePlanResponse result, boolean clearPrev);
}
