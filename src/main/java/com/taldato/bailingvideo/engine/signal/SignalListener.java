/*
 * Callback interface through which the signalling layer reports connection results, errors, peer
 * membership and talk-type changes, screen sharing, and the SDP offer/answer and ICE candidate
 * exchange. In the shown SignalTransferManager the listener is handed to JoinBroker and
 * CandidateBroker, and the packet handlers call it directly. Those handler calls sit inside
 * try/catch blocks, so an exception thrown by a method declared with throws Exception is printed
 * and the rest of that packet's handling is skipped.
 */
package com.taldato.bailingvideo.engine.signal;

import com.lanredor.IceCandidate;
import com.lanredor.SessionDescription;

public interface SignalListener {

	public void onConnectionState(int on_or_off);

	public void onErrorReport(int errCode, String errMsg);

	public void onCallStatus(long state, int cause);

	public void onStreamEvent(long direction, String audioName, long audioAct,
			int severity);

	public void onConnectFailed(String error);

	public void onOfferRequest(String userId, long talkType);

	public void onTurnTalkType(String userId, long action, long talkType);

	public void onSdpOffer(String userId, SessionDescription offer) throws Exception;

	public void onCandidate(String userId, IceCandidate candidate)
			throws Exception;

	public void onPeerJoined(String type, String userName, long flag);
	
	public void onPeerUpdated(String type, String userName, long flag, long talkType);

	/**
	 * The channel-notify handler supplies the peer id as type and always passes 0 for audioFlag.
	 */
	public void onPeerJoinedEx(String type, String userName, long flag, long talkType,
			int audioFlag) throws Exception;
	
	public void onPeerTalkChanged(String type, String userName, long flag, long talkType, long index);

	public void onDisconnect(int code);

	public void onEventCode(long type, int errCode);

	public void onPeerRemoved(String peerType);

	public void onPeerLeft(String userId, long reason) throws Exception;

	public void onSdpAnswer(String userId,
			SessionDescription answer) throws Exception;

	public void onRetry(int command);
	
	public void onPeerState(String jsonState, long peerCount);
	
	public void onScreenShare(String userId, long index);

}
