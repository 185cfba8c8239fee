/*
 * Click listener base that drops any click arriving within 500 ms of the previous click.
 */
package com.renteto.parents.x.ui.click;

import android.view.View;

/**
 * 防抖动的点击监听（避免用户连续点击带来的问题）
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    // 用于确定两次点击的间隔, 避免用户连续点击带来的问题
    private long lastClickTime = 0;
    private final int intervalMillis = 500;

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > intervalMillis) {
            onDebouncedClick(view);
        }
        // Suppressed clicks also reset the timer, so taps at 0, 300 and 700 ms run only the first.
        lastClickTime = currentTime;
    }

    public abstract void onDebouncedClick(View view);

}
