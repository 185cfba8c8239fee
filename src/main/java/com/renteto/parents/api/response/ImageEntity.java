/*
 * Describes an image by width, height and address fields, plus a list of extra address entries.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ImageEntity {

    public int height;
    public String url;
    public String uri;
    public int width;
    public List<UrlListBeanX> url_list;

    public static class UrlListBeanX {
        public String url;
    }
}
