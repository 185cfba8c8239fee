package com.taldato.bailingvideo.engine.cin.client.broker;

import com.taldato.bailingvideo.engine.cin.client.CinClient;
import com.taldato.bailingvideo.engine.cin.message.packet.CinHeader;
import com.taldato.bailingvideo.engine.cin.message.packet.CinPacket;
import com.taldato.bailingvideo.engine.signal.SignalListener;

/**
 * Joins (type 1), leaves (2) and pings (3) the channel and sends this user's media state (4). The
 * listener hears the joined state (1, or 0 after leaving), a refused request, and a ping that can't
 * go out because the connection dropped (onDisconnect).
 */
public class JoinBroker extends Broker {

	private final SignalListener listener;
	/**
	 * Kept from join() for setMediaState(). It is null before any join, and leave() does not clear
	 * it.
	 */
	private String channelId;

	public JoinBroker(SignalListener listener) {
		super(CinClient.current());
		this.listener = listener;
	}

	public void join(String token, String channelId, int status, String userId, String userName) {
		this.channelId = channelId;
		request(JOIN, 1, CinHeader.TOKEN, token, CinHeader.CHANNEL, channelId, CinHeader.STATUS, status,
				CinHeader.USER, userId, CinHeader.NAME, userName);
	}

	public void leave(String channelId) {
		request(JOIN, 2, CinHeader.CHANNEL, channelId);
	}

	public void ping(String channelId) {
		// A ping that cannot go out counts as a disconnect with code 0. Join, leave and media
		// requests fail silently instead.
		if (!request(JOIN, 3, CinHeader.CHANNEL, channelId)) {
			listener.onDisconnect(0);
		}
	}

	public void setMediaState(int mediaType, int stateSwitch) {
		request(JOIN, 4, CinHeader.CHANNEL, channelId, CinHeader.KIND, mediaType, CinHeader.TALK, stateSwitch);
	}

	@Override
	public void onDataReceived(CinPacket response) {
		long type = type(response);
		if (!response.isOk()) {
			// A refused request of any type is reported here, with the broker id's low byte read
			// as 0 to 255.
			listener.onErrorReport(response.getBrokerId() & 0xff, "request " + type + " refused");
		} else if (type <= 2) {
			listener.onConnectionState(type == 1 ? 1 : 0);
		}
	}
}
