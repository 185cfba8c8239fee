/*
 * Contact screen callbacks: update one user's avatar and extra field by id, show the acquaintance
 * list, and end loading.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 通讯录
 */
public interface ContactView extends PageView {
    void updateUserInfo(String userId, String avatar, String extra);

    void showAcquaintances(MyAcquaintancesResponse response);

    void onLoadFinished();
}
