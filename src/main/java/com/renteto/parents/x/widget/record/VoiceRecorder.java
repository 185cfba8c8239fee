/*
 * Single shared instance that wraps one MediaRecorder and one MediaPlayer and calls its listeners
 * from a main-looper Handler. startRecording opens a .m4a file (AAC in MPEG-4) named by the
 * current time and starts ticker, which reports elapsed time and amplitude once a second.
 * pauseOrResumeRecording banks the running time. stopRecording reports the final length and path,
 * or a reset when stop fails. startPlaying replaces any current playback and starts playTicker,
 * which reports the position every half second until stopPlaying.
 */
package com.renteto.parents.x.widget.record;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Locale;

/**
 * The app's one voice recorder and player. Recording goes to an .m4a file in the given folder,
 * reporting its length (seconds, "mm:ss") every second and, when stopped, the length in
 * seconds and the file; playback reports its progress and its end.
 */
public class VoiceRecorder {
    private static VoiceRecorder instance;
    /**
     * Main-looper handler, so both tickers and all progress callbacks run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private MediaPlayer player;
    private RecordingListener recordingListener;
    private PlaybackListener playbackListener;
    private String recordPath;
    /**
     * recordedMillis banks time from finished segments, and resumedAt is when the current segment
     * started, both by the wall clock.
     */
    private long recordedMillis, resumedAt;
    /**
     * recording is true from a successful start until stop or failure; paused can only be true
     * within that span.
     */
    private boolean recording, paused;

    public interface RecordingListener {
        void onRecordProgress(long seconds, String formatted);

        void onAmplitude(int amplitude);

        void onRecordResumed(boolean isActive);

        void onRecordPaused(String message);

        void onRecordReset();

        void onRecordFinished(long durationSeconds, String formatted, String path);
    }

    public interface PlaybackListener {
        void onPlayProgress(long millis, String formatted);

        void onPlayComplete();

        void onPlayUpdate(long durationMillis, String formatted);
    }

    private VoiceRecorder() {
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized VoiceRecorder getInstance(Context context) {
        if (instance == null) instance = new VoiceRecorder();
        return instance;
    }

    public void setRecordingListener(RecordingListener listener) {
        this.recordingListener = listener;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void startRecording(String dir) {
        // A second start while recording is ignored.
        if (recording) return;
        File folder = new File(dir);
        folder.mkdirs();
        // The file is named by the current time in milliseconds.
        recordPath = new File(folder, System.currentTimeMillis() + ".m4a").getPath();
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On any setup failure the recorder is released and the listener is told to reset; the
            // state stays not recording.
            release();
            if (recordingListener != null) recordingListener.onRecordReset();
            return;
        }
        recording = true;
        paused = false;
        recordedMillis = 0;
        resumedAt = System.currentTimeMillis();
        // The counters start fresh for the new take, and ticker's first report goes out right
        // away.
        handler.post(ticker);
    }

    public void pauseOrResumeRecording() {
        if (!recording) return;
        if (paused) {
            recorder.resume();
            paused = false;
            // Starts a new segment, so time spent paused is not counted.
            resumedAt = System.currentTimeMillis();
            if (recordingListener != null) recordingListener.onRecordResumed(true);
        } else {
            recorder.pause();
            paused = true;
            // Banks the segment that just ended: pausing 12 seconds into a segment adds 12000 to
            // recordedMillis.
            recordedMillis += System.currentTimeMillis() - resumedAt;
            if (recordingListener != null) recordingListener.onRecordPaused("paused");
        }
    }

    public void stopRecording() {
        if (!recording) return;
        // Read before release clears paused; after that, elapsed would count time since the last
        // resume as if still recording.
        long millis = elapsed();
        handler.removeCallbacks(ticker);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio came in: nothing was recorded
            release();
            // The unusable file is removed before the reset is reported.
            new File(recordPath).delete();
            if (recordingListener != null) recordingListener.onRecordReset();
            return;
        }
        release();
        // Length in whole seconds, truncated: 65400 ms gives 65 and "01:05".
        if (recordingListener != null) recordingListener.onRecordFinished(millis / 1000, format(millis), recordPath);
    }

    public void startPlaying(String path) {
        // Only one playback at a time: any earlier player is released first.
        stopPlaying();
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the natural end, the player is released before the listener hears of it.
                    stopPlaying();
                    if (playbackListener != null) playbackListener.onPlayComplete();
                }
            });
            player.prepare();
            player.start();
            // Reports the total length once, after prepare has made it known.
            if (playbackListener != null) playbackListener.onPlayUpdate(player.getDuration(), format(player.getDuration()));
            handler.post(playTicker);
        } catch (Exception e) {
            stopPlaying();
            // A file that cannot be opened or played is reported as a finished playback.
            if (playbackListener != null) playbackListener.onPlayComplete();
        }
    }

    public void stopPlaying() {
        // Ends progress reports along with the player.
        handler.removeCallbacks(playTicker);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private long elapsed() {
        // Banked time plus the running segment unless paused: 10 s banked and 4 s since resuming
        // gives 14000.
        return recordedMillis + (paused ? 0 : System.currentTimeMillis() - resumedAt);
    }

    private void release() {
        // Clearing recording makes ticker stop on its next run.
        recording = false;
        paused = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private static String format(long millis) {
        long seconds = millis / 1000;
        // Minutes are not capped at 59: 3725 seconds gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // A tick left over after stop or failure ends here without reposting.
            if (!recording) return;
            long millis = elapsed();
            if (recordingListener != null) {
                recordingListener.onRecordProgress(millis / 1000, format(millis));
                // Amplitude is read only while capturing; getMaxAmplitude returns the peak since
                // the previous call.
                if (!paused && recorder != null) recordingListener.onAmplitude(recorder.getMaxAmplitude());
            }
            if (recording) handler.postDelayed(this, 1000);
        }
    };

    private final Runnable playTicker = new Runnable() {
        @Override
        public void run() {
            // Stops once stopPlaying has released the player.
            if (player == null) return;
            if (playbackListener != null) playbackListener.onPlayProgress(player.getCurrentPosition(), format(player.getCurrentPosition()));
            // Reposts every half second until stopPlaying removes it.
            handler.postDelayed(this, 500);
        }
    };
}
