/*
 * Four independent checks of engine utilities. Permission checks report a missing permission
 * through the engine listener. `LruCache` and `NodeList` keep insertion order through removal and
 * iteration. `AddressParser` strips the protocol and sets the singleton's QUIC flag, and `FileLog`
 * writes logged lines to its file.
 */
package com.taldato.bailingvideo.engine.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.lanredor.permission.PermissionChecker;
import com.taldato.bailingvideo.EngineClient;
import com.taldato.bailingvideo.engine.context.EngineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.renteto.parents.x.AppRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(AppRunner.class)
@Config(application = Application.class)
public class EngineUtilsTest {

    @Test
    public void permissionCheckReportsMissingPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission check reads the static context, so it is set before any check runs.
        EngineContext.context = app;
        List<Integer> errors = new ArrayList<>();
        EngineContext.getInstance().setEngineListener(errors::add);
        // Robolectric grants no permissions by default, so the first check fails.
        assertFalse(PermissionChecker.checkPermissions());
        shadowOf(app).grantPermissions(PermissionChecker.REQUIRED_PERMISSIONS);
        assertTrue(PermissionChecker.checkPermissions());
        // Only the failing check reported a code, exactly once; the passing check added nothing.
        assertEquals(Collections.singletonList(5009), errors);
    }

    @Test
    public void lruCacheAndNodeListKeepInsertionOrder() {
        LruCache<String, String> cache = new LruCache<>();
        cache.put("a", "1");
        cache.put("b", "2");
        // `remove` returns the removed entry, or null when the key is absent, as the second call
        // shows.
        assertEquals("1", cache.remove("a").getValue());
        assertNull(cache.remove("a"));
        // Iteration restarts from the oldest remaining entry, and `nextValue` returns null once it
        // runs out.
        cache.resetIterator();
        assertEquals("2", cache.nextValue());
        assertNull(cache.nextValue());
        assertEquals(1, cache.size());

        NodeList<String> list = new NodeList<>();
        // `add` returns the node, which is the handle that `remove` later takes.
        Node<String> x = list.add("x");
        list.add("y");
        assertEquals("x", list.next().getValue());
        // Removing a node already removed returns false.
        assertTrue(list.remove(x));
        assertFalse(list.remove(x));
        // `next` goes on to `y` even though the node it last returned was removed.
        assertEquals("y", list.next().getValue());
    }

    @Test
    public void addressParserStripsTheProtocolAndSetsTheTransport() {
        // The call order matters: each parse sets the QUIC flag from its protocol, so the `tcp`
        // address clears what the `quic` address set.
        assertEquals("h:1", AddressParser.stripProtocol("quic://h:1"));
        assertTrue(EngineClient.getInstance().isQuicEnabled());
        assertEquals("h:2", AddressParser.stripProtocol("tcp://h:2"));
        assertFalse(EngineClient.getInstance().isQuicEnabled());
    }

    @Test
    public void fileLogWritesTheLoggedLines() throws Exception {
        File log = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/blink.log");
        FileLog.setLogPath(log.getPath());
        Logger.infoTagged("Tag", "hello");
        // The file is read right after logging, so the line must be written by the time the call
        // returns; it contains the tag and message as bracketed fields.
        assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("][Tag][hello]"));
    }
}
