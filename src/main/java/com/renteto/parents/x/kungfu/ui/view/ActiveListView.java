/*
 * ExtraActionView contract that ContestFragment implements. showActives replaces the list when
 * isRefresh is true and appends otherwise, and the two getters supply the request strings.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface ActiveListView extends ExtraActionView {
    void showActives(List<ActiveListResonse.Activies.Active> authors, boolean isRefresh);
    String getKeyword();
    String getSource();
}
