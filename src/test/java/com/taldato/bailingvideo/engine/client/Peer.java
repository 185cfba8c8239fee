/*
 * A test participant that wires one media client, relay or peer-to-peer, to a
 * `SignalTransferManager`, with both sharing one `TaskExecutor`. Signal callbacks drive
 * negotiation: a join makes this side offer, a received offer makes it answer, and answers and ICE
 * candidates go to the matching peer connection. Locally created descriptions go back out through
 * `signal`. Selected callbacks append short strings to `events` for tests to assert on, and
 * `await` pumps the main looper until a condition holds or 15 seconds pass.
 */
package com.taldato.bailingvideo.engine.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanredor.IceCandidate;
import com.lanredor.SessionDescription;
import com.taldato.bailingvideo.engine.signal.SignalListener;
import com.taldato.bailingvideo.engine.signal.SignalTransferManager;
import com.taldato.bailingvideo.engine.util.TaskExecutor;

import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** One user as the README's example joins the engine: a media client and a signal manager. */
public class Peer implements SignalListener, ConnectionListener {
    final String id;
    final BaseAudioVideoClient media;
    public final SignalTransferManager signal;
    /**
     * Copy-on-write, so a test reading the list never sees it change during iteration while
     * callbacks append.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();

    public Peer(String id, boolean relay) {
        this.id = id;
        // One executor is handed to both the media client and the signal manager.
        TaskExecutor executor = new TaskExecutor();
        media = relay ? new RelayAudioVideoClient(RuntimeEnvironment.getApplication(), executor, this)
                : new P2PAudioVideoClient(RuntimeEnvironment.getApplication(), executor, this);
        // The local stream is created under the peer's id before the signal manager exists.
        media.createLocalStream(id);
        signal = new SignalTransferManager(this, executor);
    }

    public Peer join(String channel) {
        // For id `a` this connects with name `A` and token `token-a`; returning `this` lets a peer
        // be built and joined in one expression.
        signal.connect(id, id.toUpperCase(), "token-" + id, channel);
        return this;
    }

    boolean sees(String userId) {
        BlinkConnectionClient connection = media.getPeerConnection(userId);
        // True only when the connection has a remote stream whose id is the given user's id.
        return connection.remoteStream != null && connection.remoteStream.id.equals(userId);
    }

    public static void await(BooleanSupplier condition) {
        // Sets a 15-second deadline; `fail` throws an AssertionError once it passes.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each turn runs the main looper's queued tasks, then sleeps 20 ms so work on other
            // threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into an assertion failure so the test stops instead of
                // spinning on.
                throw new AssertionError(e);
            }
        }
    }

    @Override public void onSessionDescription(String userId, SessionDescription sdp) {
        // Every description this side creates is sent to the user it is meant for.
        signal.sendSdp(userId, sdp);
    }

    @Override public void onPeerJoinedEx(String userId, String userName, long type, long talkType, int audio) {
        events.add("joined " + userId);
        // Stream info is registered before the peer connection is fetched, so the connection
        // exists to create the offer.
        media.addStreamInfo(userId, userName, 0, 0);
        media.getPeerConnection(userId).createOffer(false, 0);
    }

    @Override public void onSdpOffer(String userId, SessionDescription offer) {
        media.addStreamInfo(userId, "", 0, 0);
        BlinkConnectionClient connection = media.getPeerConnection(userId);
        // The remote offer must be set before `createAnswer`, since the answer is built against
        // it.
        connection.setRemoteDescription(offer);
        connection.createAnswer();
    }

    @Override public void onSdpAnswer(String userId, SessionDescription answer) {
        // Applying the answer completes the exchange on the offering side; the event is logged
        // only after that.
        media.getPeerConnection(userId).setRemoteDescription(answer);
        events.add("answer " + userId);
    }

    @Override public void onCandidate(String userId, IceCandidate c) {
        media.getPeerConnection(userId).addIceCandidate(c);
    }

    @Override public void onTurnTalkType(String userId, long action, long talkType) {
        // For example, user `b` with talk type 2 and action 1 is logged as "media b 2 1".
        events.add("media " + userId + " " + talkType + " " + action);
    }

    @Override public void onPeerLeft(String userId, long reason) {
        events.add("left " + userId);
        // Leaving and removal both drop the user's stream info and differ only in the logged
        // event.
        media.removeStreamInfo(userId);
    }

    @Override public void onPeerRemoved(String userId) {
        events.add("removed " + userId);
        media.removeStreamInfo(userId);
    }

    @Override public void onDisconnect(int code) {
        events.add("disconnected");
        // The disconnect is logged before reconnecting with the cached server list.
        signal.reconnectWithCachedServers();
    }

    @Override public void onConnectionState(int state) {
        events.add("state " + state);
    }

    /**
     * The remaining callbacks are no-ops.
     */
    @Override public void onConnectionClosed(String userId) {}
    @Override public void onErrorReport(int errCode, String errMsg) {}
    @Override public void onCallStatus(long state, int cause) {}
    @Override public void onStreamEvent(long direction, String audioName, long audioAct, int severity) {}
    @Override public void onConnectFailed(String error) {}
    @Override public void onOfferRequest(String userId, long talkType) {}
    @Override public void onPeerJoined(String type, String userName, long flag) {}
    @Override public void onPeerUpdated(String type, String userName, long flag, long talkType) {}
    @Override public void onPeerTalkChanged(String type, String userName, long flag, long talkType, long index) {}
    @Override public void onEventCode(long type, int errCode) {}
    @Override public void onRetry(int command) {}
    @Override public void onPeerState(String jsonState, long peerCount) {}
    @Override public void onScreenShare(String userId, long index) {}
}
