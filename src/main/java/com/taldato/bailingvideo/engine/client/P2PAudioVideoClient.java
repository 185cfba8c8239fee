/*
 * Keeps one BlinkConnectionClient per remote uid in a map and creates one on the first
 * getPeerConnection call for that uid, giving it the shared factory and local streams. Removing a
 * stream info closes and drops that uid's connection before the base removes the entry.
 * closeConnections closes every connection and clears the map, and hasConnections reports whether
 * the map is non-empty.
 */
package com.taldato.bailingvideo.engine.client;

import android.content.Context;

import com.taldato.bailingvideo.engine.util.Logger;
import com.taldato.bailingvideo.engine.util.TaskExecutor;

import java.util.HashMap;

public class P2PAudioVideoClient extends BaseAudioVideoClient {

	private HashMap<String, BlinkConnectionClient> peerConnections = new HashMap<String, BlinkConnectionClient>();

	public P2PAudioVideoClient(final Context context, TaskExecutor taskExecutor,
			ConnectionListener eventlistener) {
		super(context, taskExecutor, eventlistener);

	}

	@Override
	protected void closeConnections() {
		Logger.logInfoTagged("AudioVideoClientP2P",
					"closing all peerconnecions !");
		
		// Returns early with only a log line when there is nothing to close.
		if(peerConnections.size()==0){
			 
			Logger.logInfoTagged("AudioVideoClientP2P", "no peerconnecion to close!");
			return;
		}

		try {

			for (BlinkConnectionClient pc : peerConnections.values()) {
				if (null != pc) {
					Logger.logInfoTagged("AudioVideoClientP2P",
							"close peerconnecion: " + pc.clientId);
					pc.close();

				}
			}
			// Skipped if any close throws, leaving the map populated.
			peerConnections.clear();
			Logger.logInfoTagged("AudioVideoClientP2P",
						"all peerconnecions have been closed!");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public BlinkConnectionClient getPeerConnection(String uid) {

		// A failed factory is only logged; creation still goes ahead with whatever
		// connectionFactory holds.
		if (!factoryReady) {
			Logger.error("初始化BlinkConnectionFactory 失败！");
		}
		if (!peerConnections.containsKey(uid)) {
			createPeerConnection(uid);
		}
		return peerConnections.get(uid);
	}

	/**
	 * If the constructor throws, nothing is put in the map, so getPeerConnection returns null and
	 * the next lookup tries again.
	 */
	private synchronized void createPeerConnection(String uid) {
		try {
			BlinkConnectionClient peerconnection = new BlinkConnectionClient(uid, eventListener,taskExecutor,
					connectionFactory, mediaStream, tiny_mediaStream);
			peerConnections.put(uid, peerconnection);
			Logger.logInfoTagged("AudioVideoClientP2P",
						"create peerconnecion for:" + uid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Extends the base method, which removes the entry in streamInfos; the peer connection is also
	 * closed and dropped.
	 */
	@Override
	public void removeStreamInfo(String clientId) {

		if (peerConnections.containsKey(clientId)) {
			Logger.logInfoTagged("AudioVideoClientP2P",
						"removing peerconnecion for:" + clientId);

			// The key was just found, so this returns the existing connection instead of creating
			// one.
			BlinkConnectionClient peerConnection = getPeerConnection(clientId);
			peerConnection.close();

			peerConnections.remove(clientId);

		}
		super.removeStreamInfo(clientId);

	}

	@Override
	public boolean hasConnections() {

		return peerConnections.size() != 0;
	}

}
