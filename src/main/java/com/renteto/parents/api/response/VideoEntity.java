/*
 * Standalone video record that does not extend BaseResponse: numeric flags and counts as ints, a
 * large image as an ImageEntity, a wildcard video_url list and a long progress.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class VideoEntity {
    public String video_id;
    public int video_type;
    public int show_pgc_subscribe;
    public int video_watching_count;
    public int video_watch_count;
    public int group_flags;
    public int video_preloading_flag;
    public int direct_play;
    public String video_third_monitor_url;
    public String parse_video_url;
    public ImageEntity detail_video_large_image;
    /**
     * List<?> accepts any element type, so readers get plain Object elements and must check or
     * cast each one.
     */
    public List<?> video_url;
    public long progress;
}
