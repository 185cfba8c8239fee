/*
 * Builds API and web-page URLs that carry a shared set of query parameters, caches the app
 * configuration, and opens the course and attendance web screens. Each URL builder appends the
 * output of one of three query-string builders. These combine merchant, project, version, theme
 * colour, token and parent values with the caller's map. The configuration lives in a static field
 * that setConfig fills directly or that getConfig loads from appconfig.json on first use. The
 * template and phone getters read through getConfig and return an empty string on failure, and the
 * identifier getters return platformId.
 */
package com.renteto.parents.app.utils;

import android.app.Activity;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ApiConfig2;
import com.renteto.parents.api.response.AppConfigResponse;
import com.renteto.parents.api.response.CommentTPLConfig;
import com.renteto.parents.api.response.CourseTPLConfig;
import com.renteto.parents.api.util.JsonUtils;
import com.renteto.parents.common.util.ScreenUtils2;
import com.renteto.parents.x.homework.presenter.ParamBuilder;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsWebActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailWebActivity;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfigHelper {

    /**
     * Shared configuration cache; null means it is not loaded yet or the last load failed, so the
     * next getConfig call reads the file again.
     */
    static AppConfigResponse config;


    /**
     * Page identifiers; the fields are public and not final, so any code can reassign them.
     */
    public static String pageMessageList = "page-messageList";
    public static String pageSchedule = "page-schedule";
    public static String pageClassEvaluationRecord = "page-classEvaluationRecord";
    public static String pageClassEvaluationMyClass = "page-classEvaluationMyClass";
    public static String pageClassEvaluationReceive = "page-classEvaluationReceive";
    public static String pageClassEvaluationEvaluation = "page-classEvaluationEvaluation";
    public static String pageClassEvaluationWriteEvaluation = "page-classEvaluationWriteEvaluation";
    public static String pageClassEvaluationSuccess = "page-classEvaluationSuccess";
    public static String pageClassEvaluationAttendance = "page-classEvaluationAttendance";
    public static String pageClassList = "page-classList";
    public static String pageFullTime = "page-fullTime";
    public static String pageFullTimeDetail = "page-fullTimeDetail";
    public static String pageClassDetail = "page-classDetail";
    public static String pageScrollClassDetail = "page-scrollClassDetail";
    public static String pageOneToOneDetail = "page-oneToOneDetail";
    public static String pageSchoolList = "page-schoolList";
    public static String pageSchoolDetailMain = "page-schoolDetailMain";
    public static String pageSchoolDetailEvaluation = "page-schoolDetailEvaluation";
    public static String pageTeacherList = "page-teacherList";
    public static String pageTeacherDetailIntroduce = "page-teacherDetailIntroduce";
    public static String pageOneToOneList = "page-oneToOneList";
    public static String pageScrollClassList = "page-scrollClassList";
    public static String pageSystemAboutUs = "page-systemAboutUs";
    public static String pageMyListenAll = "page-myListenAll";
    public static String pageIndex = "page-index";
    /**
     * Read by every identifier getter below; because the field is not final, one reassignment
     * changes all of them at once.
     */
    public static String platformId = "1";
    public static String channelId = "1";

    /**
     * 生成api url
     */
    public static String buildApiUrl(String path, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // ApiConfig.apiUrl is followed directly by path, so path must supply any separator the
        // base URL lacks. Example: path "user/info" with params {a=1} gives apiUrl + "user/info?"
        // + the common pairs and a=1.
        sb.append(ApiConfig.apiUrl);
        sb.append(path).append("?").append(buildQueryString(params));
        return sb.toString();
    }

    /**
     * 生成第二个api地址的url
     */
    public static String buildSecondaryApiUrl(String path, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.secondaryApiUrl);
        // Same layout as buildApiUrl but on the secondary base URL; its merchant_id comes from
        // PropertiesUtils rather than ApiConfig2.
        sb.append(path).append("?").append(buildQueryStringWithMerchant(params));
        return sb.toString();
    }

    /**
     * 生成 html页面url
     */
    public static String buildHtmlPageUrl(String jumpPage, String filePath, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.htmlUrl);
        // Example: filePath "course" and jumpPage "detail" give htmlUrl + "course/detail.html?" +
        // the query string.
        sb.append(filePath).append("/").append(jumpPage + ".html").append("?").append(buildQueryString(params));
        return sb.toString();
    }

    /**
     * 生成 html页面url，公共参数不含merchant_id
     */
    public static String buildHtmlPageUrlEncoded(String jumpPage, String filePath, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        sb.append(ApiConfig.htmlUrl);
        // Same as buildHtmlPageUrl except that the query string leaves out merchant_id.
        sb.append(filePath).append("/").append(jumpPage + ".html").append("?").append(buildQueryStringNoMerchant(params));
        return sb.toString();
    }


    /**
     * 生成公共参数串 参数串不需要encode
     */
    public static String buildQueryString(Map<String, String> params) {
        // A logged-out user sends an empty parent_id, and a missing token sends empty token_key
        // and token_val, so these keys appear in every query.
        String parentId = UserSession.isLoggedIn() ? UserSession.getParentId() : "";
        String tokenName = ApiConfig2.token != null ? ApiConfig2.token.getTokenKey() : "";
        String tokenValue = ApiConfig2.token != null ? ApiConfig2.token.getTokenVal() : "";
        ParamBuilder paramsBuilder = new ParamBuilder<String>()
                .put("merchant_id", ApiConfig2.getMerchantId())
                .put("project_id", ApiConfig2.getProjectId())
                .put("version", ScreenUtils2.getVersion())
                .put("theme_color", getThemeColor())
                .put("token_key", tokenName)
                .put("token_val", tokenValue)
                .put("parent_id", parentId)
                .putAll(params);
        StringBuilder sb = new StringBuilder("");
        // Pairs are joined in the iteration order of the builder's map. Keys and values are not
        // URL-encoded, so a value containing '&', '=' or a space passes through as is and changes
        // how the query is split.
        Iterator iter = paramsBuilder.params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            sb.append((String) entry.getKey()).append("=").append((String) entry.getValue()).append("&");
        }
        String result = null;
        // Drops the trailing '&'. Example: "a=1&b=2&" becomes "a=1&b=2". With no entries the
        // result is null, and StringBuilder.append then writes the text "null" into the URL.
        if (sb.toString().length() > 0) {
            result = sb.substring(0, sb.toString().length() - 1);
        }
        return result;
    }

    /**
     * 生成公共参数串 参数串不需要encode
     */
    public static String buildQueryStringNoMerchant(Map<String, String> params) {
        // Same steps as buildQueryString, without the merchant_id pair.
        String parentId = UserSession.isLoggedIn() ? UserSession.getParentId() : "";
        String tokenName = ApiConfig2.token != null ? ApiConfig2.token.getTokenKey() : "";
        String tokenValue = ApiConfig2.token != null ? ApiConfig2.token.getTokenVal() : "";
        ParamBuilder paramsBuilder = new ParamBuilder<String>()
                .put("project_id", ApiConfig2.getProjectId())
                .put("version", ScreenUtils2.getVersion())
                .put("theme_color", getThemeColor())
                .put("token_key", tokenName)
                .put("token_val", tokenValue)
                .put("parent_id", parentId)
                .putAll(params);
        StringBuilder sb = new StringBuilder("");
        Iterator iter = paramsBuilder.params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            sb.append((String) entry.getKey()).append("=").append((String) entry.getValue()).append("&");
        }
        String result = null;
        if (sb.toString().length() > 0) {
            result = sb.substring(0, sb.toString().length() - 1);
        }
        return result;
    }

    /**
     * 生成公共参数串 参数串不需要encode
     */
    public static String buildQueryStringWithMerchant(Map<String, String> params) {
        // Same steps as buildQueryString, except that merchant_id is taken from
        // PropertiesUtils.getMerchantId.
        String parentId = UserSession.isLoggedIn() ? UserSession.getParentId() : "";
        String tokenName = ApiConfig2.token != null ? ApiConfig2.token.getTokenKey() : "";
        String tokenValue = ApiConfig2.token != null ? ApiConfig2.token.getTokenVal() : "";
        ParamBuilder paramsBuilder = new ParamBuilder<String>()
                .put("merchant_id", PropertiesUtils.getMerchantId())
                .put("project_id", ApiConfig2.getProjectId())
                .put("version", ScreenUtils2.getVersion())
                .put("theme_color", getThemeColor())
                .put("token_key", tokenName)
                .put("token_val", tokenValue)
                .put("parent_id", parentId)
                .putAll(params);
        StringBuilder sb = new StringBuilder("");
        Iterator iter = paramsBuilder.params.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            sb.append((String) entry.getKey()).append("=").append((String) entry.getValue()).append("&");
        }
        String result = null;
        if (sb.toString().length() > 0) {
            result = sb.substring(0, sb.toString().length() - 1);
        }
        return result;
    }


    /**
     * A value set here is returned by getConfig without touching the file; setting null makes the
     * next getConfig call read appconfig.json again.
     */
    public static void setConfig(AppConfigResponse config) {
        AppConfigHelper.config = config;
    }

    public static AppConfigResponse getConfig() {
        // Loads lazily: the file is read only while nothing is cached, so a later change to
        // appconfig.json is not seen until config is null again.
        if (config == null) {
            File file = new File(ParentApplication.getApplication().getFilesDir(), "appconfig.json");
            // A missing or zero-length file leaves config null, and the caller receives null.
            if (file.exists() && file.length() != 0L) {
                try {
                    FileInputStream inputStream = new FileInputStream(file);
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
                    BufferedReader reader = new BufferedReader(inputStreamReader);
                    StringBuilder jsonString = new StringBuilder();
                    String line;
                    // Lines are joined without their line breaks; JSON still parses because raw
                    // line breaks can only sit between tokens.
                    while ((line = reader.readLine()) != null) {
                        jsonString.append(line);
                    }
                    String content = jsonString.toString();
                    // Gson yields null for empty content, and any read or parse error is caught
                    // below; both cases leave config null.
                    AppConfigResponse configResponse = new Gson().fromJson(content, AppConfigResponse.class);
                    if (configResponse != null) {
                        config = configResponse;
                    } else {
                        config = null;
                    }
                    reader.close();
                    inputStreamReader.close();
                    inputStream.close();
                } catch (Exception e) {
                    config = null;
                }
            } else {
                config = null;
            }
        }
        return config;
    }

    /**
     * Returns platformId, which is "1" unless the field is reassigned; getDeviceType through
     * getTenantId below return the same field.
     */
    public static String getAppType() {
        String appId = "";
        try {
            appId = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return appId;
    }

    public static String getThemeColor() {
        //客户端主题色
        String color = "";
        try {
            // The six hex digits are sent as theme_color in every query string built in this
            // class.
            color = "89C213";
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return color;
    }

    public static String getDeviceType() {
        String type = "";
        try {
            type = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return type;
    }

    public static String getSystemType() {
        String type = "";
        try {
            type = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return type;
    }

    public static String getPlatform() {
        String platform = "";
        try {
            platform = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return platform;
    }

    public static String getClientId() {
        String clientId = "";
        try {
            clientId = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return clientId;
    }

    public static String getAppId() {
        String appId = "";
        try {
            appId = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return appId;
    }

    public static String getPackageId() {
        String packageId = "";
        try {
            packageId = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return packageId;
    }

    public static String getBuildType() {
        String buildType = "";
        try {
            buildType = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return buildType;
    }

    public static String getEnvironment() {
        String environment = "";
        try {
            environment = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return environment;
    }

    public static String getTenantId() {
        String tenantId = "";
        try {
            tenantId = platformId;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return tenantId;
    }

    public static String getCourseTemplateJson() {
        String json = "";
        try {
            //get goods_otm config
            AppConfigResponse.ResultBean.TemplateBean.GoodsOtmBean config = getConfig().result.template.goods_otm;
            //create new json structure
            CourseTPLConfig courseTPLConfig = new CourseTPLConfig();
            // Only goods_otm is carried into the object that is serialised.
            courseTPLConfig.setGoods_otm(config);
            //build json
            json = JsonUtils.toJson(courseTPLConfig);
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return json;
    }

    public static String getMerchantPhone() {
        String json = "";
        try {
            // Returns merchant_phone as stored, which may itself be null; "" comes back only when
            // the config chain cannot be read.
            return getConfig().result.merchant_phone;
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return json;
    }

    public static String getCourseCommentJson() {
        String json = "";
        try {
            //get course_comment config
            AppConfigResponse.ResultBean.TemplateBean.CourseCommentBean comment = getConfig().result.template.course_comment;
            //create new json structure
            CommentTPLConfig commentTPLConfig = new CommentTPLConfig();
            commentTPLConfig.setComment(comment);
            //build json
            json = JsonUtils.toJson(commentTPLConfig);
        } catch (Exception ignored) {
        } catch (Throwable ignored) {
        }
        return json;
    }

    public static AppConfigResponse.ResultBean.TemplateBean.HomeBean getHomeTemplate(){
        // Returns null in every case, so callers must handle a null template.
        return null;
    }

    public static void openCourseDetail(Activity activity, String goodsId){
        JSONObject jsonObject=new JSONObject();
        try {
            // org.json leaves out a key whose value is null, so a null goodsId sends "{}".
            jsonObject.put("goods_id",goodsId);
            // The activity receives its parameters as a single JSON string rather than as separate
            // extras.
            CourseDetailWebActivity.start(activity,jsonObject.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    public static void openAttendanceDetails(Activity activity,String name,String studentId,String goodsId){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("goods_id",goodsId);
            // parent_id is read from the session at call time; if it is null, the key is left out
            // of the JSON.
            jsonObject.put("parent_id", UserSession.getParentId());
            jsonObject.put("student_id", studentId);
            jsonObject.put("name",name);
            AttendanceDetailsWebActivity.start(activity,jsonObject.toString());
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
