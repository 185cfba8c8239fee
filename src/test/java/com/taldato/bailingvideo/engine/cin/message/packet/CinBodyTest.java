/*
 * Checks how `CinBody.read` rejects malformed frames, and that a bad frame on a live connection
 * invalidates the client. A frame is a big-endian int length followed by that many payload bytes.
 * The helper builds each frame in a `ByteBuffer` and reads only the bytes written. The first cases
 * cover the length itself: zero, one past `MAX_LENGTH`, and fewer bytes than declared. The next
 * two cover a header that does not fit its packet. The last test sends a zero-length frame over a
 * loopback socket and waits for `onInvalidated`.
 */
package com.taldato.bailingvideo.engine.cin.message.packet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taldato.bailingvideo.engine.cin.client.CinClient;
import com.taldato.bailingvideo.engine.cin.client.core.ConnectionListener;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The framing's error paths. */
public class CinBodyTest {

    private static CinBody read(ByteBuffer frame) throws IOException {
        // Only the bytes up to `position()` are read, so the buffer's unused zero tail never
        // reaches the parser; for example, 6 bytes written into `allocate(8)` gives a 6-byte
        // stream.
        return CinBody.read(new DataInputStream(new ByteArrayInputStream(frame.array(), 0, frame.position())));
    }

    @Test(expected = ProtocolException.class)
    public void rejectsAnEmptyPacket() throws IOException {
        read(ByteBuffer.allocate(4).putInt(0));
    }

    @Test(expected = ProtocolException.class)
    public void rejectsAnOversizedPacket() throws IOException {
        read(ByteBuffer.allocate(4).putInt(CinBody.MAX_LENGTH + 1));
    }

    @Test(expected = EOFException.class)
    public void rejectsAPacketCutShort() throws IOException {
        // Ten bytes are declared but only two follow, so the stream ends early and the failure is
        // an `EOFException`, not a `ProtocolException`.
        read(ByteBuffer.allocate(8).putInt(10).put((byte) 1).put((byte) 2));
    }

    @Test(expected = ProtocolException.class)
    public void rejectsATruncatedHeader() throws IOException {
        // The declared length 3 equals the bytes that follow, so reading succeeds and the
        // rejection comes from parsing the payload.
        read(ByteBuffer.allocate(8).putInt(3).put((byte) 1).put(CinHeader.TYPE).put((byte) 0));
    }

    @Test(expected = ProtocolException.class)
    public void rejectsAHeaderRunningPastThePacket() throws IOException {
        // The payload is 1 + 1 + 4 + 2 = 8 bytes, matching the length, but the content header
        // declares 100 bytes with only 2 left.
        read(ByteBuffer.allocate(16).putInt(8).put((byte) 1).put(CinHeader.CONTENT).putInt(100).put((byte) 'x').put((byte) 'y'));
    }

    @Test
    public void aBadPacketOnTheSocketInvalidatesTheConnection() throws Exception {
        // Port 0 lets the system pick a free port; the backlog of 1 and loopback address keep the
        // server to this single test client.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            CountDownLatch invalidated = new CountDownLatch(1);
            CinClient client = CinClient.getInstance();
            client.connect("127.0.0.1", server.getLocalPort(), new ConnectionListener() {
                @Override public void onConnected() {}
                @Override public void onConnectFailed() {}
                @Override public void onDisconnected() {}
                @Override public void onInvalidated(int code) {
                    invalidated.countDown();
                }
            }, packet -> {}, null);
            // Four zero bytes form a frame whose length is 0, the same input that
            // `rejectsAnEmptyPacket` feeds directly.
            server.accept().getOutputStream().write(new byte[]{0, 0, 0, 0});
            assertTrue(invalidated.await(5, TimeUnit.SECONDS));
            // Checked after the latch, so the client must already report itself disconnected when
            // the invalidation callback fires.
            assertFalse(client.isConnected());
        }
    }
}
