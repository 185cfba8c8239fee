/*
 * Lists acquaintance links. Each one joins a from-user and a to-user within a merchant and carries
 * the other user's name, remark name, avatar, type and timestamps.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 我的熟人响应
 */
public class MyAcquaintancesResponse extends BaseResponse {


    public List<ResultDatas> result;

    public static class ResultDatas {

        public String fromUserId;
        public String toUserId;
        public String merchant_id;
        public String user_type;
        public String toUserName;
        public String toUserRemarkName;
        public String created;
        public String modified;
        public String toUserAvatar;
    }
}
