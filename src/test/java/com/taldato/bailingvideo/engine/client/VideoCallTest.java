/*
 * Runs two in-process Peer clients through a local SignalServer to check joining, muting, leaving,
 * reconnecting and heartbeat timing. setUp points the engine's static application context and
 * signalling address at the stub, and tearDown restores the TURN mode and closes the server. Tests
 * wait on event strings recorded by each Peer using Peer.await.
 */
package com.taldato.bailingvideo.engine.client;

import static com.taldato.bailingvideo.engine.client.Peer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;

import com.renteto.signalstub.SignalServer;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.signal.SignalTransferManager;
import com.taldato.bailingvideo.engine.util.StreamInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.renteto.parents.x.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

/**
 * Two clients in one process call each other through the signalling stand-in. The client package is
 * instrumented so that Robolectric turns its System.loadLibrary of the native library into a no-op.
 */
@RunWith(AppRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.taldato.bailingvideo.engine.client")
public class VideoCallTest {
    /**
     * A new stub per test; its port is read from port().
     */
    private SignalServer server;

    @Before
    public void setUp() throws IOException {
        server = new SignalServer();
        EngineContext.context = RuntimeEnvironment.getApplication();
        // A static field, so every client created later in the test connects to this stub.
        SignalTransferManager.cmpServerUrl = "127.0.0.1:" + server.port();
    }

    @After
    public void tearDown() throws IOException {
        // The relay test sets this static default to "0"; resetting it keeps later tests on the
        // default mode.
        EngineContext.Defaults.turnMode = "1";
        server.close();
    }

    @Test
    public void p2pClientsSeeEachOtherMuteAndLeave() {
        call(false);
    }

    @Test
    public void relayClientsSeeEachOtherMuteAndLeave() {
        EngineContext.Defaults.turnMode = "0";
        call(true);
    }

    private void call(boolean relay) {
        Peer a = new Peer("a", relay).join("room");
        // b joins only after a reports state 1, then a must see b's answer.
        await(() -> a.events.contains("state 1"));
        Peer b = new Peer("b", relay).join("room");
        await(() -> a.events.contains("answer b"));
        assertTrue(a.sees("b") && b.sees("a"));

        // Muting disables a's local audio track, while sendMediaState separately tells b the new
        // state.
        a.media.setAudioMuted(true);
        a.signal.sendMediaState(1, 0);
        await(() -> b.events.contains("media a 1 0") && !a.media.mediaStream.audioTracks.get(0).enabled());

        a.signal.leaveChannel();
        // After leaving, b must report a gone and drop all its media connections.
        await(() -> b.events.contains("left a") && !b.media.hasConnections());
    }

    @Test
    public void heartbeatRefreshesThePeersTimeAndKeepsItsIndex() {
        // The client package is instrumented, so its clock is Robolectric's.
        BaseAudioVideoClient media = new Peer("a", false).media;
        // Index 3 is set here and must survive the later heartbeat update.
        media.addStreamInfo("b", "B", 0, 3);
        media.updateStreamInfo("b");
        long first = media.streamInfos.get("b").lastMessageTime;
        // Under Robolectric this advances the fake clock by exactly 1000 ms, which makes the
        // equality below exact.
        SystemClock.sleep(1000);
        media.updateStreamInfo("b");
        StreamInfo info = media.streamInfos.get("b");
        assertEquals(3, info.index);
        assertEquals(first + 1000, info.lastMessageTime);
    }

    @Test
    public void droppedConnectionRejoinsTheChannel() throws IOException {
        Peer a = new Peer("a", false).join("room");
        await(() -> a.events.contains("state 1"));
        Peer b = new Peer("b", false).join("room");
        await(() -> a.events.contains("answer b"));

        // The server drops a's socket; pingChannel then makes a rejoin, which b sees as a new
        // join.
        server.drop("a");
        await(() -> b.events.contains("removed a") && !a.signal.signalClient.isConnected());
        a.signal.pingChannel();
        await(() -> b.events.contains("joined a"));
        assertTrue(a.events.contains("disconnected"));
    }
}
