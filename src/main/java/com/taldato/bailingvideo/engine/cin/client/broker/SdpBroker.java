package com.taldato.bailingvideo.engine.cin.client.broker;

import com.taldato.bailingvideo.engine.cin.client.CinClient;
import com.taldato.bailingvideo.engine.cin.message.packet.CinHeader;

/**
 * Sends offers (type 1) and answers (type 2) to one user of the channel; the server passes them on.
 */
public class SdpBroker extends Broker {

	public SdpBroker() {
		super(CinClient.current());
	}

	public void sendOffer(String channelId, String fromUserId, String toUserId, String sdpJson) {
		send(1, channelId, fromUserId, toUserId, sdpJson);
	}

	public void sendAnswer(String channelId, String fromUserId, String toUserId, String sdpJson) {
		send(2, channelId, fromUserId, toUserId, sdpJson);
	}

	private void send(int type, String channelId, String fromUserId, String toUserId, String sdpJson) {
		// Offers and answers differ only in type, and their responses are ignored (the base
		// onDataReceived does nothing).
		request(SDP, type, CinHeader.CHANNEL, channelId, CinHeader.FROM, fromUserId, CinHeader.TO, toUserId,
				CinHeader.CONTENT, sdpJson);
	}
}
