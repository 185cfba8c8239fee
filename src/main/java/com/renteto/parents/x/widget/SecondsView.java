/*
 * A text view that acts as a countdown button. When idle it shows idleText in doneTextColor.
 * startCountdown disables it, switches to disabledColor and runs a timer whose ticks show the
 * remaining seconds plus suffixText, with the digits in countdownColor. When the timer finishes,
 * the listener re-enables the view, restores the idle text and colour, and clears running. A new
 * start cancels any earlier timer, so only the latest one updates the text.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.renteto.parents.x.R;

public class SecondsView extends AppCompatTextView {

    /**
     * Both values are in milliseconds: a tick each second over 60 seconds by default.
     */
    private final int defaultTickInterval = 1000;
    private final int defaultTotalDuration = 60000;
    private final String defaultSuffixText = "秒后重新获取";
    private final String defaultIdleText = "获取验证码";
    private final int defaultCountdownColor = 0XFF000000;
    private final int defaultDoneColor = 0XFF000000;

    private int tickInterval;
    private int totalDuration;
    /**
     * Set by startCountdown and cleared only by onCountdownFinished; cancelCountdown reads it.
     */
    private boolean running = false;

    interface CountdownListener {
        public void onCountdownTick(long seconds);

        public void onCountdownFinished();
    }


    private CountdownListener countdownListener = new CountdownListener() {
        @Override
        public void onCountdownTick(long seconds) {
            SpannableString spannableString = new SpannableString(seconds + suffixText);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(countdownColor);
            // Only the leading digits get countdownColor, e.g. 59 colours characters 0 to 2 of
            // "59" plus the suffix.
            spannableString.setSpan(foregroundColorSpan, 0,
                    String.valueOf(seconds).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            setText(spannableString);
        }

        @Override
        public void onCountdownFinished() {
            // Clickability and enabled state were turned off in startCountdown; this is where they
            // come back.
            setClickable(true);
            setEnabled(true);
            setText(idleText);
            setTextColor(doneTextColor);
            running = false;
        }
    };


    private String suffixText;
    private String idleText;

    private int countdownColor;
    private int disabledColor;
    private int doneTextColor;

    private CountdownTimer countdownTimer;

    //设置获取验证码的字体颜色
    public void setCountDownDoneTextColor(String colorString) {
        doneTextColor = Color.parseColor(colorString);
        setTextColor(doneTextColor);
    }

    public void setCountDownDoneTextColor(int color) {
        doneTextColor = color;
        setTextColor(doneTextColor);
    }

    public SecondsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attribute indices: 0 suffix, 1 disabled colour, 2 idle text, 3 done colour, 4 tick
        // interval, 5 countdown colour, 7 total duration.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SecondsViewStyle);
        if (a != null) {
            suffixText = a.getString(0);
            if (suffixText == null || TextUtils.isEmpty(suffixText)) {
                suffixText = defaultSuffixText;
            }
            idleText = a.getString(2);
            if (idleText == null || TextUtils.isEmpty(idleText)) {
                idleText = defaultIdleText;
                // A missing idle text also resets suffixText to the default, even when a suffix
                // was given.
                suffixText = defaultSuffixText;
            }
            tickInterval = a.getInt(4, defaultTickInterval);
            totalDuration = a.getInt(7, defaultTotalDuration);
            countdownColor = a.getColor(5, defaultCountdownColor);
            // With no disabled colour set, it takes the countdown default, which equals the done
            // default.
            disabledColor = a.getColor(1, defaultCountdownColor);
            doneTextColor = a.getColor(3, defaultDoneColor);
            a.recycle();
        } else {
            // Without an attribute array, every setting takes its default.
            idleText = defaultIdleText;
            suffixText = defaultSuffixText;
            tickInterval = defaultTickInterval;
            totalDuration = defaultTotalDuration;
            countdownColor = defaultCountdownColor;
            disabledColor = defaultCountdownColor;
            doneTextColor = defaultDoneColor;
        }

        // Shows the idleText read from attributes, or the default idle text when none is set.
        setText(idleText);
        setTextColor(doneTextColor);
    }

    public SecondsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecondsView(Context context) {
        this(context, null);
    }

    public void restart() {
        // Uses the duration and interval from attributes or defaults, unlike startCountdown, which
        // takes them as arguments.
        startCountdown(totalDuration, tickInterval);
    }

    public void startCountdown(int millisInFuture,int countDownInterval) {
        setClickable(false);
        setEnabled(false);
        if (countdownTimer != null) {
            // The old timer is cancelled first, so two timers never write to the same text.
            countdownTimer.cancel();
        }
        countdownTimer = new CountdownTimer(millisInFuture,
                countDownInterval, countdownListener);
        countdownTimer.start();
        running = true;
        // The colour is set after start, so the first tick's spans sit on disabledColor text.
        setTextColor(disabledColor);
    }

    public void cancelCountdown() {
        // Cancelling does not call onFinish, so the view keeps its countdown text, disabled state
        // and running flag.
        if (countdownTimer != null && running) {
            countdownTimer.cancel();
        }
    }

    /**
     * Wraps the framework CountDownTimer and forwards its callbacks to a CountdownListener.
     */
    class CountdownTimer extends CountDownTimer {

        private CountdownListener listener;

        public CountdownTimer(long millisInFuture, long countDownInterval) {
            // With this constructor alone, listener stays null and the callbacks would throw.
            super(millisInFuture, countDownInterval);
        }

        public CountdownTimer(long millisInFuture, long countDownInterval,
                              CountdownListener countdownListener) {
            this(millisInFuture,countDownInterval);
            this.listener =countdownListener;
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59 999 ms left shows 59.
            listener.onCountdownTick(millisUntilFinished / 1000L);
        }

        @Override
        public void onFinish() {
            listener.onCountdownFinished();
        }

    }
}
