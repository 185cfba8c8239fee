/*
 * Builds and owns the local media for a call. A static block loads the native library. The
 * constructor starts the task executor and creates the connection factory, which sets the audio
 * constraints, picks a camera, and creates a full-size video track, a downscaled "tiny" video
 * track fed from the same capturer, and an audio track. createLocalStream then puts these tracks
 * into the media streams that subclasses pass to each BlinkConnectionClient they create. Enable,
 * camera-switch, peer-audio and release requests are queued on the task executor. Subclasses
 * decide how peer connections are kept and closed, while streamInfos tracks remote clients and the
 * time each was last heard from.
 */
package com.taldato.bailingvideo.engine.client;

import android.content.Context;
import android.os.Build;

import com.taldato.bailingvideo.EngineClient;
import com.taldato.bailingvideo.engine.util.ConfigStore;
import com.taldato.bailingvideo.engine.util.Logger;
import com.taldato.bailingvideo.engine.util.Ping;
import com.taldato.bailingvideo.engine.util.StreamInfo;
import com.taldato.bailingvideo.engine.util.TaskExecutor;
import com.taldato.bailingvideo.engine.context.EngineContext;
import com.taldato.bailingvideo.engine.view.VideoViewManager;
import com.lanredor.AudioSource;
import com.lanredor.AudioTrack;
import com.lanredor.BlinkConnectionFactory;
import com.lanredor.CameraEnumerator;
import com.lanredor.CameraFormats;
import com.lanredor.CameraVideoCapturer;
import com.lanredor.CodecCapabilities;
import com.lanredor.DefaultCameraEnumerator;
import com.lanredor.DeviceCapabilities;
import com.lanredor.FrameForwardingCapturer;
import com.lanredor.MediaConstraints;
import com.lanredor.MediaStream;
import com.lanredor.Tracing;
import com.lanredor.VideoSource;
import com.lanredor.VideoTrack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseAudioVideoClient {
	private Context context;
	MediaStream mediaStream;
	/**
	 * Created only when Ping.enabled is set; otherwise it stays null and subclasses pass null to
	 * every BlinkConnectionClient they build.
	 */
	MediaStream tiny_mediaStream;
	private VideoTrack videoTrack;
	private AudioTrack audioTrack;
	private CameraVideoCapturer videoCapturer;
	private VideoTrack tiny_videoTrack;
	private VideoSource videoSource;
	private AudioSource audioSource;
	/**
	 * Static, so it is shared by all instances, and each later createTinyVideoTrack call replaces
	 * the source an earlier instance set.
	 */
	private static VideoSource tiny_videoSource;
	private MediaConstraints audioConstraints;
	private int cameraCount;
	private StreamInfo lastStreamInfo;

	/**
	 * Per-model AGC override keyed by Build.MODEL; a model with no entry keeps the agcConfig
	 * default.
	 */
	private static final Map<String, Integer> deviceAgcConfigs = new HashMap<String, Integer>();

	private int agcConfig = 12;

	/**
	 * Becomes true only after the factory is built and startLocalMedia has returned, and false if
	 * factory setup throws; subclasses only log when it is false and carry on.
	 */
	boolean factoryReady = false;
	/**
	 * Keyed by remote client id, so adding the same id again replaces its entry.
	 */
	public HashMap<String, StreamInfo> streamInfos = new HashMap<String, StreamInfo>();
	ConnectionListener eventListener;
	TaskExecutor taskExecutor;
	private FrameForwardingCapturer capturerObserver;
	BlinkConnectionFactory connectionFactory;
	boolean hwAccelEnabled = false;
	/**
	 * Kept free of duplicates by addUserId.
	 */
	public ArrayList<String> userIds = new ArrayList<String>();
	
	static {
		deviceAgcConfigs.put("Nexus 5", 12);
		// Assigns the static flag declared further down; because that declaration has no
		// initialiser, the value set here is kept. A caught exception rethrows as
		// RuntimeException, which makes class initialisation fail.
		try {
			System.loadLibrary("_blink_so");
			nativeLibLoaded = true;
			Logger.logInfoTagged("AudioVideoClient", "'lib_blink_so.so' loaded!");
		} catch (Exception e) {
			e.printStackTrace();
			nativeLibLoaded = false;
			throw new RuntimeException("load 'lib_blink_so.so' failed!!");
		}
	}

	public void addUserId(String userId) {
		// contains is a linear scan, so a repeated id is silently ignored.
		if (null != userIds && !userIds.contains(userId)) {
			userIds.add(userId);
		}
	}

	public void removeUserId(String userId) {
		if (null != userIds) {
			userIds.remove(userId);
		}
	}

	public void clearUserIds() {

		if (null != userIds) {
			userIds.clear();
		}
	}

	static boolean nativeLibLoaded;

	public BaseAudioVideoClient(final Context context, TaskExecutor taskExecutor, ConnectionListener eventlistener) {
		this.context = context;
		this.eventListener = eventlistener;
		this.taskExecutor = taskExecutor;
		// Started before the factory is created because the init-failure path posts its
		// state-change callback to this executor.
		taskExecutor.start();
		createConnectionFactory(context);
	}

	/**
	 * Runs synchronously on the constructor's thread, so camera capture starts inside the
	 * constructor. A second call with a factory already present only logs. Any exception leaves
	 * factoryReady false, even if connectionFactory was already assigned.
	 */
	private void createConnectionFactory(Context context) {
		try {
			if (!nativeLibLoaded) {
				Logger.errorTagged("AudioVideoClient", ".so library file has not been loaded!");
			} else {
				Logger.infoTagged("AudioVideoClient", "createBlinkConnectionFactory");
				if (connectionFactory != null) {
					Logger.infoTagged("AudioVideoClient", "factory is not null!");
				} else {
					Tracing.InternalTracer.setInternalTracerEnabled(true);
					// On failure connectionFactory stays null and factoryReady stays false, and
					// listeners get state 5003 through the executor.
					if( !BlinkConnectionFactory.initializeAndroidGlobals(context, true, true, true) ) {
						Logger.errorTagged("init", "BlinkConnectionFactory init fail!");
						if (taskExecutor != null && EngineClient.getInstance().getEngineEventHandler() != null) {
							taskExecutor.post(new Runnable() {
								@Override
								public void run() {
									EngineClient.getInstance().getEngineEventHandler().onConnectionStateChanged(5003);
								}

							});
						}
					} else {

						// Two field trials, each followed by "/Enabled/", are joined into one
						// string that is set before the factory is built.
						BlinkConnectionFactory.initializeFieldTrials("WebRTC-ImprovedBitrateEstimate"
								+ "/Enabled/"
								+ "WebRTC-FlexFEC-03"
								+ "/Enabled/");
	
						BlinkConnectionFactory.Options  options = new BlinkConnectionFactory.Options ();
						options.disableNetworkMonitor = true;
						// disableEncryption is simply the negation of encryptionEnabled.
						options.disableEncryption = EngineContext.Defaults.encryptionEnabled ? false : true;

						connectionFactory = new BlinkConnectionFactory(options);
	
						Logger.errorTagged("AudioVideoClient", "isH264Supported = " + CodecCapabilities.isH264Supported());
						// Hardware acceleration needs both device support and an existing EGL
						// context. hwAccelEnabled then decides which camera enumerator flag
						// startLocalMedia uses.
						if (DeviceCapabilities.isHwAccelerationSupported() && VideoViewManager.eglContext != null) {
							Logger.infoTagged("AudioVideoClient", "setVideoHwAccelerationOptions");
							connectionFactory
									.setVideoHwAccelerationOptions(VideoViewManager.eglContext, VideoViewManager.eglContext);
							hwAccelEnabled = true;
						}
						// Must run before startLocalMedia, because createAudioSource reads
						// audioConstraints.
						configureAudioProcessing();
						startLocalMedia();
						// Set even when startLocalMedia returned early for want of a camera or
						// swallowed an exception, so a true value does not guarantee that tracks
						// exist.
						factoryReady = true;
						Logger.logInfo("--xxxxxxx-- Build Model : " + Build.MODEL);
						// On a "Nexus 5" the map gives 12, which is also the default; any other
						// model keeps 12 unless an entry is added.
						if (deviceAgcConfigs.get(Build.MODEL) != null) {
							agcConfig = deviceAgcConfigs.get(Build.MODEL);
							Logger.logInfo("--xxxxxxx---x-x-x-- Build agcDefaultConfig : "
									+ String.valueOf(deviceAgcConfigs.get(Build.MODEL)));
						}
						connectionFactory.setAgcConfig(agcConfig);
						Logger.logInfoTagged("AudioVideoClient", "--xxxxxxx Java AGC set: " + agcConfig); 
					}
				}
			}
		} catch (Exception e) {
			factoryReady = false;
			e.printStackTrace();
		}

	}

	/**
	 * The order matters: the tiny track installs a frame forwarder on videoCapturer, so it must
	 * follow camera selection. When no camera is found the method returns before createAudioTrack,
	 * so there is then no audio track either.
	 */
	private void startLocalMedia() {
		try {
			selectCapturer(hwAccelEnabled ? new DefaultCameraEnumerator(true) : new DefaultCameraEnumerator(false));

			if (videoCapturer == null) {
				Logger.errorTagged("AudioVideoClient", "videoCapture is null");
				return;
			}

			createVideoTrack(videoCapturer);
			createTinyVideoTrack();
			createAudioTrack();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Needs connectionFactory to exist. A stream id "abc" gives a tiny stream named "abc_tiny".
	 * Only tracks that were actually created are added.
	 */
	public void createLocalStream(String streamId) {
		mediaStream = connectionFactory.createLocalMediaStream(streamId);
		if (Ping.enabled) {
			tiny_mediaStream = connectionFactory.createLocalMediaStream(streamId + "_tiny");
		}
		if (videoTrack != null) {
			mediaStream.addTrack(videoTrack);
		}
		if (audioTrack != null) {
			mediaStream.addTrack(audioTrack);
		}
		// The Ping.enabled test keeps this from touching tiny_mediaStream when it was never
		// created.
		if (tiny_videoTrack != null && Ping.enabled) {
			tiny_mediaStream.addTrack(tiny_videoTrack);
		}

	}

	/**
	 * Makes two passes: front-facing devices first, logging their formats, then the rest. The
	 * first capturer that is not null wins. If none is created, videoCapturer keeps its previous
	 * value. cameraCount records every device name and later gates switchCamera.
	 */
	private void selectCapturer(CameraEnumerator enumerator) {
		final String[] deviceNames = enumerator.getDeviceNames();
		cameraCount = deviceNames.length;
		Logger.infoTagged("AudioVideoClient", "Looking for front facing cameras.");

		for (String deviceName : deviceNames) {
			if (enumerator.isFrontFacing(deviceName)) {
				for (CameraFormats.CaptureFormat format : enumerator.getSupportedFormats(deviceName)) {
					Logger.infoTagged("capture format:  ", "W: " + format.width + "   H:" + format.height + "   FPS:"
							+ format.fps);
				}
				Logger.infoTagged("AudioVideoClient", "Creating front facing camera capturer. deviceName : "
						+ deviceName);
				videoCapturer = enumerator.createCapturer(deviceName, null);

				if (videoCapturer != null) {
					return;
				}
			}
		}

		Logger.infoTagged("AudioVideoClient", "Looking for other cameras.");
		for (String deviceName : deviceNames) {
			if (!enumerator.isFrontFacing(deviceName)) {
				Logger.infoTagged("AudioVideoClient", "Creating other camera capturer.");
				videoCapturer = enumerator.createCapturer(deviceName, null);

				if (videoCapturer != null) {
					return;
				}
			}
		}

	}

	private AudioTrack createAudioTrack() {
		audioSource = connectionFactory.createAudioSource(audioConstraints);
		// The track id is the stored "blink_uuid" value with "a1" appended; the video tracks use
		// "v1" and "v1_tiny" the same way.
		audioTrack = connectionFactory.createAudioTrack(ConfigStore.getInstance().getString("blink_uuid") + "a1", audioSource);
		audioTrack.setEnabled(true);
		Logger.infoTagged("AudioVideoClient", "Create audio track");
		return audioTrack;
	}

	private VideoTrack createVideoTrack(CameraVideoCapturer capturer) {
		videoSource = connectionFactory.createVideoSource(capturer);
		// Both adaptOutputFormat and startCapture take the configured height first and the width
		// second.
		videoSource.adaptOutputFormat(EngineContext.Defaults.videoHeight,
				EngineContext.Defaults.videoWidth,
				EngineContext.Defaults.videoFps);
		capturer.startCapture(EngineContext.Defaults.videoHeight,
				EngineContext.Defaults.videoWidth,
				EngineContext.Defaults.videoFps);

		videoTrack = connectionFactory.createVideoTrack(ConfigStore.getInstance().getString("blink_uuid") + "v1", videoSource);
		// The track exists even when video is disabled; it is only created disabled.
		videoTrack.setEnabled(!EngineContext.Defaults.videoDisabled);

		VideoViewManager.getInstance().attachVideoTrack(VideoViewManager.getInstance().localView, videoTrack);
		Logger.infoTagged("AudioVideoClient", "Create video track: VIDEO_WIDTH="
				+ EngineContext.Defaults.videoWidth
				+ " VIDEO_HEIGHT=" + EngineContext.Defaults.videoHeight + " VIDEO_FPS="
				+ EngineContext.Defaults.videoFps);
		return videoTrack;
	}

	/**
	 * Camera frames are forwarded to capturerObserver, which then acts as a second capturer for
	 * the tiny source. That source adapts output to the computed size, passing index 1 as height
	 * and index 0 as width.
	 */
	private void createTinyVideoTrack() {
		capturerObserver = new FrameForwardingCapturer();
		videoCapturer.setFrameForwarder(capturerObserver);
		tiny_videoSource = connectionFactory.createVideoSource(capturerObserver);
		int[] tinyVideoTrackConfig = computeTinyVideoSize();
		tiny_videoSource.adaptOutputFormat(tinyVideoTrackConfig[1], tinyVideoTrackConfig[0], EngineContext.Defaults.videoFps);
		capturerObserver.startCapture(EngineContext.Defaults.videoHeight,
				EngineContext.Defaults.videoWidth,
				EngineContext.Defaults.videoFps);

		tiny_videoTrack = connectionFactory.createVideoTrack(ConfigStore.getInstance().getString("blink_uuid") + "v1_tiny", tiny_videoSource);
	}

	/**
	 * Fits the configured size into a box 144 wide (index 0) and 176 high (index 1). The larger of
	 * the two side ratios from Ping.divide scales both sides, and each result goes through
	 * Ping.roundToInt and is multiplied by 16, so both are multiples of 16. If an exception is
	 * thrown, any entry not yet written keeps its default.
	 */
	private int[] computeTinyVideoSize() {
		int[] result = { 144, 176 };
		try {
			double ratio = Math.max(Ping.divide(EngineContext.Defaults.videoHeight, result[1]),
					Ping.divide(EngineContext.Defaults.videoWidth, result[0]));
			result[1] = Ping.roundToInt(Ping.divide(Ping.divide(EngineContext.Defaults.videoHeight, ratio), 16)) * 16;
			result[0] = 16 * Ping
					.roundToInt(Ping.divide(Ping.divide(EngineContext.Defaults.videoWidth, ratio), 16));
			Logger.infoTagged("AudioVideoClient", "tinyVideoTrackConfig " + "videoHeight="
					+ EngineContext.Defaults.videoHeight + ",videowidth=" + EngineContext.Defaults.videoWidth
					+ "\n" + "tinyVideoTrackWidth=" + result[0] + ","
					+ ",tinyVideoTrackHeight=" + result[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
/**关闭或打开自己的音频
 * @param enable 是否打开
 */
public void setAudioEnabled(final boolean enable) {
		// Queued on the executor; if no audio track was created the request does nothing.
		taskExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				if (audioTrack != null) {
					audioTrack.setEnabled(enable);
				}
			}
		});
	}
/**
 *  关闭或打开自己的视频
 * @param enable  是否打开
 */
public void setVideoEnabled(final boolean enable) {
		taskExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				if (videoTrack != null) {
					videoTrack.setEnabled(enable);
				}
			}
		});
	}
/**配置音频
 */
private void configureAudioProcessing() {
		// All constraints are mandatory. Standard and secondary echo cancellation are off, while
		// the googDA echo canceller, auto gain, the high-pass filter and noise suppression are on.
		audioConstraints = new MediaConstraints();
		Logger.infoTagged("AudioVideoClient", "Disabling audio processing");
		audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("echoCancellation", "false"));
		audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", "false"));
		audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation2", "false"));
		audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googDAEchoCancellation", "true"));
		audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", "true"));
		audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", "true"));
		audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));

	}
	 /**
	 * 切换摄像头，需要在视频开启后，才可以进行切换
	 */
	private void switchCamera() {
		// Needs at least two enumerated cameras and a live capturer. The log reports the
		// videoDisabled flag, not the reason for refusing.
		if (cameraCount < 2 || videoCapturer == null) {
			Logger.errorTagged(
					"AudioVideoClient",
					"Failed to switch camera. Video: " + EngineContext.Defaults.videoDisabled
							+ ". Error : " + ". Number of cameras: " + cameraCount);
			return;
		}
		Logger.infoTagged("AudioVideoClient", "Switch camera");
		// Switch errors are ignored. On success the local renderer is mirrored only for the front
		// camera, and only if a renderer exists.
		videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {

			@Override
			public void onCameraSwitchError(String msg) {
			}

			@Override
			public void onCameraSwitchDone(final boolean isFront) {
				if (VideoViewManager.getInstance().getLocalRenderer() != null) {
					if (isFront) {
						VideoViewManager.getInstance().getLocalRenderer().setMirror(true);// 映射
					} else {
						VideoViewManager.getInstance().getLocalRenderer().setMirror(false);
					}
				}
			}
		});
	}

	/**
	 * Capture stops first, then the subclass closes its connections, then the sources are disposed
	 * and the factory goes last. Each reference is nulled so a repeated call skips it. One
	 * exception aborts every remaining step.
	 */
	private void releaseResources() {
		try {
			Logger.infoTagged("AudioVideoClient", "closing BlinkConnectionFactory");
			if (videoCapturer != null) {
				videoCapturer.stopCapture();
				videoCapturer = null;
				Logger.infoTagged("AudioVideoClient", "stop videoCapture!");
			}

			if (capturerObserver != null) {
				capturerObserver.stopCapture();
				capturerObserver = null;
			}

			closeConnections();

			if (videoSource != null) {
				videoSource.dispose();
				videoSource = null;
				Logger.infoTagged("AudioVideoClient", "close video source.");
			}
			if (audioSource != null) {
				audioSource.dispose();
				audioSource = null;
				Logger.infoTagged("AudioVideoClient", "close audio source.");
			}
			if (null != connectionFactory) {
				connectionFactory.dispose();
				connectionFactory = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	
	/**
	 * Queued on the executor, so it runs after tasks that were queued earlier.
	 */
	public void release() {
		taskExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				releaseResources();
			}
		});
	}
 
	public void switchCameraAsync() {
		taskExecutor.execute(new Runnable() {
			@Override
			public void run() {
				switchCamera();
			}
		});
	}

	public void setAudioMuted(boolean muted) {
		setAudioEnabled(!muted);
	}

	public void setVideoMuted(boolean muted) {
		setVideoEnabled(!muted);
	}

	/**
	 * Called by releaseResources after both capturers stop and before the sources and factory are
	 * disposed.
	 */
	protected abstract void closeConnections();


	/**
	 * The base returns null, so setPeerAudioEnabled does nothing unless a subclass overrides this.
	 */
	public BlinkConnectionClient getPeerConnection(String uid) {
		return null;
	}


	/**添加对象信息
	 * @param clientId  对方的id
	 * @param lastMessageTime 时间戳
	 */
	public void addStreamInfo(String clientId, String displayName, long lastMessageTime, int index) {
		// lastStreamInfo always holds the most recently added entry, and an existing entry for the
		// same clientId is overwritten.
		lastStreamInfo = new StreamInfo(clientId, displayName, lastMessageTime, index);
		streamInfos.put(clientId, lastStreamInfo);
	}
