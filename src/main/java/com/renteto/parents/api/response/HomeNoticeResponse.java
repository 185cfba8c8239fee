/*
 * Carries one home notice result whose only field is an int count, 0 unless set.
 */
package com.renteto.parents.api.response;

public class HomeNoticeResponse extends BaseResponse {
    public Notice result;

    public static class Notice {
        /*当前的体验课数量*/
        public int audition;

    }
}
