package com.taldato.bailingvideo.engine.view;

import com.lanredor.SurfaceViewRenderer;
import com.lanredor.VideoTrack;

/**
 * The views that show video: the app sets the local preview view (and the EGL context when it
 * renders with hardware); tracks are attached to views here.
 */
public class VideoViewManager {

	private static final VideoViewManager instance = new VideoViewManager();

	public static Object eglContext;

	public SurfaceViewRenderer localView;

	public static VideoViewManager getInstance() {
		return instance;
	}

	/**
	 * This is null until the app sets localView.
	 */
	public SurfaceViewRenderer getLocalRenderer() {
		return localView;
	}

	public void attachVideoTrack(SurfaceViewRenderer view, VideoTrack track) {
		// A null view or track does nothing.
		if (view != null && track != null) {
			track.addSink(view);
		}
	}
}
