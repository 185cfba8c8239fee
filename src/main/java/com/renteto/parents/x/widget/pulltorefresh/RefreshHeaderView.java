/*
 * Pull-to-refresh header that shows an arrow and status text during the pull, a looping runner gif
 * while refreshing, and a success icon on completion. Each trigger callback updates these views
 * and then forwards to an optional SwipeTrigger delegate; onRefresh is the exception, since it
 * forwards onReset. The pulledPastTrigger flag makes the arrow animate only when the pull crosses
 * the trigger height. One gif drawable is kept in a static cache shared by every instance, and
 * each gif view is registered with a shared MultiCallback.
 */
package com.renteto.parents.x.widget.pulltorefresh;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeRefreshHeaderLayout;
import com.aspsine.swipetoloadlayout.SwipeTrigger;
import com.renteto.parents.x.widget.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.MultiCallback;

public class RefreshHeaderView extends SwipeRefreshHeaderLayout {
    private ImageView gifRunnerView;
    private TextView statusText;
    private ImageView arrowView;
    private ImageView successView;

    /**
     * Pull offset in pixels that onSwipe compares against to switch the text and turn the arrow.
     */
    private int triggerHeight;
    /**
     * True once the up-rotation has run for the current pull. complete and onReset clear it so the
     * next pull starts un-rotated.
     */
    private boolean pulledPastTrigger;

    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;

    /**
     * Optional listener that receives a copy of each trigger callback; may be null.
     */
    private SwipeTrigger triggerDelegate;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pulledPastTrigger = false;
        triggerHeight = getResources().getDimensionPixelOffset(R.dimen.refresh_header_height_twitter);
        rotateUpAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_up);
        rotateDownAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_down);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        statusText = findViewById(R.id.tvRefresh);
        arrowView = findViewById(R.id.ivArrow);
        successView = findViewById(R.id.ivSuccess);
        gifRunnerView = findViewById(R.id.gifRunner);
        // The same cached drawable is set on every header, and this view is added to the shared
        // MultiCallback. If creation failed, the drawable is null and the view shows nothing.
        final GifDrawable runner=RunnerGifCache.getRunnerGif(getResources());
        gifRunnerView.setImageDrawable(runner);
        RunnerGifCache.getViewManager().addView(gifRunnerView);
    }


    @Override
    public void onRefresh() {
        successView.setVisibility(GONE);
        // Stops any rotation left over from onSwipe before the arrow is hidden.
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        gifRunnerView.setVisibility(VISIBLE);
        statusText.setVisibility(GONE);
        // The delegate is sent onReset here rather than a refresh callback.
        if (triggerDelegate!=null){
            triggerDelegate.onReset();
        }
    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
        if (triggerDelegate!=null){
            triggerDelegate.onPrepare();
        }
    }

    @Override
    public void onSwipe(int offset, boolean movingToFullyVisible) {
        // The views change only when the header is not moving to fully visible. The delegate below
        // is told about every swipe either way.
        if (!movingToFullyVisible) {
            arrowView.setVisibility(VISIBLE);
            gifRunnerView.setVisibility(GONE);
            successView.setVisibility(GONE);
            // Example with a trigger of 100: offset 130 rotates the arrow up once, and a later 60
            // rotates it back once. An offset of exactly 100 matches neither branch, so the text
            // and arrow keep their earlier state.
            if (offset > triggerHeight) {
                statusText.setText("松开刷新内容");
                // Prevents the animation from restarting on every swipe event past the trigger.
                if (!pulledPastTrigger) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUpAnimation);
                    pulledPastTrigger = true;
                }
            } else if (offset < triggerHeight) {
                if (pulledPastTrigger) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateDownAnimation);
                    pulledPastTrigger = false;
                }
                statusText.setText("下拉刷新");
            }
        }
        if (triggerDelegate != null) {
            triggerDelegate.onSwipe(offset, movingToFullyVisible);
        }
    }

    @Override
    public void onRelease() {
        Log.d("TwitterRefreshHeader", "onRelease()");
        if (triggerDelegate!=null){
            triggerDelegate.onRelease();
        }
    }

    @Override
    public void complete() {
        // Cleared so that a later pull can rotate the arrow up again.
        pulledPastTrigger = false;
        successView.setVisibility(VISIBLE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        gifRunnerView.setVisibility(GONE);
        statusText.setVisibility(GONE);
        // The text is set while the label is hidden. It shows once onReset makes the label
        // visible, until onSwipe replaces it.
        statusText.setText("完成");
        if (triggerDelegate!=null){
            triggerDelegate.complete();
        }
    }

    @Override
    public void onReset() {
        pulledPastTrigger = false;
        successView.setVisibility(GONE);
        arrowView.clearAnimation();
        arrowView.setVisibility(GONE);
        gifRunnerView.setVisibility(GONE);
        statusText.setVisibility(VISIBLE);
        if (triggerDelegate!=null){
            triggerDelegate.onReset();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RunnerGifCache.getViewManager().removeView(this);
    }

    /**
     * Replaces any earlier delegate; passing null stops forwarding.
     */
    public void setTriggerDelegate(SwipeTrigger triggerDelegate) {
        this.triggerDelegate = triggerDelegate;
    }

    // Shared runner gif, recreated once it has been recycled
    private static class RunnerGifCache{
        /**
         * Created on first request and shared by every header. It stays null if creation threw.
         */
        private static GifDrawable runnerGif;
        /**
         * Registry of the image views that display the shared gif, so one drawable can be drawn in
         * several views.
         */
        private static final MultiCallback viewManager = new MultiCallback();

        public static GifDrawable getRunnerGif(Resources resources){
            // The unlocked null check is repeated under the class lock so that only one caller
            // builds the drawable.
            if (runnerGif==null){
                synchronized (RunnerGifCache.class){
                    if (runnerGif==null){
                        // Creation errors are swallowed, which leaves the field null for the
                        // caller.
                        try {
                            runnerGif = new GifDrawable(resources, R.drawable.ic_refresh_header_runner);
                            // On each completed loop the gif is reset and restarted, so it keeps
                            // playing.
                            runnerGif.addAnimationListener(new pl.droidsonroids.gif.AnimationListener() {
                                @Override
                                public void onAnimationCompleted(int loopNumber) {
                                    System.out.println("gif重置");
                                    runnerGif.reset();
                                    runnerGif.start();
                                }
                            });
                        }catch (Exception e){
                            // ignored
                        }

                    }
                }
            }else if (runnerGif.isRecycled()){
                // A recycled drawable cannot be drawn again, so it is dropped and rebuilt the same
                // way as on first use.
                runnerGif=null;
                synchronized (RunnerGifCache.class){
                    if (runnerGif==null){
                        try {
                            runnerGif = new GifDrawable(resources, R.drawable.ic_refresh_header_runner);
                            runnerGif.addAnimationListener(new pl.droidsonroids.gif.AnimationListener() {
                                @Override
                                public void onAnimationCompleted(int loopNumber) {
                                    runnerGif.reset();
                                    runnerGif.start();
                                }
                            });
                        }catch (Exception e){
                            // ignored
                        }
                    }
                }
            }
            // Null if decoding the resource failed.
            return runnerGif;
        }

        public static MultiCallback getViewManager() {
            return viewManager;
        }
    }
}
