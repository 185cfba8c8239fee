/*
 * Carries a student card as chat message content: student id, name, image and title, plus the
 * sender, merchant and an extra string. Across the network it travels as UTF-8 JSON, written by
 * encode and read back by the byte[] constructor. Inside the app it travels as a Parcel, written
 * by writeToParcel and read by the Parcel constructor, which must read fields in the same order
 * they were written. Only the JSON path carries the sender's user info, under "user". The provider
 * reads the getters to draw the card and build its preview.
 */
package com.renteto.parents.chat.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The value string names this message type; the sending and receiving sides must use the same
 * string.
 */
@MessageTag(flag = 3, value = "JY:StudentDetailMsg")
public class StudentDetailMessage extends MessageContent {
    private static final String TAG = "StudentDetailMessage";
    private String studentId;//学生ID
    private String studentName;//名称
    private String studentImg;//学生头像
    private String title;//标题
    private String sendUserId;//发送人ID
    private String sendUserName;//发送人姓名
    private String merchantId;//机构ID
    private String extra;//扩展字段

    /**
     * Forwards all eight values, in order, to the public constructor.
     */
    public static StudentDetailMessage obtain(String studentId, String studentName, String studentImg, String title, String sendUserId, String sendUserName, String merchantId,String extra) {
        return new StudentDetailMessage(studentId, studentName, studentImg, title, sendUserId, sendUserName, merchantId,extra);
    }

    public StudentDetailMessage(String studentId, String studentName, String studentImg, String title, String sendUserId, String sendUserName, String merchantId,String extra) {
        this.studentId = studentId;
        this.studentName = studentName;
        this.studentImg = studentImg;
        this.title = title;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.merchantId = merchantId;
        this.extra = extra;
    }

    /**
     * Decodes bytes produced by encode. Keys that are absent leave their fields null.
     */
    public StudentDetailMessage(byte[] data) {
        String jsonStr = null;
        try {
            // UTF-8 matches the charset encode uses.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is copied only when present, so a missing key leaves the field null rather
            // than setting it to an empty string.
            if (jsonObj.has("studentId")) {
                setStudentId(jsonObj.optString("studentId"));
            }
            if (jsonObj.has("studentName")) {
                setStudentName(jsonObj.optString("studentName"));
            }
            if (jsonObj.has("studentImg")) {
                setStudentImg(jsonObj.optString("studentImg"));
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
            if (jsonObj.has("merchantId")) {
                setMerchantId(jsonObj.optString("merchantId"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
            // getJSONObject throws JSONException when "user" is not an object. The catch below
            // handles it, and any fields already set are kept.
            if (jsonObj.has("user")) {
                this.setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // Parse errors are logged and swallowed, so the object survives with whatever fields
            // were set before the error.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Reads the eight strings in exactly the order writeToParcel writes them; reordering either
     * side shifts every value. User info is not restored on this path.
     */
    protected StudentDetailMessage(Parcel in) {
        this.studentId = in.readString();
        this.studentName = in.readString();
        this.studentImg = in.readString();
        this.title = in.readString();
        this.sendUserId = in.readString();
        this.sendUserName = in.readString();
        this.merchantId = in.readString();
        this.extra = in.readString();
    }

    /**
     * Android uses this creator to rebuild the message from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<StudentDetailMessage> CREATOR = new Parcelable.Creator<StudentDetailMessage>() {
        @Override
        public StudentDetailMessage createFromParcel(Parcel in) {
            return new StudentDetailMessage(in);
        }

        @Override
        public StudentDetailMessage[] newArray(int size) {
            return new StudentDetailMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // The message holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeString(this.studentId);
        dest.writeString(this.studentName);
        dest.writeString(this.studentImg);
        dest.writeString(this.title);
        dest.writeString(this.sendUserId);
        dest.writeString(this.sendUserName);
        dest.writeString(this.merchantId);
        dest.writeString(this.extra);
    }

    @Override
    public byte[] encode() {
        // JSONObject.put with a null value removes the key, so null fields are left out of the
        // output. The decoding constructor then leaves those fields null.
        byte[] data = null;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("studentId", this.getStudentId());
            jsonObj.put("studentName", this.getStudentName());
            jsonObj.put("studentImg", this.getStudentImg());
            jsonObj.put("title", this.getTitle());
            jsonObj.put("sendUserId", this.getSendUserId());
            // The sender name is checked for null first, because getEmotion would throw
            // NullPointerException on a null string.
            jsonObj.put("sendUserName", this.getSendUserName() == null ? null : this.getEmotion(this.getSendUserName()));
            jsonObj.put("merchantId", this.getMerchantId());
            jsonObj.put("extra", this.getExtra());
            if (this.getJSONUserInfo() != null) {
                // The "user" key is written only when user info exists, which matches the
                // has("user") check when decoding.
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            // A JSON error is logged, and whatever keys were put before it are still encoded.
            Log.e(TAG, e.getMessage());
        }

        try {
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 把[/u十六进制]形式的表情编码替换为对应的字符
     */
    private String getEmotion(String str) {
        // Each [/u followed by hex digits and a closing bracket] is replaced by that code point.
        // For example, "Hi[/u1F600]" parses "1F600" as 128512, and Character.toChars turns it into
        // a surrogate pair. Hex too long for an int throws NumberFormatException, and a value
        // above 0x10FFFF throws IllegalArgumentException.
        Pattern patternEmotion = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcherEmotion = patternEmotion.matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcherEmotion.find()) {
            matcherEmotion.appendReplacement(sb,
                    String.valueOf(Character.toChars(Integer.parseInt(matcherEmotion.group(1), 16))));
        }
        // Copies the text after the last match, so a string with no codes comes back unchanged.
        matcherEmotion.appendTail(sb);
        return sb.toString();
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentImg() {
        return studentImg;
    }

    public void setStudentImg(String studentImg) {
        this.studentImg = studentImg;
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

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
