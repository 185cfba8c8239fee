/*
 * Holds one group member row. The response constructor copies the member's fields and flattens its
 * student list into one string.
 */
package com.renteto.parents.api.dao;

import com.renteto.parents.api.response.QueryGroupUserResponse;

/**
 * A member of an IM group as the server lists it; students joins the names of the member's
 * children.
 */
public class GroupMember {
    public String id;
    public String user_id;
    public String user_name;
    public String user_avatar;
    public String user_type;
    public String duty_type;
    public String merchant_id;
    public String students;

    public GroupMember() {
    }

    public GroupMember(String id, String user_id, String user_name, String user_avatar, String user_type, String duty_type, String merchant_id, String students) {
        this.id = id;
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_avatar = user_avatar;
        this.user_type = user_type;
        this.duty_type = duty_type;
        this.merchant_id = merchant_id;
        this.students = students;
    }

    public GroupMember(QueryGroupUserResponse.ResultBean r) {
        this(r.id, r.user_id, r.user_name, r.user_avatar, r.user_type, r.duty_type, r.merchant_id, null);
        // A null student_info leaves students null, and an empty list makes it "". Names join with
        // "、", so ["A","B"] gives "A、B". The separator is skipped while the builder is empty, so a
        // first name of "" makes the next name follow with no separator. A null name is appended
        // as the text "null".
        if (r.student_info != null) {
            StringBuilder names = new StringBuilder();
            for (QueryGroupUserResponse.ResultBean.StudentInfoBean student : r.student_info) {
                names.append(names.length() == 0 ? "" : "、").append(student.student_name);
            }
            students = names.toString();
        }
    }
}
