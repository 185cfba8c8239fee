package com.renteto.parents.x.widget.videoplayer.listener;

/** Told when the play button of a player with no video set is pressed, to set it up and play. */
public interface VideoStateListener {
    /**
     * Called from the click handler, so on the main thread.
     */
    void onPlay();
}
