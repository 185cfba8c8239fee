/*
 * Manages one peer connection to a remote client named by clientId: the constructor builds it,
 * offers and answers are created through it, and remote descriptions are applied after their SDP
 * is rewritten to prefer a codec and set bitrates. Created descriptions come back through
 * SdpObserver, which sets them as local and passes them to the ConnectionListener. sdpState
 * records whether an offer still awaits its answer, so a repeated request re-sends that offer
 * instead of making a new one. ICE candidates are queued on the TaskExecutor until a remote
 * description is set, then flushed. User mode, codec, bitrates and TURN mode are read from the
 * shared EngineContext.Defaults.
 */
package com.taldato.bailingvideo.engine.client;

import android.text.TextUtils;

import com.taldato.bailingvideo.common.UserMode;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.util.Logger;
import com.taldato.bailingvideo.engine.util.Ping;
import com.taldato.bailingvideo.engine.util.TaskExecutor;
import com.lanredor.BlinkConnection;
import com.lanredor.BlinkConnectionFactory;
import com.lanredor.IceCandidate;
import com.lanredor.Logging;
import com.lanredor.MediaConstraints;
import com.lanredor.MediaStream;
import com.lanredor.SessionDescription;
import com.lanredor.StatsObserver;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlinkConnectionClient {
    public static HashMap<String, String> attributes = new HashMap<>();
    /**
     * Null when the factory was missing and again after release; every public operation and the
     * queued candidate tasks check it first.
     */
    BlinkConnection connection;
    // 上一次创建的SDP
    SessionDescription pendingDescription;
    /**
     * setObserverMode passes this as the mode argument of createOffer, so it decides whether the
     * secondary stream is added (only when it equals 2).
     */
    public long statsTimestamp;

    /**
     * DONE means no offer awaits an answer; SENDING is entered when an offer is created
     * successfully and left when any remote description is applied.
     */
    enum SdpState {
        SENDING, DONE
    }

    public String clientId;

    private ConnectionListener listener;
    private TaskExecutor executor;
    private BlinkConnectionFactory connectionFactory;

    private MediaStream localStream;
    /**
     * Stays null unless Ping.enabled was true at construction.
     */
    private MediaStream secondaryStream;
    // The remote user's stream, once the remote description holds it.
    public MediaStream remoteStream;

    private final ConnectionObserver connectionObserver = new ConnectionObserver();
    /**
     * Used to create offers and answers and to set them as local; its onSetSuccess does nothing.
     */
    private final SdpObserver offerObserver = new SdpObserver(true);
    /**
     * Used only for remote descriptions; its onSetSuccess flushes the queued candidates.
     */
    private final SdpObserver answerObserver = new SdpObserver(false);

    /**
     * True after createOffer and false after createAnswer or connection creation; onCreateSuccess
     * reads it to decide whether the new description moves sdpState to SENDING.
     */
    private boolean offerCreated;
    private boolean disposed;
    private SdpState sdpState = SdpState.DONE;
    private MediaConstraints sdpConstraints;
    /**
     * Blocks re-entry into release while it runs; it is cleared at the end, so a later close runs
     * again.
     */
    private boolean closing = false;
    com.taldato.bailingvideo.engine.model.StatsReporter statsReporter = new com.taldato.bailingvideo.engine.model.StatsReporter();
    StatsObserver statsObserver = new StatsObserver() {};
    private Timer sdpTimeoutTimer = null;
    private int sequence = 0;

    /**
     * Non-null from connection creation until the first successful remote description; while
     * non-null, incoming candidates are held here instead of applied.
     */
    private LinkedList<IceCandidate> pendingCandidates;
    private Timer statsTimer;

    /**
     * The connection is built immediately, so the factory must be ready; with a null factory
     * connection stays null and later calls return early.
     */
    BlinkConnectionClient(String clientId,
                          ConnectionListener listener, TaskExecutor executor,
                          BlinkConnectionFactory connectionFactory,
                          MediaStream localStream,MediaStream secondaryStream) {
        this.clientId = clientId;
        this.listener = listener;
        this.executor = executor;
        this.connectionFactory = connectionFactory;
        this.localStream = localStream;
        if(Ping.enabled) {
            this.secondaryStream = secondaryStream;
        }
        this.createConnection();
    }

    private void createConnection() {
        if (this.connectionFactory == null || this.disposed) {
            Logger.errorTagged("BlinkConnectionClient",
                    "BlinkConnectionFactory is not created");
            return;
        }

        Logger.logInfoTagged("BlinkConnectionClient", "Create blink connection.");

        // A fresh queue for each connection, so candidates that arrive before the remote
        // description are held.
        pendingCandidates = new LinkedList<IceCandidate>();

        MediaConstraints constraints = new MediaConstraints();
        constraints.optional.add(new MediaConstraints.KeyValuePair(
                "DtlsSrtpKeyAgreement", String
                .valueOf(EngineContext.Defaults.dtlsSrtpKeyAgreement)));

        Logger.logInfoTagged("BlinkConnectionClient", "DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT= " + String.valueOf(EngineContext.Defaults.dtlsSrtpKeyAgreement));

        List<BlinkConnection.IceServer> iceServers = new ArrayList<BlinkConnection.IceServer>();

        // A TURN server is added only when turnMode is exactly "0"; otherwise the ICE server list
        // is empty.
        if ("0".equals(EngineContext.Defaults.turnMode)) {
            BlinkConnection.IceServer turnServer1 = new BlinkConnection.IceServer(
                    "turn:turn.example:3478?transport=udp", "TURN_USERNAME", "TURN_PASSWORD");
            iceServers.add(turnServer1);
        }

        BlinkConnection.RTCConfiguration rtcConfig = new BlinkConnection.RTCConfiguration(iceServers);
        // TCP candidates allowed, all media bundled on one transport, RTCP multiplexed with RTP,
        // candidates gathered continually, and ECDSA certificates.
        rtcConfig.tcpCandidatePolicy = BlinkConnection.TcpCandidatePolicy.ENABLED;
        rtcConfig.bundlePolicy = BlinkConnection.BundlePolicy.MAXBUNDLE;
        rtcConfig.rtcpMuxPolicy = BlinkConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfig.continualGatheringPolicy = BlinkConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfig.keyType = BlinkConnection.KeyType.ECDSA;

        this.connection = this.connectionFactory.createBlinkConnection(rtcConfig,
                constraints, this.connectionObserver);
        this.offerCreated = false;
        Logging.enableTracing("logcat:", EnumSet.of(Logging.TraceLevel.TRACE_DEFAULT));
        Logger.logInfoTagged("BlinkConnectionClient", "blink connection created." + this.connection);
        // 观察者模式不传递本地视频流
        if (EngineContext.Defaults.userMode == UserMode.Blink_User_Observer) {
            Logger.infoTagged("BlinkConnectionClient","处于观察者模式，不传递本地视频流");
        } else {
            // In normal mode the local stream is attached before any offer, so the first offer
            // already carries it.
            this.connection.addStream(localStream);
        }
    }

    public synchronized void close() {
        this.release();
    }

    private void release() {
        // A nested call made while release is running, such as one from the listener callback,
        // returns at once.
        if (closing) {
            return;
        }
        closing = true;
        // Any pending SDP timeout is cancelled before the connection is torn down.
        cancelSdpTimeout();
        if (this.connection != null) {
            if (this.statsTimer != null) {
                this.statsTimer.cancel();
            }
            Logger.logInfoTagged("BlinkConnectionClient", "trying to close blink connetion: " + this.connection.getClass().toString());
            // Streams are removed before close; the secondary stream only when Ping is still
            // enabled.
            if (localStream != null) {
                this.connection.removeStream(localStream);
            }
            if (secondaryStream != null && Ping.enabled) {
                this.connection.removeStream(secondaryStream);
            }
            this.connection.close();
            // Cleared so later calls and queued candidate tasks see no connection and return
            // early.
            this.connection = null;
            Logger.logInfoTagged("BlinkConnectionClient", "blink connection closed.");
        }
        // The listener is told even when no connection existed.
        listener.onConnectionClosed(clientId);
        closing = false;
    }

    /**
     * Audio and video are always requested; IceRestart follows the flag, e.g. createOffer(true,
     * ...) puts IceRestart "true" into the constraints.
     */
    private MediaConstraints createSdpConstraints(boolean reconnect) {
        sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo", "true"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveAudio", "true"));
        if (reconnect) {
            sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                    "IceRestart", "true"));
        } else {
            sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                    "IceRestart", "false"));
        }
        return sdpConstraints;
    }

    /**
     * Does nothing if the mode is already the requested one; otherwise the global user mode
     * changes and a new offer with ICE restart is made. Without a connection only the mode
     * changes, for the next connection to use.
     */
    public void setObserverMode(boolean isObserver, MediaStream localStream) {
        if (isObserver) {
            //移除视频流
            if (EngineContext.Defaults.userMode == UserMode.Blink_User_Observer) {
                return;
            }
            EngineContext.Defaults.userMode = UserMode.Blink_User_Observer;
            // Removes the stream given as argument, not the field, so the caller must pass the
            // stream that was added.
            if (this.connection != null) this.connection.removeStream(localStream);
        } else {
            //加入视频流
            if (EngineContext.Defaults.userMode == UserMode.Blink_User_Normal) {
                return;
            }
            EngineContext.Defaults.userMode = UserMode.Blink_User_Normal;
            if (this.connection != null) this.connection.addStream(localStream);
        }
        // The mode change is pushed with an ICE-restarting offer, using statsTimestamp as the
        // mode.
        this.createOffer(true,statsTimestamp);
    }

    public void createOffer(boolean reconnect, long mode) {
        if (this.connection == null || this.disposed) {
            return;
        }
        // While an earlier offer awaits its answer, the stored pendingDescription is sent again
        // instead of a new offer, so the remote side sees a single offer until it answers.
        if (sdpState == SdpState.SENDING) {
            Logger.errorTagged("BlinkConnectionClient", "已经创建过Offer，本次不创建，再次发送！");
            this.listener.onSessionDescription(clientId, pendingDescription);
            return;
        }
        Logger.logInfoTagged("BlinkConnectionClient", " Create OFFER");
        // The secondary stream is added only when Ping is enabled, mode is 2, the user is not an
        // observer and the stream is not yet attached; mode 1, for example, leaves the streams as
        // they are.
        if(Ping.enabled && mode == 2 && EngineContext.Defaults.userMode != UserMode.Blink_User_Observer && !this.connection.hasStream(secondaryStream)) {
            connection.addStream(secondaryStream);
        }
        // Set before the asynchronous create call so onCreateSuccess marks the result as SENDING.
        this.offerCreated = true;
        this.connection.createOffer(this.offerObserver, this.createSdpConstraints(reconnect));
    }

    public void createAnswer() {
        if (this.connection == null || this.disposed) {
            return;
        }
        Logger.logInfoTagged("BlinkConnectionClient", " create ANSWER");
        // An answer never puts sdpState into SENDING.
        this.offerCreated = false;
        this.connection.createAnswer(this.offerObserver, this.createSdpConstraints(false));
    }

    public void addIceCandidate(final IceCandidate candidate) {
        // Runs on the executor, the same one that flushes the queue in onSetSuccess.
        executor.execute(new Runnable() {

            @Override
            public void run() {
                if (connection == null || disposed) {
                    return;
                }
                // Queued until a remote description is set; once the queue is nulled, candidates
                // go straight to the connection.
                if (pendingCandidates != null) {
                    pendingCandidates.add(candidate);
                } else {
                    connection.addIceCandidate(candidate);
                }
            }

        });
    }

    public void setRemoteDescription(final SessionDescription sdp) {
        if (connection == null || disposed) {
            Logger.errorTagged("BlinkConnectionClient", "blinkConnection == null，放弃本次设置");
            return;
        } else if (sdpState == SdpState.DONE && sdp.type == SessionDescription.Type.ANSWER) {
            Logger.errorTagged("BlinkConnectionClient", "已经设置过一次SDP，放弃本次设置");
            return;
        } else if (sdpState == SdpState.SENDING && sdp.type == SessionDescription.Type.OFFER) {
            Logger.errorTagged("BlinkConnectionClient", "有未发送的OFFER SDP，放弃本次设置");
            return;
        }

        String sdpStr = sdp.description;
        // 修改SDP，选择视频编解码器
        sdpStr = preferCodec(sdpStr, EngineContext.Defaults.preferredCodec, false);
        Logger.logInfoTagged("BlinkConnectionClient", "Set remote SDP:" + sdp.type + "\n" + sdpStr.toString());
        final SessionDescription sdpRemote = new SessionDescription(sdp.type, sdpStr);

        this.connection.setRemoteDescription(this.answerObserver, sdpRemote);
        // Set to DONE right after the asynchronous call starts, not on its success.
        sdpState = SdpState.DONE;
    }

    private void cancelSdpTimeout() {
        if (this.sdpTimeoutTimer != null) {
            this.sdpTimeoutTimer.cancel();
            this.sdpTimeoutTimer = null;
        }
    }

    // 修改SDP，用于选择视频编解码器
    private String preferCodec(String sdpDescription, String codec, boolean isAudio) {
        // If splitting on CRLF yields one line, the text is taken as LF-separated and rebuilt with
        // CRLF, e.g. "v=0\no=x" becomes "v=0\r\no=x\r\n".
        String[] lines = sdpDescription.split("\r\n");
        if (lines.length == 1) {
            String[] splitLines = sdpDescription.split("\n");
            if (splitLines.length > 0) {
                StringBuilder buff = new StringBuilder();
                for (String line : splitLines) {
                    buff.append(line).append("\r\n");
                }
                sdpDescription = buff.toString();
                lines = sdpDescription.split("\r\n");
            }
        }

        int mLineIndex = -1;
        String codecRtpMap = null;
        // a=rtpmap:<payload type> <encoding name>/<clock rate> [/<encoding parameters>]
        String regex = "^a=rtpmap:(\\d+) " + codec + "(/\\d+)+[\r]?$";
        Pattern codecPattern = Pattern.compile(regex);
        String mediaDescription = "m=video ";
        if (isAudio) {
            mediaDescription = "m=audio ";
        }

        // Starts with CRLF, so the fmtp line becomes its own line once the lines are joined.
        String fmtpSettings = "\r\na=fmtp:%s x-google-min-bitrate=%d; x-google-start-bitrate=%d";

        for (int i = 0; i < lines.length; i++) {
            // Keeps the index of the last matching m= line; m= lines skip the edits below.
            if (lines[i].startsWith(mediaDescription)) {
                mLineIndex = i;
            } else {
                if (lines[i].startsWith("a=mid:video")) {
                    // A bandwidth line with maxBitrate is placed right after the video mid line.
                    lines[i] += String.format("\r\nb=AS:%d", EngineContext.Defaults.maxBitrate);
                }
                if (lines[i].startsWith("a=candidate")) {
                    Logger.logInfoTagged("BlinkConnectionClient", lines[i]);
                }
                // Lines containing "extmap:5" are blanked, and blank lines are dropped when the
                // SDP is rejoined.
                if (lines[i].contains("extmap:5")) {
                    lines[i] = "";
                }
                Matcher codecMatcher = codecPattern.matcher(lines[i]);
                // Every matching rtpmap line gets an fmtp line, and codecRtpMap ends as the last
                // matching payload; the start bitrate is at least 150, so minBitrate 100 gives min
                // 100 and start 150, while 300 gives 300 for both.
                if (codecMatcher.matches()) {
                    codecRtpMap = codecMatcher.group(1);
                    int start_bitrate = EngineContext.Defaults.minBitrate < 150 ? 150 : EngineContext.Defaults.minBitrate;
                    lines[i] += String.format(fmtpSettings, codecRtpMap, EngineContext.Defaults.minBitrate, start_bitrate);
                }
            }
        }
        String fixedModifiedSdp;
        // Even with nothing to reorder, the lines are rejoined so the bitrate and extmap edits
        // still apply.
        if (mLineIndex == -1 || codecRtpMap == null) {
            StringBuilder buff = new StringBuilder();
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    buff.append(line).append("\r\n");
                }
            }
            fixedModifiedSdp = buff.toString();
        } else {
            fixedModifiedSdp = sdpDescription;
        }

        if (mLineIndex == -1) {
            Logger.warnTagged("BlinkConnectionClient", "No " + mediaDescription + " line, so can't prefer " + codec);
        } else if (codecRtpMap == null) {
            Logger.warnTagged("BlinkConnectionClient", "No rtpmap for " + codec);
        } else {
            Logger.logInfoTagged("BlinkConnectionClient", "Found " + codec + " rtpmap " + codecRtpMap + ", prefer at " + lines[mLineIndex]);
            // The payload type moves to the front of the format list, e.g. "m=video 9
            // UDP/TLS/RTP/SAVPF 96 100 98" with 100 becomes "m=video 9 UDP/TLS/RTP/SAVPF 100 96
            // 98".
            String[] origLineParts = lines[mLineIndex].split(" ");
            // At least one payload type must follow the three fixed fields.
            if (origLineParts.length > 3) {
                StringBuilder newMLine = new StringBuilder();
                newMLine.append(origLineParts[0]).append(" ");
                newMLine.append(origLineParts[1]).append(" ");
                newMLine.append(origLineParts[2]).append(" ");
                newMLine.append(codecRtpMap);
                for (int j = 3; j < origLineParts.length; j++) {
                    if (!origLineParts[j].equals(codecRtpMap)) {
                        newMLine.append(" ").append(origLineParts[j]);
                    }
                }
                lines[mLineIndex] = newMLine.toString();
                Logger.logInfoTagged("BlinkConnectionClient", "Change media description: " + lines[mLineIndex]);
            } else {
                Logger.errorTagged("BlinkConnectionClient", "Wrong SDP media description format: " + lines[mLineIndex]);
            }
            StringBuilder newSdpDescription = new StringBuilder();
            for (String line : lines) {
                if (!TextUtils.isEmpty(line)) {
                    newSdpDescription.append(line).append("\r\n");
                }
            }
            fixedModifiedSdp = newSdpDescription.toString();
        }
        return fixedModifiedSdp;
    }

    private class ConnectionObserver implements BlinkConnection.Observer {
        @Override
        public void onAddStream(MediaStream stream) {
            // Each added remote stream replaces the previous one.
            remoteStream = stream;
        }
    }

    private class SdpObserver implements com.lanredor.SdpObserver {
        /**
         * True for the observer that creates local descriptions, false for the one that sets
         * remote descriptions.
         */
        private boolean offer = false;

        public SdpObserver(boolean offer) {
            this.offer = offer;
        }

        // An offer stays SENDING until its answer is set; the description goes to the listener.
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            // Stored before the connection check, so createOffer can re-send it.
            pendingDescription = sdp;
            if (offerCreated) {
                sdpState = SdpState.SENDING;
            }
            // Read once into a local so a concurrent release cannot null it between the check and
            // the calls.
            BlinkConnection current = connection;
            if (current == null) {
                return;
            }
            // This observer also receives the set-local callback; for the offer observer that
            // callback does nothing.
            current.setLocalDescription(this, sdp);
            listener.onSessionDescription(clientId, sdp);
        }

        // Once the remote description is set, the queued candidates are applied.
        @Override
        public void onSetSuccess() {
            if (!offer) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (connection != null && pendingCandidates != null) {
                            for (IceCandidate candidate : pendingCandidates) {
                                connection.addIceCandidate(candidate);
                            }
                            // Nulled after the flush so later candidates are applied directly.
                            pendingCandidates = null;
                        }
                    }
                });
            }
        }
    }
}
