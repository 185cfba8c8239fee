package com.taldato.bailingvideo.engine.cin.client.broker;

import com.taldato.bailingvideo.engine.cin.sniffer.model.SnifferServer;

import java.util.List;

/**
 * Receives the signal servers that the sniffer server offers.
 */
public interface SnifferListener {
	void onServerListReceived(List<SnifferServer> servers);
}
