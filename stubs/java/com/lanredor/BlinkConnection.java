// Stand-in for the peer connection of the peer-connection library that com.lanredor names (no
// registry serves it; media transport is a device). Offers and answers are SDP text listing the
// local streams, with one candidate (a relay one when a TURN server is configured); setting a remote
// description hands each stream that it lists to the observer. Candidates added are kept.
package com.lanredor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlinkConnection {
    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    /** An ICE server. */
    public static class IceServer {
        final String uri, username, password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    /** The connection's configuration. */
    public static class RTCConfiguration {
        final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public BundlePolicy bundlePolicy;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public KeyType keyType;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** Observer of the connection. */
    public interface Observer {
        void onAddStream(MediaStream stream);
    }

    private static final Pattern STREAMS = Pattern.compile("a=msid-semantic: ?WMS(.*)");
    private final RTCConfiguration config;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<MediaStream>();
    private final List<String> remoteStreams = new ArrayList<String>();
    private final List<IceCandidate> candidates = new ArrayList<IceCandidate>();

    BlinkConnection(RTCConfiguration config, Observer observer) {
        this.config = config;
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return stream != null && !localStreams.contains(stream) && localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        localStreams.remove(stream);
    }

    public boolean hasStream(MediaStream stream) {
        return localStreams.contains(stream);
    }

    public void close() {
        localStreams.clear();
        remoteStreams.clear();
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp()));
    }

    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp()));
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
        observer.onSetSuccess();
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        Matcher m = STREAMS.matcher(sdp.description);
        for (String id : m.find() ? m.group(1).trim().split(" ") : new String[0]) {
            if (!id.isEmpty() && !remoteStreams.contains(id)) {
                remoteStreams.add(id);
                MediaStream stream = new MediaStream(id);
                stream.addTrack(new AudioTrack(id + "a"));
                stream.addTrack(new VideoTrack(id + "v"));
                this.observer.onAddStream(stream);
            }
        }
        observer.onSetSuccess();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return candidates.add(candidate);
    }

    public boolean getStats(StatsObserver statsObserver, Object track) {
        return true;
    }

    private String sdp() {
        String relay = null;
        for (IceServer server : config.iceServers) {
            if (server.uri.startsWith("turn:")) {
                relay = server.uri.substring(5).split("[:?]")[0];
            }
        }
        StringBuilder s = new StringBuilder("v=0\r\no=- ").append(hashCode())
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\na=group:BUNDLE audio video\r\na=msid-semantic: WMS");
        for (MediaStream stream : localStreams) {
            s.append(' ').append(stream.id);
        }
        return s.append("\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:audio\r\na=rtpmap:111 opus/48000/2\r\n")
                .append("m=video 9 UDP/TLS/RTP/SAVPF 96 98\r\na=mid:video\r\na=rtpmap:96 VP8/90000\r\n")
                .append("a=rtpmap:98 H264/90000\r\na=candidate:1 1 udp 2122260223 ")
                .append(relay == null ? "127.0.0.1 9 typ host" : relay + " 3478 typ relay").append("\r\n").toString();
    }
}
