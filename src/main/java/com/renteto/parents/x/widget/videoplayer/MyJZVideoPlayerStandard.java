package com.renteto.parents.x.widget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.renteto.parents.x.widget.videoplayer.listener.VideoStateListener;

import cn.jzvd.JzvdStd;

/**
 * JiaoZi's standard player; with a VideoStateListener set, pressing play before any video is set
 * up asks the listener to set one up and start it.
 */
public class MyJZVideoPlayerStandard extends JzvdStd {
    private VideoStateListener videoStateListener;

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoStateListener(VideoStateListener listener) {
        this.videoStateListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only a press on play, with a listener set and no data source yet, goes to the listener.
        // The player's own handling is skipped for that click.
        if (v == startButton && videoStateListener != null && jzDataSource == null) {
            videoStateListener.onPlay();
            return;
        }
        super.onClick(v);
    }
}
