/*
 * Holds one tip: an int display_duration, String type and template fields, and app, package,
 * download and URL strings. It does not extend BaseResponse, so it carries no shared response
 * fields.
 */
package com.renteto.parents.api.response;

public class TipEntity {
    public int display_duration;
    public String type;
    public String display_template;

    public String display_info;
    public String app_name;
    public String package_name;
    public String download_url;

    public String open_url;
    public String web_url;
}
