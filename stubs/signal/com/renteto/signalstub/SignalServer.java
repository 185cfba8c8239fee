// Stand-in for the video engine's signal and sniffer server (no such server can be had). It speaks
// the engine's packets (CinBody framing) on 127.0.0.1: members join a channel; offers, answers and
// candidates go to the member they name; joins, leaves, drops, media state and call status are
// reported to the other members; pings are answered; the sniffer gets the server list, and its
// probed list is answered with the server that pinged best; UDP probes get {"code":0}.
package com.renteto.signalstub;

import com.taldato.bailingvideo.engine.cin.message.packet.CinBody;
import com.taldato.bailingvideo.engine.cin.message.packet.CinHeader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignalServer implements Closeable {

    private static final byte JOIN = 1, SDP = 2, CONFIG = 3, NOTIFY = 4, SNIFFER = 5, REMOVED = 16, STATUS = 17;

    private final ServerSocket server;
    private final DatagramSocket udp;
    private final Map<String, Map<String, Member>> channels = new ConcurrentHashMap<>();
    /** The sniffer's server list as JSON; at first this server alone. */
    public volatile String serverList;

    private static class Member {
        final Socket socket;
        final DataOutputStream out;
        volatile String channel, user;

        Member(Socket socket) throws IOException {
            this.socket = socket;
            out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        }

        synchronized void send(CinBody body) {
            try {
                body.write(out);
            } catch (IOException ignored) {
                // the reader of this member sees the drop
            }
        }
    }

    public SignalServer() throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        server = new ServerSocket(0, 50, local);
        udp = new DatagramSocket(0, local);
        serverList = "[" + entry("127.0.0.1", udp.getLocalPort()) + "]";
        start(this::accept);
        start(this::answerProbes);
    }

    public int port() {
        return server.getLocalPort();
    }

    public int udpPort() {
        return udp.getLocalPort();
    }

    /** An entry of the server list for this server's signal port at the given host and UDP port. */
    public String entry(String host, int udpPort) {
        return "{\"host\":\"" + host + "\",\"port\":\"" + port() + "\",\"udpPort\":\"" + udpPort
                + "\",\"priority\":\"1\",\"protocol\":\"tcp\"}";
    }

    /** Closes the user's connection as a network drop would. */
    public void drop(String user) throws IOException {
        for (Map<String, Member> members : channels.values()) {
            Member m = members.get(user);
            if (m != null) {
                m.socket.close();
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
        udp.close();
        for (Map<String, Member> members : channels.values()) {
            for (Member m : members.values()) {
                m.socket.close();
            }
        }
    }

    private static void start(Runnable r) {
        Thread t = new Thread(r, "SignalServer");
        t.setDaemon(true);
        t.start();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                start(() -> serve(socket));
            }
        } catch (IOException closed) {
            // server closed
        }
    }

    private void answerProbes() {
        byte[] buffer = new byte[1024];
        byte[] ok = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        try {
            while (true) {
                DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
                udp.receive(probe);
                udp.send(new DatagramPacket(ok, ok.length, probe.getSocketAddress()));
            }
        } catch (IOException closed) {
            // server closed
        }
    }

    private void serve(Socket socket) {
        Member m = null;
        try {
            m = new Member(socket);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            while (true) {
                handle(m, CinBody.read(in));
            }
        } catch (IOException | JSONException gone) {
            // closed, dropped or not speaking the protocol
        } finally {
            if (m != null && m.channel != null && members(m.channel).remove(m.user, m)) {
                others(m, new CinBody(REMOVED).put(CinHeader.EVENT, 2).put(CinHeader.USER, m.user));
            }
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void handle(Member m, CinBody request) throws JSONException {
        long type = request.get(CinHeader.TYPE).getLongValue();
        CinBody reply = new CinBody(CinBody.OK).put(CinHeader.SEQ, request.get(CinHeader.SEQ).getLongValue());
        boolean member = m.channel != null;
        if (request.code == JOIN && type == 1) {
            m.channel = text(request, CinHeader.CHANNEL);
            m.user = text(request, CinHeader.USER);
            Member old = members(m.channel).put(m.user, m);
            if (old != null && old != m) {
                old.channel = null;
            }
            others(m, new CinBody(NOTIFY).put(CinHeader.EVENT, 1).put(CinHeader.USER, m.user)
                    .put(CinHeader.NAME, text(request, CinHeader.NAME)).put(CinHeader.KIND, 0).put(CinHeader.TALK, 1));
        } else if (request.code == JOIN && type == 2 && member) {
            members(m.channel).remove(m.user, m);
            others(m, new CinBody(NOTIFY).put(CinHeader.EVENT, 2).put(CinHeader.USER, m.user).put(CinHeader.KIND, 0));
            m.channel = null;
        } else if (request.code == JOIN && type == 4 && member) {
            others(m, new CinBody(NOTIFY).put(CinHeader.EVENT, 7).put(CinHeader.USER, m.user)
                    .put(CinHeader.TALK, request.get(CinHeader.TALK).getLongValue())
                    .put(CinHeader.KIND, request.get(CinHeader.KIND).getLongValue()));
        } else if (request.code == SDP && member && members(m.channel).containsKey(text(request, CinHeader.TO))) {
            members(m.channel).get(text(request, CinHeader.TO)).send(new CinBody(SDP).put(CinHeader.FROM, m.user)
                    .put(CinHeader.TYPE, type).put(CinHeader.CONTENT, text(request, CinHeader.CONTENT)));
        } else if (request.code == STATUS && type == 1 && member) {
            others(m, new CinBody(STATUS).put(CinHeader.EVENT, 1).put(CinHeader.USER, m.user)
                    .put(CinHeader.KIND, request.get(CinHeader.KIND).getLongValue()));
        } else if (request.code == SNIFFER && type == 1) {
            reply.put(CinHeader.CONTENT, serverList);
        } else if (request.code == SNIFFER && type == 2) {
            String best = pick(new JSONArray(text(request, CinHeader.CONTENT)));
            reply.put(CinHeader.CONTENT, best).code = best == null ? CinBody.REFUSED : CinBody.OK;
        } else if (!(request.code == CONFIG || request.code == STATUS || (request.code == JOIN && type == 3 && member))) {
            reply.code = CinBody.REFUSED;
        }
        m.send(reply);
    }

    /** The address of the listed server whose answered pings took least on average. */
    private String pick(JSONArray probed) throws JSONException {
        String best = null;
        double bestTime = Double.MAX_VALUE;
        for (int i = 0; i < probed.length(); i++) {
            JSONArray times = probed.getJSONObject(i).getJSONArray("times");
            double sum = 0;
            int answered = 0;
            for (int j = 0; j < times.length(); j++) {
                if (times.getDouble(j) >= 0) {
                    sum += times.getDouble(j);
                    answered++;
                }
            }
            double time = answered == 0 ? Double.MAX_VALUE : sum / answered;
            if (best == null || time < bestTime) {
                best = probed.getJSONObject(i).getString("host");
                bestTime = time;
            }
        }
        JSONArray list = new JSONArray(serverList);
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            if (s.getString("host").equals(best)) {
                return s.getString("protocol") + "://" + best + ":" + s.getString("port");
            }
        }
        return null;
    }

    private Map<String, Member> members(String channel) {
        return channels.computeIfAbsent(channel, c -> new ConcurrentHashMap<>());
    }

    private void others(Member m, CinBody notice) {
        for (Member other : members(m.channel).values()) {
            if (other != m) {
                other.send(notice);
            }
        }
    }

    private static String text(CinBody body, byte id) {
        return body.get(id) == null ? null : body.get(id).getStringValue();
    }
}
