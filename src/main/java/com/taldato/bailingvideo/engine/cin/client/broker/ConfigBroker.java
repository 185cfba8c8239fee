/*
 * Sends a single report of client and device details to the server under the CONFIG broker id.
 */
package com.taldato.bailingvideo.engine.cin.client.broker;

import com.taldato.bailingvideo.engine.cin.client.CinClient;
import com.taldato.bailingvideo.engine.cin.message.packet.CinHeader;

/**
 * Reports this client's versions and device to the server.
 */
public class ConfigBroker extends Broker {

	public ConfigBroker() {
		// Takes CinClient.current(), so it should be built after the client is made. With no
		// session, request sends nothing.
		super(CinClient.current());
	}

	public void reportClientInfo(String sdkVersion, String configVersion, String clientType, String osVersion,
			String deviceModel) {
		// The five values are joined as key=value pairs separated by "&", for example
		// "sdk=1.0&config=3&client=...".
		request(CONFIG, 1, CinHeader.CONTENT, "sdk=" + sdkVersion + "&config=" + configVersion + "&client="
				+ clientType + "&os=" + osVersion + "&model=" + deviceModel);
	}
}
