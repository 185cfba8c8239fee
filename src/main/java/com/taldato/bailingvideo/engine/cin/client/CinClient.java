package com.taldato.bailingvideo.engine.cin.client;

import com.taldato.bailingvideo.engine.cin.client.core.CinSession;
import com.taldato.bailingvideo.engine.cin.client.core.ConnectionConfig;
import com.taldato.bailingvideo.engine.cin.client.core.ConnectionListener;
import com.taldato.bailingvideo.engine.cin.client.core.MessageListener;

/**
 * A client of the signal (or sniffer) server, holding one connection, a CinSession, at a time. Each
 * getInstance() makes a new client, so two engines in one process keep apart; the brokers made
 * after it send through it (current()).
 */
public class CinClient {

	/**
	 * This is the client most recently made by getInstance(). A broker takes it when built, so it
	 * keeps sending through that client even after a later getInstance().
	 */
	private static CinClient current;
	private volatile CinSession session;

	public static synchronized CinClient getInstance() {
		// Each call replaces current. The earlier client is not disconnected here.
		return current = new CinClient();
	}

	public static synchronized CinClient current() {
		return current;
	}

	/**
	 * This client is not stored in current, so brokers built afterwards never pick it up.
	 */
	public static CinClient getSnifferInstance() {
		return new CinClient();
	}

	public CinSession getSession() {
		return session;
	}

	public boolean isConnected() {
		// session is read once, so the null check and isOpen() see the same session even if
		// connect() replaces it meanwhile.
		CinSession s = session;
		return s != null && s.isOpen();
	}

	/** Connects on a thread of its own, closing any earlier connection; the listeners hear the rest. */
	public void connect(final String host, final int port, ConnectionListener connectionListener,
			MessageListener messageListener, final ConnectionConfig config) {
		// The old session closes without onDisconnected. Its reading thread then fails on the
		// closed socket but stays silent too, because close() returns false.
		disconnect(false);
		// session is set before the thread starts, so getSession() at once returns a session that
		// is not yet open. Sending on it returns false until it connects.
		final CinSession s = session = new CinSession(connectionListener, messageListener);
		Thread thread = new Thread(() -> s.run(host, port, config), "CinClient " + host + ":" + port);
		// A daemon thread, so a connect or read that hangs does not keep the process alive.
		thread.setDaemon(true);
		thread.start();
	}

	/** Closes the connection; with notify the connection listener hears onDisconnected. */
	public void disconnect(boolean notify) {
		CinSession s = session;
		if (s != null) {
			s.disconnect(notify);
		}
	}
}
