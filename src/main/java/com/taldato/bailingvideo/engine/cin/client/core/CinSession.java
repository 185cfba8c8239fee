/*
 * Sends on caller threads and reads on the thread that runs run(). The SEQ number and the pending
 * map join each request to its response. close() sets a flag that is never cleared, so a session
 * connects at most once and tells its connection listener about closing only once. Whichever of
 * close() and the reader's failure path runs first decides which listener call happens.
 */
package com.taldato.bailingvideo.engine.cin.client.core;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taldato.bailingvideo.engine.cin.message.SignalMessage;
import com.taldato.bailingvideo.engine.cin.message.packet.CinBody;
import com.taldato.bailingvideo.engine.cin.message.packet.CinHeader;
import com.taldato.bailingvideo.engine.cin.message.packet.CinPacket;
import com.taldato.bailingvideo.engine.cin.message.packet.RequestPacket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One connection of a CinClient. It connects and reads on its own thread: a response goes to the
 * listener of the request it answers (by the SEQ header), a request of the server to the message
 * listener.
 */
public class CinSession {

	/**
	 * Messages made here send through this session. A request packet has no request of its own, so
	 * it is passed null.
	 */
	public class MessageFactory {
		public SignalMessage createRequestMessage(CinBody body) {
			return new SignalMessage(CinSession.this, new CinPacket(body, null));
		}

		public SignalMessage createResponseMessage(CinBody body, RequestPacket request) {
			return new SignalMessage(CinSession.this, new CinPacket(body, request));
		}
	}

	private final ConnectionListener connectionListener;
	private final MessageListener messageListener;
	private final MessageFactory messageFactory = new MessageFactory();
	/**
	 * Maps each SEQ to the request still waiting for its response. It is concurrent because send()
	 * adds entries on caller threads while the reader thread removes them.
	 */
	private final Map<Long, RequestPacket> pending = new ConcurrentHashMap<Long, RequestPacket>();
	/**
	 * Raised under the lock in send(). The first request gets 1.
	 */
	private long sequence;
	private Socket socket;
	private DataOutputStream out;
	private boolean closed;

	public CinSession(ConnectionListener connectionListener, MessageListener messageListener) {
		this.connectionListener = connectionListener;
		this.messageListener = messageListener;
	}

	public MessageFactory getMessageFactory() {
		return messageFactory;
	}

	public void run(String host, int port, ConnectionConfig config) {
		DataInputStream in;
		try {
			Socket s = config == null ? new Socket() : config.createSocket();
			// The connect attempt gives up after 5000 ms.
			s.connect(new InetSocketAddress(host, port), 5000);
			synchronized (this) {
				// If disconnect() ran while the connect was in progress, the new socket is closed
				// and neither onConnected nor onConnectFailed is called.
				if (closed) {
					s.close();
					return;
				}
				socket = s;
				out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
			}
			in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
		} catch (Exception e) {
			close();
			connectionListener.onConnectFailed();
			return;
		}
		connectionListener.onConnected();
		try {
			while (true) {
				CinBody body = CinBody.read(in);
				try {
					// A code of 0 or more marks a request from the server, matching the check in
					// send(). A negative code is a response.
					if (body.code >= 0) {
						messageListener.onDataReceived(new CinPacket(body, null));
						continue;
					}
					CinHeader seq = body.get(CinHeader.SEQ);
					// A response with no SEQ, or whose SEQ was already answered, is dropped.
					// remove() ensures each request is answered only once.
					RequestPacket request = seq == null ? null : pending.remove(seq.getLongValue());
					if (request != null && request.listener != null) {
						request.listener.onDataReceived(new CinPacket(body, request));
					}
				} catch (RuntimeException e) {
					// An exception thrown by a listener is printed and reading continues.
					ThrowableExtension.printStackTrace(e);
				}
			}
		} catch (ProtocolException e) {
			// close() returns false if disconnect() already closed the session, so a local close
			// is not reported a second time.
			if (close()) {
				connectionListener.onInvalidated(1);
			}
		} catch (IOException e) {
			if (close()) {
				connectionListener.onDisconnected();
			}
		}
	}

	/** Sends a packet; a request gets the next SEQ and waits for its response. False when not open. */
	public synchronized boolean send(CinBody body, MessageListener listener) {
		if (!isOpen()) {
			return false;
		}
		if (body.code >= 0) {
			// The entry is stored before the write, so the response cannot arrive ahead of it.
			// Example: after two requests, the third gets SEQ 3.
			body.put(CinHeader.SEQ, ++sequence);
			pending.put(sequence, new RequestPacket(body, listener));
		}
		try {
			body.write(out);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public synchronized boolean isOpen() {
		return out != null && !closed;
	}

	public void stop() {
		close();
	}

	/** Closes the connection; with notify the connection listener hears onDisconnected. */
	public void disconnect(boolean notify) {
		// The listener hears about it only if this call did the closing.
		if (close() && notify) {
			connectionListener.onDisconnected();
		}
	}

	/** False when it was closed already. */
	private synchronized boolean close() {
		if (closed) {
			return false;
		}
		closed = true;
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException ignored) {
		}
		return true;
	}
}
