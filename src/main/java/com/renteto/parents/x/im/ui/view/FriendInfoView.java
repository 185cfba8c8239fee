/*
 * Friend detail page view that receives the loaded Friend record in one callback.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;

/**
 * 好友信息
 */
public interface FriendInfoView extends PageView {
    void onFriendLoaded(Friend friend);
}
