/*
 * Builds the JSON text of the probed hosts sent back to the sniffer and parses the server list it
 * offers. toJson writes the array by hand. fromJson reads it with org.json and returns whatever
 * servers it parsed before any error.
 */
package com.taldato.bailingvideo.engine.cin.sniffer.json;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taldato.bailingvideo.engine.cin.sniffer.model.SnifferServer;
import com.taldato.bailingvideo.engine.model.PingResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sniffer's server lists as JSON: the list the server offers, and the probed list sent back.
 */
public class ServerListJson {

	/** [{"host":..,"times":[..]},..] of the probed servers, or "" when none is usable. */
	public static String toJson(List<PingResult> results) {
		StringBuilder json = new StringBuilder();
		for (PingResult result : results) {
			// The first entry opens the array with '[' and each later one starts with a comma.
			// quote escapes the host, and Arrays.toString writes the times as, for example, [12.5,
			// -1.0].
			json.append(json.length() == 0 ? "[" : ",").append("{\"host\":").append(JSONObject.quote(result.host))
					.append(",\"times\":").append(Arrays.toString(result.times)).append('}');
		}
		// An empty list gives "" rather than "[]".
		return json.length() == 0 ? "" : json.append(']').toString();
	}

	public static List<SnifferServer> fromJson(String json) {
		List<SnifferServer> servers = new ArrayList<SnifferServer>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				SnifferServer server = new SnifferServer();
				// optString gives "" for a missing key, so no field is left null.
				server.host = o.optString("host");
				server.port = o.optString("port");
				server.udpPort = o.optString("udpPort");
				server.priority = o.optString("priority");
				server.protocol = o.optString("protocol");
				servers.add(server);
			}
		} catch (JSONException e) {
			// A malformed string or a non-object element ends parsing here, and the servers added
			// so far are still returned.
			ThrowableExtension.printStackTrace(e);
		}
		return servers;
	}
}
