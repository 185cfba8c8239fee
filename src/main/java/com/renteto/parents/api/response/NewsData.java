/*
 * Pairs a code string with a content string; neither is checked here.
 */
package com.renteto.parents.api.response;

public class NewsData {

    public String code;
    public String content;
}
