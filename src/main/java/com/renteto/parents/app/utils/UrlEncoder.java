/*
 * URL-encodes a string as UTF-8 and returns "" for null or empty input. The string is first turned
 * into bytes with the platform default charset and decoded as UTF-8, and any exception from either
 * step also yields "".
 */
package com.renteto.parents.app.utils;

import java.net.URLEncoder;

/**
 * 将字符串按UTF-8进行URL编码
 */
public class UrlEncoder {
    public static String encode(String s){
        if(s == null || s.equals("")){
            return "";
        }

        try {
            return URLEncoder.encode(new String(s.getBytes(),"UTF-8"), "UTF-8");
        }catch (Exception e){
            return "";
        }
    }
}
