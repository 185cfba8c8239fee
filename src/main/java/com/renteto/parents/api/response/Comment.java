/*
 * Plain holder for one comment's text, its author's name and image, its digg_count and its numeric
 * create_time.
 */
package com.renteto.parents.api.response;

public class Comment {

    public long create_time;
    public String text;
    public int digg_count;
    public String user_profile_image_url;
    public String user_name;
}
