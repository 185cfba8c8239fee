/*
 * Plays back a remote voice recording. loadRecord downloads the audio through AudioDownloader to a
 * local file, then shows or hides a caller-supplied view on the UI thread depending on the
 * outcome. Clicks toggle playback of that local file through VoiceRecorder, running the play
 * icon's AnimationDrawable while audio plays and resetting it to its first frame on stop or
 * completion. setLength fills the duration label; pause and release stop playback, and release
 * also cancels a pending download.
 */
package com.renteto.parents.x.widget.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.util.ToastUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.storage.MediaType;
import com.renteto.parents.x.utils.http.AudioDownloader;
import com.luck.picture.lib.tools.DateUtils;

import okhttp3.Call;

public class RecordReaderVoiceView extends RelativeLayout {
    private VoiceRecorder player;
    private String playPath;
    @Bind(R.id.playRecord)
    ImageView playRecord;
    @Bind(R.id.recordLength)
    TextView recordLength;
    private AnimationDrawable animation;
    /**
     * Handle of the current download, kept so release can cancel it; each loadRecord call replaces
     * it.
     */
    Call call;

    public RecordReaderVoiceView(Context context) {
        this(context, null);
    }

    public RecordReaderVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordReaderVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Always requests MediaType.TYPE_AUDIO regardless of the mediaType argument. The callbacks
     * switch to the activity's UI thread before touching the view, and playPath is set only on
     * success, so playback stays disabled until a download completes.
     */
    public void loadRecord(String url, MediaType mediaType, final View view, final Activity activity) {
        call = AudioDownloader.getInstance().download(url, MediaType.TYPE_AUDIO, new AudioDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String localPath) {
                playPath = localPath;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(VISIBLE);
                    }
                });
            }

            @Override
            public void onFailure() {
                ToastUtils.show("录音下载失败");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(GONE);
                    }
                });
            }
        });
    }


    /**
     * Takes whole seconds as text and converts them to milliseconds for formatDuration, e.g. "42"
     * gives 42000 and then "42s"; non-numeric text makes Long.valueOf throw NumberFormatException.
     */
    public void setLength(String duration) {
        long time = Long.valueOf(duration) * 1000;
        recordLength.setText(formatDuration(time));
    }

    /**
     * Inflation must precede ButterKnife.bind, which needs playRecord and recordLength to exist in
     * this view's children.
     */
    private void init() {
        player = VoiceRecorder.getInstance(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.record_reader_voice_view, this, true);
        ButterKnife.bind(this);
        getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlay();
            }
        });
    }

    /**
     * Dropping the player reference means later pause or togglePlay calls would reach a null
     * player.
     */
    public void release() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stopPlaying();
            }
            player = null;
        }
        if (call != null) {
            call.cancel();
        }
    }

    public void pause() {
        if (playPath != null) {
            if (animation != null) {
                animation.stop();
                animation.selectDrawable(0);
            }
            if (player.isPlaying()) {
                player.stopPlaying();
            }
        }
    }

    /**
     * Does nothing until a download has set playPath. Any running animation is reset first, so a
     * click while playing only stops audio and leaves the icon on frame 0.
     */
    private void togglePlay() {
        if (playPath != null) {
            if (animation != null) {
                animation.stop();
                animation.selectDrawable(0);
            }
            if (player.isPlaying()) {
                player.stopPlaying();
            } else {
                // Stops whatever the recorder may still be playing before starting this file.
                player.stopPlaying();
                animation = (AnimationDrawable) playRecord.getBackground();
                animation.start();
                player.setPlaybackListener(new VoiceRecorder.PlaybackListener() {
                    @Override
                    public void onPlayProgress(long l, String s) {

                    }

                    @Override
                    public void onPlayComplete() {
                        if (animation != null) {
                            animation.stop();
                            animation.selectDrawable(0);
                        }
                    }

                    @Override
                    public void onPlayUpdate(long l, String s) {

                    }
                });
                player.startPlaying(playPath);
            }
        }
    }

    /**
     * Takes milliseconds. Up to ten minutes it builds minutes and rounded seconds, e.g. 75400
     * gives 1m and 15.4 rounded to 15, so "1m15s"; under a minute only seconds are shown. Above
     * ten minutes it takes DateUtils.timeParseMinute's text and turns each ":" into "m" and adds
     * "s".
     */
    public static String formatDuration(long duration) {
        String result;
        if (duration > 10 * 60 * 1000) {
            result = DateUtils.timeParseMinute(duration);
            result = result.replace(":", "m") + "s";
        } else {
            long minute = duration / (60 * 1000);
            long second = Math.round((duration % (60 * 1000)) / (float) (1000));
            if (minute == 0) {
                return second + "s";
            }
            result = minute + "m";
            result += second + "s";
        }
        return result;
    }
}
