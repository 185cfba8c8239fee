/*
 * Provides a record-then-play voice widget with three panels: start, recording (pause and stop
 * buttons plus running time), and finished (length, play, delete). startRecording registers a
 * RecordingListener on the VoiceRecorder whose callbacks switch panels through showIdle and
 * showPlayback and pass the finished file's path to an optional RecordListener. The same recorder
 * then plays that file back, with the play button's AnimationDrawable running during playback. The
 * panel views are looked up only in the three-argument constructor, which the two-argument one
 * calls, and every panel method depends on them.
 */
package com.renteto.parents.x.widget.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;

public class RecordVoiceView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private LinearLayout startLayout;
    private RelativeLayout recordingLayout;
    private LinearLayout stopLayout;
    private ImageView stopButton;
    private ImageView pauseButton;
    private ImageView deleteButton;
    private ImageView playButton;
    private TextView lengthText;
    private TextView hintText;
    private VoiceRecorder voiceRecorder;
    private RecordListener recordListener;
    /**
     * Compared directly with the duration reported by onRecordProgress, so it is in whatever unit
     * the recorder reports; the recordVoiceView styleable's first attribute overrides it.
     */
    private long maxLength = 180;//限制时间
    /**
     * Set when a recording finishes; the delete button removes the file at this path.
     */
    private String recordPath;
    private AnimationDrawable animation;
    private RelativeLayout playLayout;


    public RecordVoiceView(Context context) {
        super(context);
        this.context = context;
        initRecorder();
    }

    public RecordVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        this.initRecorder();
    }

    /**
     * Reads the limit before inflating, then caches every panel view and wires only the start
     * panel and delete button here; the pause, stop and play handlers are attached later in
     * startRecording and on finish.
     */
    public RecordVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.recordVoiceView);
        maxLength = a.getInteger(0, 180);
        initRecorder();
        inflate(context, R.layout.record_voice_view, this);
        startLayout = findViewById(R.id.startRecord);
        recordingLayout = findViewById(R.id.recording);
        stopLayout = findViewById(R.id.recordStopView);
        stopButton = findViewById(R.id.stopRecord);
        pauseButton = findViewById(R.id.pauseRecord);
        deleteButton = findViewById(R.id.deleteRecord);
        playButton = findViewById(R.id.playRecord);
        lengthText = findViewById(R.id.recordLength);
        hintText = findViewById(R.id.recordHintTv);
        playLayout = findViewById(R.id.playRelative);
        startLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Registers this view as its own click listener, so clicks route through onClick's id switch.
     */
    private void initRecorder() {
        voiceRecorder = VoiceRecorder.getInstance(context);
        setOnClickListener(this);
    }

    public void setRecordVoiceListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public void showIdle() {
        startLayout.setVisibility(View.VISIBLE);
        recordingLayout.setVisibility(View.GONE);
        stopLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the start and finished panels, shows the recording panel with the timer reset to
     * "00:00", then wires the controls and listener before recording starts so no callback is
     * missed.
     */
    public void startRecording() {
        startLayout.setVisibility(View.GONE);
        recordingLayout.setVisibility(View.VISIBLE);
        stopLayout.setVisibility(View.GONE);
        hintText.setText("00:00");

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceRecorder != null) {
                    voiceRecorder.pauseOrResumeRecording();
                }
            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceRecorder != null) {
                    voiceRecorder.stopRecording();
                }
            }
        });


        voiceRecorder.setRecordingListener(new VoiceRecorder.RecordingListener() {
            // When duration reaches maxLength the hint stops updating and keeps the last value
            // below the limit.
            @Override
            public void onRecordProgress(long duration, String durationFormatted) {
                // stop automatically once the length limit is reached
                if (duration < maxLength) {
                    hintText.setText(durationFormatted);
                } else {
                    if (voiceRecorder != null) {
                        voiceRecorder.stopRecording();
                    }
                }
            }

            @Override
            public void onAmplitude(int amplitude) {

            }

            // The pause button's icon reflects state: pause_record while recording, replay_record
            // while paused.
            @Override
            public void onRecordResumed(boolean isActive) {
                pauseButton.setImageResource(R.mipmap.pause_record);
            }

            @Override
            public void onRecordPaused(String message) {
                pauseButton.setImageResource(R.mipmap.replay_record);
            }

            @Override
            public void onRecordReset() {
                showIdle();
            }

            // The path is captured both in recordPath for delete and in the play click handler, so
            // the play button always plays the file this callback reported.
            @Override
            public void onRecordFinished(long duration, String formattedDuration, final String path) {
                showPlayback(formattedDuration);
                recordPath = path;
                playLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startPlayback(path);
                    }
                });
                if (recordListener != null) {
                    recordListener.onRecordFinished(duration, formattedDuration, path);
                }
            }
        });
        // Writes under the external storage root, in the XiaoHeRecord/audio folder.
        voiceRecorder.startRecording(Environment.getExternalStorageDirectory().getPath() + "/XiaoHeRecord/audio");
    }

    /**
     * 格式化时间
     */
    public static String formatDuration(long duration) {
        String result;
        // Same formatting as RecordReaderVoiceView.formatDuration: input is milliseconds, and
        // exactly 600000 still takes the lower branch, giving "10m0s".
        if (duration > 10 * 60 * 1000) {
            result = DateUtils.timeParseMinute(duration);
            result = result.replace(":", "m") + "s";
        } else {
            // Example: 42000 gives minute 0, so the early return yields "42s"; 130600 gives 2
            // minutes and 10.6 rounded to 11, so "2m11s".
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

    public void showPlayback(String duration) {
        startLayout.setVisibility(View.GONE);
        recordingLayout.setVisibility(View.GONE);
        stopLayout.setVisibility(View.VISIBLE);
        lengthText.setText(duration);
    }

    @Override
    public void onClick(View view) {
        // Only the start panel and delete button reach this switch with matching ids. Delete
        // removes the recorded file when present and returns to the start panel without notifying
        // recordListener.
        switch (view.getId()) {
            case R.id.startRecord:
                startRecording();
                break;
            case R.id.deleteRecord:
                File file = new File(recordPath);
                if (file.exists()) {
                    new File(recordPath).delete();
                }
                showIdle();
                break;
        }
    }

    public boolean isRecording() {
        return voiceRecorder.isRecording();
    }


    /**
     * Resets the animation to its first frame even when nothing is playing, so it can be called
     * safely from lifecycle code.
     */
    public void stopPlayback() {
        if (animation != null) {
            animation.stop();
            animation.selectDrawable(0);
        }
        if (voiceRecorder.isPlaying()) {
            voiceRecorder.stopPlaying();
        }
    }


    /**
     * Acts as a toggle: while audio plays, a click only stops it; otherwise playback starts and
     * the play button's background animation runs until onPlayComplete resets it.
     */
    public void startPlayback(String path) {
        if (animation != null) {
            animation.stop();
            animation.selectDrawable(0);
        }
        if (voiceRecorder.isPlaying()) {
            voiceRecorder.stopPlaying();
        } else {
            // Stopping first ensures no earlier playback is still attached when the new listener
            // and file are set.
            voiceRecorder.stopPlaying();
            animation = (AnimationDrawable) playButton.getBackground();
            animation.start();
            voiceRecorder.setPlaybackListener(new VoiceRecorder.PlaybackListener() {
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
            voiceRecorder.startPlaying(path);
        }
    }

    /**
     * Expects whole seconds as text, e.g. "125" becomes 125000 ms and is shown as "2m5s".
     */
    public void setLength(String duration) {
        long time = Long.valueOf(duration) * 1000;
        lengthText.setText(formatDuration(time));
    }

    /**
     * Lets the host learn the finished file's path and duration, e.g. to upload or attach it.
     */
    public interface RecordListener {
        void onRecordFinished(long duration, String formattedDuration, String path);
    }
}
