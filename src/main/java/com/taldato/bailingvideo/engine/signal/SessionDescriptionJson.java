package com.taldato.bailingvideo.engine.signal;

import com.lanredor.SessionDescription;

import org.json.JSONObject;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * @ClassName: SessionDescriptionJson
 * @Description: 将 SessionDescription 转成 JSON
 *
 */
public class SessionDescriptionJson {

	/**
	 * @Title: toJson
	 * @Description: 将 SessionDescription 转成JSON格式的字串
	 * @param sdp
	 * @param type
	 * @return String
	 */
	public static String toJson(String sdp, SessionDescription.Type type) {
		// Returns an empty string, not null, when building the JSON fails, so callers always get a
		// non-null value.
		String json = "";
		try {
			JSONObject jsonObject = new JSONObject();
			// The type is sent as the lower-case enum name, for example OFFER becomes "offer".
			jsonObject.put("type", type.name().toLowerCase());
			jsonObject.put("sdp", sdp);

			json = jsonObject.toString();
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return json;
	}
}