/**移除对象信息
 */
public void removeStreamInfo(String clientId) {
		streamInfos.remove(clientId);
	}
	
	/**更新同对方的心跳包
	 */
	public void updateStreamInfo(String clientId) {
		// Ids that are not already in the map are ignored, so this never adds an entry.
		if (streamInfos != null && streamInfos.containsKey(clientId)) {
			StreamInfo oldInfo = streamInfos.get(clientId);
			// Replaces the entry, keeping the display name and index; the time becomes now.
			StreamInfo info = new StreamInfo(clientId, oldInfo.getDisplayName(), System.currentTimeMillis(), oldInfo.index);
			streamInfos.put(clientId, info);
		}
	}

	public abstract boolean hasConnections();

/**  重新开启采集
 */
public void restartCapture() {
		// Runs on the caller's thread, not the executor, and restarts only the main capturer, not
		// capturerObserver.
		try {
			if (null != videoCapturer) {
				videoCapturer.startCapture(EngineContext.Defaults.videoHeight,
						EngineContext.Defaults.videoWidth,
						EngineContext.Defaults.videoFps);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止采集
	 */
	public void stopCapture() {

		// Like restartCapture, this stops only the main capturer and runs on the caller's thread.
		try {
			if (null != videoCapturer) {
				videoCapturer.stopCapture();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置监视音频的模式
	 * @param shouldReceive  是否开始观察模式
	 */
	public void setPeerAudioEnabled(final boolean shouldReceive) {
		taskExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				BlinkConnectionClient peerConnection = getPeerConnection("");
				if (peerConnection != null && mediaStream != null) {
					// The relay subclass ignores the uid it is given and returns its single
					// connection; with the P2P subclass the lookup may create a connection.
					peerConnection.setObserverMode(shouldReceive,mediaStream);
				}
				
			}
		});
	}
 
}
