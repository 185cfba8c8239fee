/*
 * ExtraActionView contract for showing pages of authors, with an isRefresh flag, plus an error
 * state.
 */
package com.renteto.parents.x.kungfu.ui.view;

import com.renteto.parents.api.response.AuthorListResonse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.ExtraActionView;

import java.util.List;

public interface AuthorListView extends ExtraActionView {
    void showAuthors(List<AuthorListResonse.AuthorBean.Author> authors, boolean isRefresh);
    void showError();
}
