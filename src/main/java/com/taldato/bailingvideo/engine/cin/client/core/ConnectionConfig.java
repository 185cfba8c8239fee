package com.taldato.bailingvideo.engine.cin.client.core;

import java.io.InputStream;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Makes the connection TLS: the given SSL context, or else one trusting the key store read from the
 * stream (of the given type, the platform's when empty) with the given password.
 */
public class ConnectionConfig {

	private SSLContext sslContext;
	private final InputStream keyStream;
	private final String password, storeType;

	public ConnectionConfig(SSLContext sslContext, InputStream keyStream, String password, String storeType) {
		this.sslContext = sslContext;
		this.keyStream = keyStream;
		this.password = password;
		this.storeType = storeType;
	}

	synchronized Socket createSocket() throws Exception {
		// The SSL context is built on the first socket and kept. The lock keeps two connects from
		// both building it.
		if (sslContext == null) {
			// storeType and password must not be null.
			KeyStore store = KeyStore.getInstance(storeType.isEmpty() ? KeyStore.getDefaultType() : storeType);
			store.load(keyStream, password.toCharArray());
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(store);
			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trust.getTrustManagers(), null);
		}
		// The socket is returned unconnected. CinSession connects it with its own timeout.
		return sslContext.getSocketFactory().createSocket();
	}
}
