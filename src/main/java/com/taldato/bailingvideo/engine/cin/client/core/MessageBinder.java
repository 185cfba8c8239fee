package com.taldato.bailingvideo.engine.cin.client.core;

import com.taldato.bailingvideo.engine.cin.message.SignalMessage;
import com.taldato.bailingvideo.engine.cin.message.packet.RequestPacket;

/**
 * Binds a message made again from a request to that request's response listener.
 */
public class MessageBinder {
	public static void bind(RequestPacket request, SignalMessage message) {
		// The message shares the request's listener, so its response reaches the original
		// requester.
		message.listener = request.listener;
	}
}
