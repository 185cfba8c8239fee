package com.renteto.parents.x.ui.classcircle;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.x.R;
import com.renteto.parents.app.utils.KeyboardSettings;
import com.renteto.parents.app.utils.KeyboardUtils;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpPresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.PageView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

/**
 * Base for web pages that take comments through a native input bar. A global layout listener on
 * the decor view watches the soft keyboard and shows or hides the bar as it opens or closes; a web
 * call to setTypewriting sets the hint and opens the keyboard, and the send button passes the
 * typed text to the page's classCircleComments handler, hiding the keyboard once the page answers.
 * initData must run for the listener and send button to be wired, and onDestroy removes the
 * listener.
 */
public abstract class BasePingLunActivity<V extends PageView, P extends BaseMvpPresenter<V>> extends BaseMvpWebViewActivity<P> implements PageView {
    @Bind(R.id.text) EditText text;
    @Bind(R.id.send) TextView send;
    @Bind(R.id.textMessageLayout) LinearLayout textMessageLayout;
    @Bind(R.id.contentLayout) FrameLayout contentLayout;
    @Bind(R.id.keybordLayout) LinearLayout keybordLayout;

    protected void showInput() {
        // The text is cleared each time the bar reappears, not when sending.
        text.setText("");
        keybordLayout.setVisibility(View.VISIBLE);
    }

    protected void hideInput() {
        keybordLayout.setVisibility(View.GONE);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Follows the platform's own Activity order: the window gets the touch first and
        // onTouchEvent only sees touches it did not consume.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }


    @Override
    protected void initData() {
        registerKeyboardListener();
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, including an empty string.
                final String content = text.getText().toString();
                webView.callHandler("classCircleComments", content, new CallBackFunction() {
                    @Override
                    public void onCallBack(String s) {
                        KeyboardUtils.hideSoftInput(getHostActivity(), text);
                    }
                });
            }
        });
    }

    //软键盘一些逻辑处理(边界判断)
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;

    public void registerKeyboardListener() {
        final View decorView = getWindow().getDecorView();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Example: decor height 2000 and visible height 1200 give a ratio of 0.6, below
                // 0.8, so the keyboard counts as shown, and the gap of 800 exceeds 100, so the
                // stored height becomes heightPixels minus 1200.
                int visibleHeight = rect.bottom - rect.top;
                int screenHeight = decorView.getHeight();
                double visibleRadio = ((double) visibleHeight / screenHeight);
                boolean currentShown = visibleRadio < 0.8;
                if ((screenHeight - visibleHeight) > 100) {
                    KeyboardSettings.setKeyboardHeight(getResources().getDisplayMetrics().heightPixels - visibleHeight);
                }
                // The bar changes only on a change of state, so repeated layouts with the keyboard
                // in the same state do nothing.
                if (currentShown != keyboardShown) {
                    if (!currentShown) {
                        hideInput();
                    }
                    if (currentShown) {
                        showInput();
                    }
                }
                keyboardShown = currentShown;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Starts false, so a first layout with no keyboard does not call hideInput.
     */
    private boolean keyboardShown = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (layoutListener != null) {
            View decorView = getWindow().getDecorView();
            // removeOnGlobalLayoutListener exists from API 16; older versions only have
            // removeGlobalOnLayoutListener.
            if (Build.VERSION.SDK_INT >= 16) {
                decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }
    }

    @Override
    protected void registerJsHandlers() {
        webView.registerHandler("setTypewriting", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // data must be a JSON object; its name entry, if present, becomes the input hint.
                Map<String, String> map = com.renteto.parents.api.util.JsonUtils.fromJsonToMap(data, String.class);
                if (map.containsKey("name")) {
                    text.setHint(map.get("name"));
                }
                // Making the field focusable first lets requestFocus take effect before the
                // keyboard is asked for.
                text.setFocusable(true);
                text.setFocusableInTouchMode(true);
                text.requestFocus();
                KeyboardUtils.showSoftInput((Context) getHostActivity(), (View) text);
            }
        });
    }
}
