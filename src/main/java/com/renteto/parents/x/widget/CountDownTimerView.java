package com.renteto.parents.x.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * TextView counting down to zero as "mm:ss" once a second. The delegate hears the start, each
 * tick (seconds left), and at zero onFinished then onStopped; stopCountDown() stops it quietly.
 */
public class CountDownTimerView extends TextView {
    private CountDownListener delegate;
    private long endAt;
    private boolean running;

    public interface CountDownListener {
        void onStarted();

        void onStopped();

        void onFinished();

        void onTick(int secondsLeft);
    }

    /** A listener whose callbacks do nothing; override the ones needed. */
    public abstract static class CountDownListenerAdapter implements CountDownListener {
        @Override public void onStarted() {}

        @Override public void onStopped() {}

        @Override public void onFinished() {}

        @Override public void onTick(int secondsLeft) {}
    }

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Measured on elapsedRealtime, so changes to the wall clock do not move the end.
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                setText(format(0));
                if (delegate != null) {
                    delegate.onFinished();
                    delegate.onStopped();
                }
                return;
            }
            setText(format(left));
            // Seconds round up: 2500 ms left reports 3.
            if (delegate != null) delegate.onTick((int) ((left + 999) / 1000));
            // Waits until the next whole second. 2500 ms left waits 500 to reach 2000, and 2000
            // left waits 1000.
            postDelayed(this, (left - 1) % 1000 + 1);
        }
    };

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownDelegate(CountDownListener delegate) {
        this.delegate = delegate;
    }

    /** Counts down the given milliseconds; zero or less ends at once. */
    public void startCountDown(long millis) {
        // The pending tick is removed, so a restart never runs two tickers.
        removeCallbacks(ticker);
        endAt = SystemClock.elapsedRealtime() + millis;
        running = true;
        if (delegate != null) delegate.onStarted();
        // The first tick runs at once. A non-positive count fires onStarted, onFinished and
        // onStopped in this call.
        ticker.run();
    }

    public void stopCountDown() {
        // No callbacks fire on a manual stop.
        removeCallbacks(ticker);
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    private static String format(long millis) {
        // Rounds up like onTick. Minutes are not capped: 3725 s gives "62:05".
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
