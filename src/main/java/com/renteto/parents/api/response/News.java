/*
 * Models one news feed item: counts, flags, timing, images, and video info typed as nested
 * entities. toString creates a new Gson instance on each call and serialises the whole object,
 * nested entities included, to JSON text.
 */
package com.renteto.parents.api.response;

import com.google.gson.Gson;

import java.util.List;

public class News {

    public int comment_count;
    public UserEntity user_info;
    public String source;
    public String title;
    public int article_type;
    public String group_id;
    public String url;
    public long behot_time;
    public boolean has_image;
    public String tag;
    public ImageEntity middle_image;
    public String item_id;
    public String article_url;
    public int hot;
    public List<ImageEntity> image_list;
    public int gallary_image_count;
    public VideoEntity video_detail_info;
    public int video_duration;
    public boolean has_video;
    public int video_style;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
