/*
 * ExtraActionView contract for a paged activity list that also reports a source string; the
 * authors parameter carries Active items.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface ActiveListSourceView extends ExtraActionView {
    void showActives(List<ActiveListResonse.Activies.Active> authors, boolean isRefresh);
    String getSource();
}
