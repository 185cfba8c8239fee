/*
 * Binds the signed-in account to a JPush alias or removes that binding, using the application
 * context and sequence number 0 for both calls.
 */
package com.renteto.parents.app.utils;

import cn.jpush.android.api.JPushInterface;

import com.renteto.parents.x.wrapper.ParentApplication;

public class PushAliasUtils {
    /**
     * 完成将注册用户的账号与推送别名绑定
     */
    public static void setPushAlias(String alias) {
        JPushInterface.setAlias(ParentApplication.getApplication(), 0, alias);
    }

    /**
     * 用户注销时，完成将账号别名从服务器中删除绑定
     */
    public static void deletePushAlias() {
        JPushInterface.deleteAlias(ParentApplication.getApplication(), 0);
    }
}
