/*
 * Manages the signalling connection and turns its packets into SignalListener callbacks. connect
 * splits cmpServerUrl into host and port, resolves the host to a shuffled IP list, and tries one
 * address at a time on the shared CinClient. Each attempt arms a Timer that disconnects and calls
 * connect again unless onConnected cancels it first; onConnectFailed moves on to the next address.
 * On connect the client info is reported and the channel joined. Incoming packets are routed by
 * broker id to the exchange, channel-notify and leave handlers or to CandidateBroker. Status,
 * code, SDP and disconnect sends run on the TaskExecutor, while join, leave, ping and media-state
 * calls run on the caller's thread.
 */
package com.taldato.bailingvideo.engine.signal;

import android.text.TextUtils;

import com.taldato.bailingvideo.EngineClient;
import com.taldato.bailingvideo.engine.cin.client.CinClient;
import com.taldato.bailingvideo.engine.cin.client.broker.CandidateBroker;
import com.taldato.bailingvideo.engine.cin.client.broker.ConfigBroker;
import com.taldato.bailingvideo.engine.cin.client.broker.JoinBroker;
import com.taldato.bailingvideo.engine.cin.client.broker.SdpBroker;
import com.taldato.bailingvideo.engine.cin.client.core.ConnectionConfig;
import com.taldato.bailingvideo.engine.cin.client.core.ConnectionListener;
import com.taldato.bailingvideo.engine.cin.client.core.MessageBinder;
import com.taldato.bailingvideo.engine.cin.client.core.MessageListener;
import com.taldato.bailingvideo.engine.cin.message.SignalMessage;
import com.taldato.bailingvideo.engine.cin.message.packet.CinBody;
import com.taldato.bailingvideo.engine.cin.message.packet.CinPacket;
import com.taldato.bailingvideo.engine.cin.message.packet.PacketType;
import com.taldato.bailingvideo.engine.cin.message.packet.RequestPacket;
import com.taldato.bailingvideo.engine.util.ConfigStore;
import com.taldato.bailingvideo.engine.util.Logger;
import com.taldato.bailingvideo.engine.util.TaskExecutor;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.lanredor.IceCandidate;
import com.lanredor.SessionDescription;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SignalTransferManager implements ConnectionListener, MessageListener {

	/**
	 * Session identity stored by connect and reused by every broker call; leaveChannel resets
	 * channelId to "".
	 */
	private String channelId, userId, token, userName;

	private JoinBroker joinBroker;

	private ConfigBroker configBroker;

	private SdpBroker sdpBroker;

	private CandidateBroker candidateBroker;

	/**
	 * Values sent by sendClientInfo; all but clientType are refreshed there before each report.
	 */
	private static String sdkVersion = "1.0", configVersion = "0", clientType = "1", osVersion = "",
			deviceModel = "";

	// 记录IP地址列表
	private List<String> serverIpList = new ArrayList<>();
	// 服务器端口
	private int serverPort = 0;
	/**
	 * Address removed from serverIpList for the current attempt.
	 */
	private String currentServerIp = "";
	// 解析得到的IP地址列表，重连时使用
	private List<String> resolvedIps = new ArrayList<>();
	/**
	 * The one pending retry; scheduleRetry replaces it and cancelRetryTimer clears it.
	 */
	Timer retryTimer = null;

	/**
	 * When non-null, used to build connectConfig; when null, connectConfig is forced to null
	 * before each connect.
	 */
	public static InputStream certStream = null;

	/**
	 * Expected as "host:port" and must be set before connect.
	 */
	public static String cmpServerUrl = "";
	/**
	 * Static, so it is shared by all instances; joinChannel sends it as join status 1 (true) or 0
	 * (false).
	 */
	public static boolean rejoinFlag = false;
	public CinClient signalClient;
	private final TaskExecutor taskExecutor;
	private SignalListener listener;

	ConnectionConfig connectConfig;

	/**
	 * Brokers are built here with the listener, and the executor is started so that queued sends
	 * can run.
	 */
	public SignalTransferManager(SignalListener listener, TaskExecutor taskExecutor) {
		this.taskExecutor = taskExecutor;
		this.signalClient = CinClient.getInstance();
		this.listener = listener;
		initBrokers();
		this.taskExecutor.start();
	}

	private void initBrokers() {
		joinBroker = new JoinBroker(listener);
		configBroker = new ConfigBroker();
		sdpBroker = new SdpBroker();
		candidateBroker = new CandidateBroker(listener);
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Also run from the retry timer's thread, so every timer expiry re-resolves DNS, refills the
	 * address list and resets rejoinFlag to false.
	 */
	public void connect(String userId, String userName, String token, String channelId) {
		this.userId = userId;
		this.token = token;
		this.channelId = channelId;
		rejoinFlag = false;
		this.userName = userName;
		resolveServer();
		connectNextServer();
	}

	/**
	 * Skips DNS and reuses the last successful resolution with join status 1. If resolvedIps is
	 * empty, connectNextServer only reports failure code 6000.
	 */
	public void reconnectWithCachedServers() {
		rejoinFlag = true;
		serverIpList.clear();
		serverIpList.addAll(resolvedIps);
		connectNextServer();
	}

	/**
	 * For a URL "h:9000", host becomes "h" and serverPort 9000. If the URL lacks a port or the
	 * port is not numeric, the error is logged and whatever host was already split off is still
	 * resolved. An empty URL resolves nothing and leaves serverIpList unchanged.
	 */
	private void resolveServer() {
		if (TextUtils.isEmpty(cmpServerUrl)) {
			Logger.error("cmpServer url can not be null!");
		} else {
			String host = "";
			try {
				String[] serval = cmpServerUrl.split(":");
				host = serval[0];
				serverPort = Integer.valueOf(serval[1]);
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
				Logger.errorTagged("SignalTransferManager", "cmpServer url is in wrong format!");
			}
			resolveServerIps(host);
		}
	}

	/**
	 * channelId is read when the task runs, not when this is called, so a later leaveChannel
	 * changes what is sent.
	 */
	public void sendStatus(final int status) {
		this.taskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				candidateBroker.sendStatus(channelId, status);
			}
		});
	}

	public void sendCodes(final String clientSource, final int codeA,
			final int codeB, final int codeC) {
		this.taskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				candidateBroker.sendCodes(channelId, clientSource, codeA, codeB,
						codeC);
			}
		});
	}

	/**
	 * The list is cleared first, so a lookup failure leaves it empty and reports code 3006, while
	 * resolvedIps keeps its earlier contents. On success the addresses are shuffled, so the order
	 * tried is random, and are copied into resolvedIps for reconnectWithCachedServers.
	 */
	private void resolveServerIps(String host) {
		try {
			serverIpList.clear();
			InetAddress[] list = InetAddress.getAllByName(host);
			for (InetAddress x : list) {
				serverIpList.add(x.getHostAddress());
				Logger.logInfoTagged("SignalTransferManager", "serverIP：" + x.getHostAddress());
			}
			Collections.shuffle(serverIpList);
			resolvedIps.clear();
			resolvedIps.addAll(serverIpList);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			Logger.errorTagged("SignalTransferManager", "解析DSN失败！");
			EngineContext.getInstance().getEventReporter().report("event_connection_failed", 1048580, 3006);
		}
	}

	/**
	 * Each call consumes one address. An empty list reports code 6000 and arms no timer. If the
	 * client is already connected, the channel is joined directly without a timer.
	 */
	private void connectNextServer() {
		try {
			if (serverIpList.size() == 0) {
				Logger.errorTagged("SignalTransferManager", "no serverIP is available");
				EngineContext.getInstance().getEventReporter().report("event_connection_failed", 1048580, 6000);
			} else {
				currentServerIp = serverIpList.remove(0);
				if (signalClient == null) {
					signalClient = CinClient.getInstance();
				}
				if (!signalClient.isConnected()) {
					// The config is built once from certStream and then reused on later attempts.
					if (connectConfig == null && certStream != null) {
						connectConfig = new ConnectionConfig(null,
								certStream, "", "");
					}
					if (certStream == null) {
						connectConfig = null;
					}
					// Each connect arms a retry timer; the delay steps through retryDelays and
					// then stays at the last value, for example 2000, 3000, 3000, 3000, 3000 ms.
					// It is armed first, so that a quick onConnected can cancel it.
					scheduleRetry(retryDelays[retryIndex]);
					if (retryIndex < retryDelays.length - 1) {
						++retryIndex;
					}
					// This object is both the connection and the message listener, so the outcome
					// comes back through onConnected, onConnectFailed and onDataReceived.
					signalClient.connect(currentServerIp, serverPort, this, this, connectConfig);
					Logger.infoTagged("SignalTransferManager", "first time to connect!  serverIP:" + currentServerIp
							+ " serverPort: " + serverPort);
				} else {
					joinChannel();
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Next index into retryDelays; it only increases and stops at the last index.
	 */
	int retryIndex = 0;
	long[] retryDelays = {2000, 3000, 3000, 3000};

	/**
	 * Cancelling any earlier timer keeps at most one retry pending. The task runs on the Timer's
	 * own thread: it drops the socket and restarts connect from DNS resolution.
	 */
	private void scheduleRetry(long delayMillis) {
		try {
			Logger.errorTagged("SignalTransferManager", "start timer----->");
			if (retryTimer != null) {
				retryTimer.cancel();
				retryTimer = null;
			}
			retryTimer = new Timer();
			retryTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (signalClient != null) {
						signalClient.disconnect(false);
						Logger.logInfoTagged("SignalTransferManager",
								"关闭socket通道！");
					}
					Logger.errorTagged("SignalTransferManager", "try to disconnect the socket and retry to connect again!!");
					connect(userId, userName, token, channelId);
				}
			}, delayMillis);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Called on a successful connect and on leaving, so a pending retry cannot reconnect
	 * afterwards.
	 */
	private void cancelRetryTimer() {
		if (retryTimer != null) {
			Logger.errorTagged("SignalTransferManager", "cancel timer!!");
			retryTimer.cancel();
			retryTimer = null;
		}
	}

	/**
	 * A join sent after reconnectWithCachedServers carries status 1; one sent after connect or a
	 * timer retry carries status 0.
	 */
	private void joinChannel() {
		int status = rejoinFlag ? 1 : 0;
		joinBroker.join(token, channelId, status, userId, userName);
		Logger.infoTagged("SignalTransferManager", "join channel with channelId==" + channelId + "  status==" + status);
	}

	/**
	 * configVersion takes the stored "blink_config_version" only when it is non-empty; otherwise
	 * the previous value (initially "0") is sent.
	 */
	private void sendClientInfo() {
		if (!TextUtils.isEmpty(ConfigStore.getInstance().getString("blink_config_version"))) {
			configVersion = ConfigStore.getInstance().getString("blink_config_version");
		}
		sdkVersion = EngineClient.getInstance().getSdkVersion();
		osVersion = String.valueOf(android.os.Build.VERSION.RELEASE);
		deviceModel = String.valueOf(android.os.Build.MODEL);

		configBroker.reportClientInfo(sdkVersion, configVersion,
				clientType, osVersion, deviceModel);
	}

	public void pingChannel() {
		joinBroker.ping(channelId);
	}

	/**
	 * The timer is cancelled before the leave request, and channelId is cleared only after the
	 * request has used it.
	 */
	public void leaveChannel() {
		cancelRetryTimer();
		joinBroker.leave(channelId);
		channelId = "";
		Logger.infoTagged("SignalTransferManager", "leave channel");
	}

	/**
	 * Runs on the executor, so the socket may still be open when this returns.
	 */
	public void disconnectSocket() {
		if (signalClient != null) {
			this.taskExecutor.execute(new Runnable() {
				@Override
				public void run() {
					signalClient.disconnect(false);
					Logger.logInfoTagged("SignalTransferManager", "关闭socket通道！");
				}
			});
		}
	}

	public void sendMediaState(int mediaType, int stateSwitch) {
		joinBroker.setMediaState(mediaType, stateSwitch);
	}

	@Override
	public void onDisconnected() {
		Logger.infoTagged("SignalTransferManager", "socket disonnected to signalTransfer manager!");
	}

	@Override
	public void onConnected() {
		cancelRetryTimer();
		Logger.infoTagged("SignalTransferManager", "cinclient connected!");
		sendClientInfo();
		joinChannel();
	}

	/**
	 * The listener is told first, then the next address is tried. When no addresses remain, the
	 * timer armed for the failed attempt is still pending and restarts connect when it fires.
	 */
	@Override
	public void onConnectFailed() {
		if (listener != null) {
			listener.onConnectFailed("connectFailed!!");
		}
		Logger.infoTagged("SignalTransferManager", "cinclient connect failed!!");
		connectNextServer();
		Logger.infoTagged("SignalTransferManager", "Retry to connect with other cmp servers");
	}

	@Override
	public void onInvalidated(int code) {

	}

	/**
	 * Packets whose type is CinRequest go to handleResponse with their body; all others go to
	 * handleRequest with their request.
	 */
	@Override
	public void onDataReceived(
			CinPacket paramCinPacket) {
		if (paramCinPacket.isType(PacketType.CinRequest)) {
			handleResponse(paramCinPacket.getBody());
		} else {
			handleRequest(paramCinPacket.getRequest());
		}
	}

	/**
	 * Builds a message from the incoming body through the session's factory, binds it to the
	 * request and sends it; this is skipped when the session has no factory.
	 */
	private void handleRequest(RequestPacket request) {
		try {
			if (signalClient.getSession().getMessageFactory() != null) {
				CinBody inBroker = request.getBody();
				SignalMessage msg = signalClient.getSession().getMessageFactory()
						.createRequestMessage(inBroker);
				MessageBinder.bind(request, msg);
				msg.send();
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Broker id 2 is dispatched on the type header; ids 4, 16 and 17 on the event header. Any
	 * other id is ignored, but the message status is still set to -128 unless an exception occurs
	 * first.
	 */
	private void handleResponse(CinBody response) {
		try {
			RequestPacket request = null;
			SignalMessage message = signalClient.getSession().getMessageFactory()
					.createResponseMessage(response, request);
			switch (message.getPacket().getBrokerId()) {
				case 2:
					handleExchange(message.getPacket(),
							message.getPacket().typeHeader.getLongValue());
					break;
				case 4:
					handleChannelNotify(message.getPacket(),
							message.getPacket().eventHeader.getLongValue());
					break;
				case 16:
					handleLeaveNotify(message.getPacket(),
							message.getPacket().eventHeader.getLongValue());
					break;
				case 17:
					candidateBroker.handlePacket(message.getPacket(),
							message.getPacket().eventHeader.getLongValue());
					break;
				default:
					break;
			}
			message.setStatus((byte)-128);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	// 处理 offer、answer 与 candidate 的交换
	private void handleExchange(CinPacket packet, long type) {
		try {
			// The from header holds the peer id. Type 3 carries a candidate, 1 an offer and 2 an
			// answer; other types are ignored. A candidate that fails to parse reaches onCandidate
			// as null.
			String userID = packet.fromHeader.getStringValue();
			if (type == 3) {
				IceCandidate candidate = SignalJsonParser.parseCandidate(packet.getContentHeader().getStringValue());
				if (listener != null) {
					listener.onCandidate(userID, candidate);
				}
				Logger.infoTagged("SignalTransferManager", "ExchangeBroker.TYPE_CANDIDATE userID:" + userID);
			} else if (type == 1) {
				SessionDescription offer = new SessionDescription(
						SessionDescription.Type.OFFER,
						SignalJsonParser.parseSdp(packet.getContentHeader().getStringValue()));
				if (listener != null) {
					listener.onSdpOffer(userID, offer);
				}
				Logger.infoTagged("SignalTransferManager", "ExchangeBroker.TYPE_OFFER userID:" + userID);

			} else if (type == 2) {
				SessionDescription answer = new SessionDescription(
						SessionDescription.Type.ANSWER,
						SignalJsonParser.parseSdp(packet.getContentHeader().getStringValue()));
				if (listener != null) {
					listener.onSdpAnswer(userID, answer);
				}
				Logger.infoTagged("SignalTransferManager", "ExchangeBroker.TYPE_ANSWER userID:" + userID);

			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

	}

	// 处理频道通知
	private void handleChannelNotify(CinPacket packet, long type) {
		try {
			// Every notify type reads the peer id from header -5.
			String userID = packet.getHeader((byte)-5).getStringValue();

			if (type == 1) {// EVENT_JOINED
				String userName = "";
				// For a join, the optional headers default to name "" (29), user type 0 (10) and
				// talk type 1 (22).
				if (packet.hasHeader((byte)29)) {
					userName = packet.getHeader((byte)29).getStringValue();
				}
				long userType = packet.hasHeader((byte)10) ? packet.getHeader((byte)10).getLongValue() : 0;
				long userTalkType = packet.hasHeader((byte) 22) ? packet.getHeader((byte) 22).getLongValue() : 1;
				if (listener != null) {
					listener.onPeerJoinedEx(userID, userName, userType,
							userTalkType, 0);
				}
				Logger.infoTagged("SignalTransferManager", "ChannelNotifyBroker.EVENT_JOINED userID:" + userID + "  Type == "
						+ userType + ",,talkType==" + userTalkType + ",,userName=" + userName);
			} else if (type == 3) {// EVENT_OFFER_REQUEST

				long userType = packet.hasHeader((byte)10) ? packet.getHeader((byte)10).getLongValue() : 0;
				if (listener != null) {
					listener.onOfferRequest(userID, userType);
				}
				Logger.infoTagged("SignalTransferManager", "ChannelNotifyBroker.EVENT_OFFER_REQUEST userID:" + userID);
			} else if (type == 2) {// EVENT_LEFT

				// Unlike the join and offer-request cases, header 10 is read here without a
				// hasHeader check.
				long userType = packet.getHeader((byte)10).getLongValue();
				if (listener != null) {
					listener.onPeerLeft(userID, userType);
				}
				Logger.infoTagged("SignalTransferManager", "ChannelNotifyBroker.EVENT_LEFT userID:" + userID + ",,Type=" + userType);
			} else if (type == 7) {// turnTalkType
				// Here header 22 is passed as the action and header 10 as the talk type, the
				// reverse of the join case.
				long action = packet.getHeader((byte) 22).getLongValue();
				long talkType = packet.getHeader((byte) 10).getLongValue();
				Logger.logInfo(
						"handleChannelNofity turnTalkType: userId=" + userID + "  action=" + action + "  type=" + talkType);

				if (listener != null) {
					listener.onTurnTalkType(userID, action, talkType);
				}
			} else if (type == 6) {// screen sharing
				// Header 22 is passed on as the screen-share index.
				long index = packet.getHeader((byte)22).getLongValue();
				Logger.logInfo("handleChannelNofity screen sharing: index=" + index);
				if (listener != null) {
					listener.onScreenShare(userID, index);
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	// 处理离开通知
	private void handleLeaveNotify(CinPacket packet, long type) {
		try {
			// Only event type 2 is forwarded; other leave events are ignored.
			String userID = packet.getHeader((byte)-5).getStringValue();
			if (type == 2) {
				if (listener != null) {
					listener.onPeerRemoved(userID);
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Runs on the executor. OFFER and ANSWER are sent as JSON with a lowercased type name and the
	 * SDP text; any other type is only logged.
	 */
	public void sendSdp(final String toUserId, final SessionDescription sdp) {
		this.taskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				if (SessionDescription.Type.OFFER.equals(sdp.type)) {
					sdpBroker.sendOffer(channelId, userId, toUserId,
							SessionDescriptionJson.toJson(sdp.description, sdp.type));
				} else if (SessionDescription.Type.ANSWER.equals(sdp.type)) {
					sdpBroker.sendAnswer(channelId, userId, toUserId, SessionDescriptionJson.toJson(sdp.description, sdp.type));
				}
				Logger.infoTagged("SignalTransferManager", "sendSdpSignal:" + sdp.type + "\nto:"
						+ toUserId + "\nsdp:" + SessionDescriptionJson.toJson(sdp.description, sdp.type));
			}
		});
	}

}
