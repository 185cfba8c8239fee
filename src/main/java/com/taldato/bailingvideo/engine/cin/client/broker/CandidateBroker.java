package com.taldato.bailingvideo.engine.cin.client.broker;

import com.taldato.bailingvideo.engine.cin.client.CinClient;
import com.taldato.bailingvideo.engine.cin.message.packet.CinHeader;
import com.taldato.bailingvideo.engine.cin.message.packet.CinPacket;
import com.taldato.bailingvideo.engine.signal.SignalListener;

/**
 * Sends this client's call status (type 1) to the channel and its error codes (type 2) to the
 * server; the status of the others (event 1) goes to the listener.
 */
public class CandidateBroker extends Broker {

	private final SignalListener listener;

	public CandidateBroker(SignalListener listener) {
		// The broker is bound to the client current at construction. A later
		// CinClient.getInstance() is not followed.
		super(CinClient.current());
		this.listener = listener;
	}

	public void sendStatus(String channelId, int status) {
		request(STATUS, 1, CinHeader.CHANNEL, channelId, CinHeader.KIND, status);
	}

	public void sendCodes(String channelId, String clientSource, int codeA, int codeB, int codeC) {
		// The three codes go as one comma-joined text, e.g. 3, 0 and 12 become "3,0,12".
		request(STATUS, 2, CinHeader.CHANNEL, channelId, CinHeader.NAME, clientSource, CinHeader.CONTENT,
				codeA + "," + codeB + "," + codeC);
	}

	public void handlePacket(CinPacket packet, long event) {
		// Only event 1 is handled; any other event is ignored. The second argument is always 0.
		if (event == 1) {
			listener.onCallStatus(packet.getHeader(CinHeader.KIND).getLongValue(), 0);
		}
	}
}
