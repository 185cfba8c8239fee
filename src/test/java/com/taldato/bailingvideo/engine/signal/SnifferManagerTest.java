/*
 * Runs `SnifferManager` against a local `SignalServer` whose list names a UDP address that never
 * answers first and a reachable one second. The test then polls until the manager writes the
 * server's address into the static `SignalTransferManager.cmpServerUrl`. Both statics are set
 * before the run, so the outcome does not depend on earlier tests.
 */
package com.taldato.bailingvideo.engine.signal;

import static com.taldato.bailingvideo.engine.client.Peer.await;

import android.app.Application;

import com.renteto.signalstub.SignalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.renteto.parents.x.AppRunner;
import org.robolectric.annotation.Config;

@RunWith(AppRunner.class)
@Config(application = Application.class)
public class SnifferManagerTest {

    @Test
    public void snifferSkipsTheUnreachableServerAndSetsThePickedOne() throws Exception {
        try (SignalServer server = new SignalServer()) {
            // Nothing answers UDP on 127.0.0.2; the server listed second answers on 127.0.0.1.
            server.serverList = "[" + server.entry("127.0.0.2", server.udpPort()) + ","
                    + server.entry("127.0.0.1", server.udpPort()) + "]";
            // Cleared so the wait cannot pass on a value left behind by another test.
            SignalTransferManager.cmpServerUrl = "";
            SnifferManager.snifferServer = "127.0.0.1:" + server.port();
            new SnifferManager().startConnect();
            // `await` pumps the main looper while polling, for up to 15 seconds.
            await(() -> ("127.0.0.1:" + server.port()).equals(SignalTransferManager.cmpServerUrl));
        }
    }
}
