package com.renteto.parents.x.config;

/**
 * Shared string constants. The fields are not final, so any code can reassign them.
 */
public class Constants {

    public static String emptyString = "";

    public static String emptyText= "";

    public static String typeOne = "1";
    public static String typeTwo = "2";
    public static String typeThree = "3";
    public static String typeFour = "4";

    /**
     * Pay types sent to orderPayment: Alipay through its app SDK, WeChat app pay, and the web
     * (code) pay page.
     */
    public static String PAY_TYPE_ALIPAY = typeFour;
    public static String PAY_TYPE_WEIXIN = typeTwo;
    public static String PAY_TYPE_WEB = typeOne;

    public static String statusOne = "1";
    public static String statusTwo = "2";

}
