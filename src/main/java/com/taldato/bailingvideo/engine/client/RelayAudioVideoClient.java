/*
 * Shares a single BlinkConnectionClient among all remote clients. It is created on the first
 * getPeerConnection call, with that call's uid, and returned for every later uid. It is closed
 * when the last stream info is removed or when closeConnections runs. Nulling the field afterwards
 * lets the next lookup build a fresh connection.
 */
package com.taldato.bailingvideo.engine.client;

import android.content.Context;

import com.taldato.bailingvideo.engine.util.Logger;
import com.taldato.bailingvideo.engine.util.TaskExecutor;

public class RelayAudioVideoClient extends BaseAudioVideoClient {

	BlinkConnectionClient peerConnection;
	private String logTag="AudioVideoClientRelay";
	
	public RelayAudioVideoClient(Context context, TaskExecutor taskExecutor,
			ConnectionListener eventlistener) {
		super(context, taskExecutor, eventlistener);
	}

	@Override
	protected void closeConnections() {

		if (peerConnection != null) {

			Logger.logInfoTagged(logTag,
						"close BlinkConnection!");

			// The reference is cleared after close, so hasConnections turns false and
			// getPeerConnection builds a new connection.
			peerConnection.close();
			peerConnection = null;

		}
	
	}


	@Override
	public BlinkConnectionClient getPeerConnection(String uid) {

		if (!factoryReady) {
			Logger.error("初始化BlinkConnectionFactory 失败！");
		}
		// The uid is used only when a new connection is built; later calls return the same object
		// whatever uid they pass.
		if (null == peerConnection) {
			createPeerConnection(uid);
		}
		return peerConnection;

	}

	/**
	 * If the constructor throws, the field stays null, so hasConnections returns false and the
	 * next lookup retries.
	 */
	private synchronized void createPeerConnection(String uid) {
		try {
			peerConnection = new BlinkConnectionClient(uid, eventListener,taskExecutor,
					connectionFactory, mediaStream, tiny_mediaStream);
			Logger.logInfoTagged(logTag,
						"create BlinkConnection!");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void removeStreamInfo(String clientId) {

		// The base method is not called; removal happens here, and the connection closes once the
		// map becomes empty.
		if (streamInfos.containsKey(clientId)) {
			streamInfos.remove(clientId);
			Logger.logInfoTagged(logTag,
						"remove peerconnetion for:" + clientId);
			if (streamInfos.size() == 0) {

				if (null != peerConnection) {
					peerConnection.close();
					peerConnection = null;
				}

				Logger.logInfoTagged(logTag,
							"all user left, turn into waiting page!");

			}

		}
		// Also closes the connection when the map is already empty and clientId was unknown, for
		// example after the last client left before the connection existed.
		if (streamInfos.size() == 0 && null != peerConnection) {

			peerConnection.close();
			peerConnection = null;

		}

	}
	@Override
	public boolean hasConnections() {
		
		return !(null == peerConnection);
	}

	 

}
