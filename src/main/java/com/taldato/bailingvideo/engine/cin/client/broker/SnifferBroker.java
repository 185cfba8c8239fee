package com.taldato.bailingvideo.engine.cin.client.broker;

import com.taldato.bailingvideo.engine.cin.client.CinClient;
import com.taldato.bailingvideo.engine.cin.message.packet.CinHeader;
import com.taldato.bailingvideo.engine.cin.message.packet.CinPacket;
import com.taldato.bailingvideo.engine.cin.sniffer.json.ServerListJson;
import com.taldato.bailingvideo.engine.signal.SignalTransferManager;
import com.taldato.bailingvideo.engine.signal.SnifferManager;
import com.taldato.bailingvideo.engine.util.AddressParser;

/**
 * Asks the sniffer server for its server list (type 1), which goes to the manager to probe, and
 * reports the probed list (type 2); the server answers that with the address of the signal server
 * to use, which becomes SignalTransferManager.cmpServerUrl. Sends through the manager's client,
 * which the manager replaces on reconnecting.
 */
public class SnifferBroker extends Broker {

	private final SnifferManager manager;

	public SnifferBroker(SnifferManager manager) {
		// There is no fixed client: client() reads manager.client at every request, so requests
		// follow the manager's reconnects.
		super(null);
		this.manager = manager;
	}

	@Override
	CinClient client() {
		return manager.client;
	}

	public void startSniff() {
		request(SNIFFER, 1);
	}

	public void sendServerList(String serverList, String flag) {
		request(SNIFFER, 2, CinHeader.CONTENT, serverList, CinHeader.KIND, flag);
	}

	@Override
	public void onDataReceived(CinPacket response) {
		// A refused response is dropped, so neither a list nor an address arrives.
		if (response.isOk()) {
			String content = response.getContentHeader().getStringValue();
			// Any type but 1 is the answer to sendServerList, which carries the signal server's
			// address.
			if (type(response) == 1) {
				manager.onServerListReceived(ServerListJson.fromJson(content));
			} else {
				// A static field, so every engine in the process sees the same address.
				SignalTransferManager.cmpServerUrl = AddressParser.stripProtocol(content);
			}
		}
	}
}
