/*
 * Refreshable view contract for login: it supplies a LoginActivity target, receives the logged-in
 * User on success, and shows error messages.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.RefreshableView;

public interface LoginView extends RefreshableView {
    LoginActivity.Target getTarget();

    void onLoginSuccess(User user);

    void showError(String errorMsg);
}
