/*
 * Defines a custom chat message that carries a course's id, name, cover image, title, sender id,
 * sender name and an extra string, built on the Rong IM MessageContent base. The message is sent
 * as UTF-8 JSON produced by encode, and the byte-array constructor parses received bytes back,
 * setting only the fields whose keys are present. Before encoding, "[/u...]" placeholders in the
 * sender name are expanded into characters. For passing between Android components, writeToParcel
 * and the Parcel constructor handle the same seven strings in the same order, followed by the
 * attached UserInfo.
 */
package com.renteto.parents.chat.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value identifies this content type in stored and sent messages, so every client that
 * decodes it has to use the same string.
 */
@MessageTag(value = "JY:CourseMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CourseMessage extends MessageContent {
    private static final String TAG = "CourseMessage";
    //课程ID
    private String courseId;
    //课程名称
    private String courseName;
    //课程封面
    private String courseImg;
    //课程简介
    private String title;
    //发送者id
    private String sendUserId;
    //发送者昵称
    private String sendUserName;
    //扩展字段
    private String extra;

    /**
     * Static factory that passes all seven values straight to the matching constructor.
     */
    public static CourseMessage obtain(String courseId, String courseName, String courseImg, String title, String sendUserId, String sendUserName, String extra) {
        return new CourseMessage(courseId, courseName, courseImg, title, sendUserId, sendUserName, extra);
    }

    /**
     * Leaves every field null.
     */
    public CourseMessage() {
    }

    public CourseMessage(String courseId, String courseName, String courseImg, String title, String sendUserId, String sendUserName, String extra) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.courseImg = courseImg;
        this.title = title;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.extra = extra;
    }

    /**
     * Decodes the bytes produced by encode.
     */
    public CourseMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each field is set only when its key is present, so a key that is missing leaves the
            // field null and not an empty string.
            if (jsonObj.has("courseId")) {
                setCourseId(jsonObj.optString("courseId"));
            }
            if (jsonObj.has("courseName")) {
                setCourseName(jsonObj.optString("courseName"));
            }
            if (jsonObj.has("courseImg")) {
                setCourseImg(jsonObj.optString("courseImg"));
            }
            if (jsonObj.has("title")) {
                setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("sendUserId")) {
                setSendUserId(jsonObj.optString("sendUserId"));
            }
            if (jsonObj.has("sendUserName")) {
                setSendUserName(jsonObj.optString("sendUserName"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            // The nested "user" object becomes the message's UserInfo through parseJsonToUserInfo,
            // which is inherited from MessageContent.
            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

        } catch (JSONException e) {
            // A JSONException stops parsing at that point, and fields assigned earlier in the
            // sequence above keep their values.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {

            jsonObj.put("courseId", getCourseId());
            jsonObj.put("courseName", getCourseName());
            jsonObj.put("courseImg", getCourseImg());
            jsonObj.put("title", getTitle());
            jsonObj.put("sendUserId", getSendUserId());
            // A null name skips getEmotion, whose Pattern.matcher call cannot take null. Putting a
            // null value drops the key, so the decoder then leaves that field null.
            jsonObj.put("sendUserName", getSendUserName() == null ? null : getEmotion(getSendUserName()));
            jsonObj.put("extra", getExtra());
            // The "user" key is written only when a UserInfo is attached, which matches the
            // has("user") check in the decoder.
            if (this.getJSONUserInfo() != null)
                jsonObj.putOpt("user", this.getJSONUserInfo());
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Turns "[/uXXXX]" emoji placeholders into the actual characters.
    private String getEmotion(String str) {
        // Example: "Hi[/u41]" matches with group(1) equal to "41", which parses in base 16 to 65,
        // and Character.toChars(65) gives "A", so the result is "HiA". Code points above 0xFFFF
        // produce two chars, and text outside placeholders is copied unchanged by
        // appendReplacement and appendTail.
        String pattern = "\\[/u([0-9A-Fa-f]+)\\]";

        Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, String.valueOf(Character.toChars(Integer.parseInt(matcher.group(1), 16))));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }


    /**
     * Returns 0 because the parcel contains only strings and a UserInfo, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in CourseMessage(Parcel), because Parcel
        // values carry no names. Reordering either side would shift every field.
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeString(this.courseImg);
        dest.writeString(this.title);
        dest.writeString(this.sendUserId);
        dest.writeString(this.sendUserName);
        dest.writeString(this.extra);
        // The UserInfo goes last, in the same slot the Parcel constructor reads it from.
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    protected CourseMessage(Parcel in) {

        this.courseId = in.readString();
        this.courseName = in.readString();
        this.courseImg = in.readString();
        this.title = in.readString();
        this.sendUserId = in.readString();
        this.sendUserName = in.readString();
        this.extra = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * Android looks up this static CREATOR to rebuild the message from a Parcel, and it delegates
     * to the protected constructor.
     */
    public static final Parcelable.Creator<CourseMessage> CREATOR = new Parcelable.Creator<CourseMessage>() {

        public CourseMessage createFromParcel(Parcel source) {
            return new CourseMessage(source);
        }

        public CourseMessage[] newArray(int size) {
            return new CourseMessage[size];
        }
    };
}
