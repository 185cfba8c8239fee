/*
 * Callbacks through which a client hands out each local session description and reports its
 * connection closed.
 */
package com.taldato.bailingvideo.engine.client;

import com.lanredor.SessionDescription;

public interface ConnectionListener {
	
	public void onSessionDescription(String socketID, final SessionDescription sdp);
	
	public void onConnectionClosed(String socketID);

}
