/*
 * Turns one organization node from the server response into two lists, which the organization
 * views then show: its members converted to Friend objects, and a copy of its child nodes. Both
 * lists are filled once here and never null; a missing user_info or sublist just leaves that list
 * empty.
 */
package com.renteto.parents.x.im.entity;

import android.text.TextUtils;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 一级组织：其下的部门和成员；成员转成好友，未选中（"2"）
 */
public class OrganizationInfo {
    private List<Friend> user_info = new ArrayList<>();
    private List<OrganizationResponse.ResultBean.DataBean> sublist = new ArrayList<>();

    public OrganizationInfo(OrganizationResponse.ResultBean.DataBean data) {
        if (data.user_info != null) {
            for (OrganizationResponse.ResultBean.DataBean.UserInfoBean u : data.user_info) {
                // The name shown is realname, or nickname when realname is null or empty. For
                // example, realname "" and nickname "Amy" gives "Amy". The nickname is also passed
                // on its own.
                user_info.add(new Friend(u.member_id, u.emp_id, TextUtils.isEmpty(u.realname) ? u.nickname : u.realname, u.avatar,
                        u.nickname, u.phone, "2", u.user_type, null));
            }
        }
        if (data.sublist != null) {
            sublist.addAll(data.sublist);
        }
    }

    public List<Friend> getUser_info() {
        return user_info;
    }

    public List<OrganizationResponse.ResultBean.DataBean> getSublist() {
        return sublist;
    }
}
