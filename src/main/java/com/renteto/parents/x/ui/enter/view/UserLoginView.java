/*
 * Page view contract for login that supplies a LoginActivity target and receives the User once
 * login succeeds.
 */
package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

public interface UserLoginView extends PageView {
    LoginActivity.Target getTarget();

    void onLoginSuccess(User user);
}
