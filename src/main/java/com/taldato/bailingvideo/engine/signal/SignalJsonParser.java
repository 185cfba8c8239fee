package com.taldato.bailingvideo.engine.signal;

import com.lanredor.IceCandidate;

import org.json.JSONObject;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * @ClassName: SignalJsonParser
 * @Description: 解析信令中的 JSON
 * 
 */
public class SignalJsonParser {

	/**
	 * 
	 * @Title: parseSdp
	 * @param json
	 * @return String
	 */
	public static String parseSdp(String json) {
		JSONObject j;
		// Returns an empty string when the JSON is invalid or has no "sdp" field.
		String sdp="";
		try {
			j = new JSONObject(json);
			sdp = j.getString("sdp");
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		return sdp;
	}

	/**
	 * 
	 * @Title: parseCandidate
	 * @param json
	 * @return IceCandidate
	 */
	public static IceCandidate parseCandidate(String json) {
		JSONObject j;
		// Stays null if parsing fails, so callers must expect a null candidate.
		IceCandidate cand = null;
		try {
			j = new JSONObject(json);
			// Needs all three fields "id", "label" (an int) and "candidate"; any one missing gives
			// null.
			cand = new IceCandidate(j.getString("id"),
			        j.getInt("label"),
			        j.getString("candidate"));
		} catch (Exception e) {
			// 解析失败时返回 null
		}
		return cand;
	}

}
