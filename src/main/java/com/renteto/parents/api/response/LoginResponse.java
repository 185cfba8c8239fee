/*
 * Holds the login result: the parent profile, the token information and a merchant record. The
 * first two are typed with the dao classes.
 */
package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;

public class LoginResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public Parent parent;
        public Token token_infos;
        public Merchant merchant;

        public static class Merchant {
            public String id;
            public String merchant_id;
            public String merchant_name;
            public String logo;
            public String parent_id;
            public String is_default;
            public String login_city_name;
            public String login_city_id;
            public String share_merchant_name;

            /**
             * The only constructor fills merchant_id, merchant_name, logo and share_merchant_name.
             * When an object is built this way, id, parent_id, is_default and the login city
             * fields stay null.
             */
            public Merchant(String merchant_id, String merchant_name, String logo, String share_merchant_name) {
                this.merchant_id = merchant_id;
                this.merchant_name = merchant_name;
                this.logo = logo;
                this.share_merchant_name = share_merchant_name;
            }
        }
    }
}
