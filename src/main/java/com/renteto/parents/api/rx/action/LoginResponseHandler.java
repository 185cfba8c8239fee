package com.renteto.parents.api.rx.action;

import com.renteto.parents.api.dao.User;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.x.wrapper.UserSession;

import rx.functions.Action1;

/**
 * Keeps a successful login: the parent and the token replace the stored ones (a later launch reads
 * them back), the token is put into the session so the next calls carry it, and the phone joins the
 * numbers offered on the login page.
 */
public class LoginResponseHandler implements Action1<LoginResponse> {
    @Override
    public void call(LoginResponse response) {
        // Without a parent nothing is stored, not even the token.
        if (!response.status || response.result == null || response.result.parent == null) return;
        // Only one parent is kept: the old one is removed before saving.
        DbTools.getParentHelper().deleteAll();
        DbTools.getParentHelper().save(response.result.parent);
        // Without token_infos, the stored token and the session token stay as they were.
        if (response.result.token_infos != null) {
            DbTools.getTokenHelper().deleteAll();
            DbTools.getTokenHelper().save(response.result.token_infos);
            UserSession.setToken(response.result.token_infos);
        }
        // saveOrUpdate lets a repeated login refresh the entry instead of adding another.
        if (response.result.parent.getPhone() != null) {
            DbTools.getUsersHelper().saveOrUpdate(new User(response.result.parent.getPhone(), response.result.parent.getName()));
        }
    }
}
