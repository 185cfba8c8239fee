/*
 * Discovers usable servers over a separate sniffer CinClient and reports them back. startConnect
 * splits snifferServer into host and port and connects. On a connect with no pending list,
 * SnifferBroker starts sniffing. The server list it returns is probed by an AsyncTask on the
 * thread pool: each server's UDP port is checked, usable servers are pinged, and the results are
 * serialised to JSON. On the main thread that JSON is stored in pendingServerList and a fresh
 * connection is opened. The next onConnected sends the list with "1" and clears it, so connections
 * alternate between sniffing and reporting.
 */
package com.taldato.bailingvideo.engine.signal;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.taldato.bailingvideo.engine.cin.client.CinClient;
import com.taldato.bailingvideo.engine.cin.client.broker.SnifferBroker;
import com.taldato.bailingvideo.engine.cin.client.broker.SnifferListener;
import com.taldato.bailingvideo.engine.cin.client.core.ConnectionConfig;
import com.taldato.bailingvideo.engine.cin.client.core.ConnectionListener;
import com.taldato.bailingvideo.engine.cin.client.core.MessageBinder;
import com.taldato.bailingvideo.engine.cin.client.core.MessageListener;
import com.taldato.bailingvideo.engine.cin.message.SignalMessage;
import com.taldato.bailingvideo.engine.cin.message.packet.CinBody;
import com.taldato.bailingvideo.engine.cin.message.packet.CinPacket;
import com.taldato.bailingvideo.engine.cin.message.packet.PacketType;
import com.taldato.bailingvideo.engine.cin.message.packet.RequestPacket;
import com.taldato.bailingvideo.engine.cin.sniffer.json.ServerListJson;
import com.taldato.bailingvideo.engine.cin.sniffer.model.SnifferServer;
import com.taldato.bailingvideo.engine.util.Logger;
import com.taldato.bailingvideo.engine.util.Ping;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SnifferManager
		implements
			SnifferListener,
			ConnectionListener,
			MessageListener {

	/**
	 * Static host and port filled by parseHostPort and reused by the reconnect in onProbeResult.
	 */
	private static String snifferHost = "";

	private static int snifferPort = 0;

	/**
	 * A non-empty value makes the next onConnected report this list instead of starting a sniff.
	 */
	private String pendingServerList;

	/**
	 * When non-null, used to build connectionConfig; when null, connectionConfig is forced to null
	 * before each connect.
	 */
	public static InputStream keyStream = null;

	/**
	 * Must be "host:port" before startConnect; a missing or non-numeric port throws inside
	 * startConnect, which catches it and does not connect.
	 */
	public static String snifferServer = "";
	ConnectionConfig connectionConfig;
	public CinClient client = CinClient.getSnifferInstance();

	/**
	 * Routed like the signalling manager: CinRequest-typed packets go to handleResponse, all
	 * others to handleRequest.
	 */
	@Override
	public void onDataReceived(final CinPacket packet) {
		if (packet.isType(PacketType.CinRequest)) {
			handleResponse(packet.getBody());
		} else {
			handleRequest(packet.getRequest());
		}
	}

	private SnifferBroker snifferSocket;

	public SnifferManager() {
		initSnifferSocket();
	}

	private void initSnifferSocket() {
		this.snifferSocket = new SnifferBroker(this);
	}

	/**
	 * "h:9000" yields snifferHost "h" and snifferPort 9000.
	 */
	private void parseHostPort() {
		String[] serval = snifferServer.split(":");
		snifferHost = serval[0];
		snifferPort = Integer.valueOf(serval[1]);
	}

	/**
	 * Connects only when the client is not already connected and a host was parsed.
	 */
	public void startConnect() {
		try {

			parseHostPort();
			if (client == null) {
				client = CinClient.getSnifferInstance();
			}
			if (!client.isConnected() && !TextUtils.isEmpty(snifferHost)) {
				try {
					if (connectionConfig == null && keyStream != null) {
						connectionConfig = new ConnectionConfig(null, keyStream,
								 "", "");
					}
					if(keyStream == null) {
						connectionConfig = null;
					}
					client.connect(snifferHost, snifferPort, this, this, connectionConfig);
					Logger.infoTagged("SignalSnifferManager", "Snifferserverlist: do Connect.... Host: " + snifferHost
							+ " Port: " + snifferPort);
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}

			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}

	}

	private void startSniffer() {
		this.snifferSocket.startSniff();
	}

	/**
	 * Builds a request message from the incoming body through the session's factory, binds it and
	 * sends it; this is skipped when the session has no factory.
	 */
	private void handleRequest(RequestPacket request) {
		try {
			if (client.getSession().getMessageFactory() != null) {
				CinBody inBroker = request.getBody();
				SignalMessage msg = client.getSession().getMessageFactory()
						.createRequestMessage(inBroker);
				MessageBinder.bind(request, msg);
				msg.send();
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * Responses are only marked with status -128 here; nothing is dispatched by broker.
	 */
	private void handleResponse(CinBody response) {
		try {
			RequestPacket request = null;
			SignalMessage msg = client.getSession().getMessageFactory()
					.createResponseMessage(response, request);
			msg.getPacket().getBrokerId();
			msg.setStatus((byte)-128);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	/**
	 * After the pending list is sent it is cleared, so a later connect starts a sniff again.
	 */
	@Override
	public void onConnected() {
		Logger.infoTagged("SignalSnifferManager", "Sniffer Socket Connected....");
		if (TextUtils.isEmpty(pendingServerList)) {
			startSniffer();
		} else {
			if (snifferSocket == null) {
				initSnifferSocket();
			}
			snifferSocket.sendServerList(pendingServerList, "1");
			pendingServerList = "";
		}
	}

	@Override
	public void onDisconnected() {

	}

	@Override
	public void onConnectFailed() {
		Logger.warnTagged("SignalSnifferManager", "Sniffer Socket Failed!!!!");
	}

	@Override
	public void onInvalidated(int errCode) {

	}

	/**
	 * Probing blocks on UDP receives and pings, so it runs on the AsyncTask thread pool. The empty
	 * String array is passed through to buildServerList, which ignores it.
	 */
	@Override
	public void onServerListReceived(List<SnifferServer> serverList) {

		new SnifferProbeTask(serverList).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);

	}

	private class SnifferProbeTask extends AsyncTask<String, Integer, String> {

		List<SnifferServer> servers;

		public SnifferProbeTask(List<SnifferServer> serverList) {
			servers = serverList;
		}

		@Override
		protected String doInBackground(String... uri) {
			String resultStr;
			resultStr = buildServerList(uri);
			return resultStr;

		}

		@Override
		protected void onPostExecute(String result) {

			onProbeResult(result);
		}

		/**
		 * A server whose udpPort is empty or "0" counts as usable without a probe; others must
		 * pass probeUdp. With udpPorts "", "0" and a failing "5000", only the first two are pinged
		 * and listed. Each probe can wait up to one second.
		 */
		protected String buildServerList(String... params) {
			List newMetaServers = new ArrayList<>();

			for (int i = 0; i < servers.size(); i++) {

				SnifferServer server = servers.get(i);
				boolean useable = false;
				if (TextUtils.isEmpty(server.udpPort) || "0".equals(server.udpPort)) {
					useable = true;
				} else {
					useable = probeUdp(server);
				}

				if (useable) {
					newMetaServers.add(Ping.runPing(server.host, server.port, server.priority, server.protocol));
				}

			}
			return ServerListJson.toJson(newMetaServers);
		}

		/**
		 * Runs on the main thread. pendingServerList is set before the new connect so that
		 * onConnected sees it. The old session is stopped and disconnected first so that a fresh
		 * connection is made.
		 */
		protected void onProbeResult(String result) {
 
			if (!result.isEmpty()) {
				try { 

					if (client.getSession() != null) {
						client.getSession().stop();
						client.disconnect(true);
					} 
					pendingServerList = result;

					client = CinClient.getSnifferInstance();
					try {

						if (!TextUtils.isEmpty(snifferHost)) {
							if (connectionConfig == null && SnifferManager.keyStream != null) {
								connectionConfig = new ConnectionConfig(null,
										SnifferManager.keyStream,  "", "");
							}
							if(SnifferManager.keyStream == null) {
								connectionConfig = null;
							}
							client.connect(snifferHost, snifferPort, SnifferManager.this, SnifferManager.this,
									connectionConfig);
							Logger.infoTagged("SignalSnifferManager", "Snifferserverlist: do Connect..onPostExecute.. Host: "
									+ snifferHost + " Port: " + snifferPort);
						}
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
					}

				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}

			}
		}
	}

	/**
	 * Sends a small JSON request to host:udpPort and waits for one reply. The result is true only
	 * when the reply's "code" is 0; a timeout, a send error or an unparsable reply leaves it
	 * false. The socket is closed in every case.
	 */
	private boolean probeUdp(SnifferServer server) {
		boolean result = false;

		DatagramSocket udpSocket = null;
		try {
			udpSocket = new DatagramSocket();

			JSONObject JSONParam = new JSONObject();
			JSONParam.put("type", 1);
			JSONParam.put("key", "");
			byte[] sendData = JSONParam.toString().getBytes();

			DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, InetAddress.getByName(server.host),
					Integer.valueOf(server.udpPort));

			// The timeout is set before sending, so receive blocks for at most 1000 ms.
			udpSocket.setSoTimeout(1000);
			udpSocket.send(sendPacket);

			// Only the first 1024 bytes of a reply are read.
			byte[] data = new byte[1024];
			DatagramPacket packet = new DatagramPacket(data, data.length);
			udpSocket.receive(packet);

			Logger.logInfo("Sniffer UDPTest....Host: " + packet.getAddress().getHostAddress() + " Port: "
					+ packet.getPort());

			String msg = new String(packet.getData(), 0, packet.getLength());

			if (!TextUtils.isEmpty(msg)) {
				JSONObject JSONResponse = new JSONObject(msg);
				int code = JSONResponse.getInt("code");
				if (code == 0) {
					result = true;
					Logger.logInfo("Sniffer UDPTest : Result OK !");
				} else {
					result = false;
				}
			}

		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			if (udpSocket != null) {
				udpSocket.close();
			}
		}
		Logger.logInfo("Sniffer UDPTest....Result: " + result);
		return result;
	}
}
