/*
 * A chat message carrying a contact card, with three ways to build one. encode() produces JSON
 * bytes that the byte[] constructor decodes, writeToParcel writes a Parcel that the Parcel
 * constructor reads back through CREATOR, and obtain() or the public constructor builds a new card
 * to send. All seven string fields travel in both forms. The user info held by the MessageContent
 * base goes under "user" in the JSON and is written last in the Parcel.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contact card: a user recommended to the other side of the conversation. Counted and persisted;
 * the tag is the wire type name the senders and receivers match on.
 */
@MessageTag(value = "JY:CardMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ContactMessage extends MessageContent {
    private static final String TAG = "ContactMessage";
    private String userId;//名片用户ID
    private String name;//名片用户名称
    private String portraitUri;//名片用户头像
    private String sendUserId;//发送者ID
    private String sendUserName;//发送者昵称
    private String merchantId;//机构ID
    private String extra;//扩展字段

    /**
     * Same as the public constructor; any argument may be null.
     */
    public static ContactMessage obtain(String userId, String name, String portraitUri, String sendUserId, String sendUserName, String merchantId, String extra) {
        return new ContactMessage(userId, name, portraitUri, sendUserId, sendUserName, merchantId, extra);
    }

    public ContactMessage(String userId, String name, String portraitUri, String sendUserId, String sendUserName, String merchantId, String extra) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.sendUserId = sendUserId;
        this.sendUserName = sendUserName;
        this.merchantId = merchantId;
        this.extra = extra;
    }

    /**
     * Decodes the UTF-8 JSON that encode() writes; missing keys leave their fields null.
     */
    public ContactMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, "UTF-8"));
            // The null fallback keeps an absent key null rather than an empty string; encode
            // leaves null fields out, so they decode back to null.
            userId = json.optString("userId", null);
            name = json.optString("name", null);
            portraitUri = json.optString("portraitUri", null);
            sendUserId = json.optString("sendUserId", null);
            sendUserName = json.optString("sendUserName", null);
            merchantId = json.optString("merchantId", null);
            extra = json.optString("extra", null);
            // User info is restored only when the payload has a "user" object; otherwise the
            // base's user info stays unset.
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            // Putting a null value removes the key instead of writing JSON null, so null fields
            // are simply absent from the bytes.
            json.put("userId", userId);
            json.put("name", name);
            json.put("portraitUri", portraitUri);
            json.put("sendUserId", sendUserId);
            json.put("sendUserName", sendUserName);
            json.put("merchantId", merchantId);
            json.put("extra", extra);
            // "user" is added only when the base class holds user info.
            if (getJSONUserInfo() != null) json.putOpt("user", getJSONUserInfo());
            return json.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            // On failure encode returns null instead of bytes.
            Log.e(TAG, String.valueOf(e.getMessage()));
            return null;
        }
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor, user info last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seven fields in the constructor's parameter order; the Parcel constructor
        // reads them back in that order.
        for (String value : new String[]{userId, name, portraitUri, sendUserId, sendUserName, merchantId, extra}) {
            dest.writeString(value);
        }
        // Written after the strings; the Parcel constructor reads it only after all seven.
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    protected ContactMessage(Parcel in) {
        // Java evaluates arguments left to right, so the seven reads fill the parameters in the
        // order writeToParcel wrote them.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public static final Parcelable.Creator<ContactMessage> CREATOR = new Parcelable.Creator<ContactMessage>() {
        public ContactMessage createFromParcel(Parcel source) {
            return new ContactMessage(source);
        }

        public ContactMessage[] newArray(int size) {
            return new ContactMessage[size];
        }
    };
}
