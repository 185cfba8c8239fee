/*
 * Builds a 4-by-3 key grid and keeps the typed digits in a list. Each key click edits that list
 * and mirrors it to the attached password panel. Once six digits are in, it joins them and passes
 * the string to the listener.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Number pad for a six-digit password: digits go to the attached SixPasswordPanel, the last key
 * deletes, and the sixth digit hands the password to the PasswordOkListener.
 */
public class NumberPanel extends LinearLayout implements View.OnClickListener {
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "←"};
    /**
     * The typed digits in order, never more than six.
     */
    private final List<String> bits = new ArrayList<>();
    private SixPasswordPanel passwordPanel;
    private PasswordOkListener passwordOkListener;

    public interface PasswordOkListener {
        void onPasswordOk(String password);
    }

    public NumberPanel(Context context) {
        this(context, null);
    }

    public NumberPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                TextView key = new TextView(context);
                key.setText(KEYS[row * 3 + col]);
                // The key's text doubles as its tag, which onClick reads to tell the keys apart.
                key.setTag(KEYS[row * 3 + col]);
                key.setGravity(Gravity.CENTER);
                key.setTextSize(22);
                key.setPadding(0, 24, 0, 24);
                key.setOnClickListener(this);
                // Zero width with weight 1 gives the three keys of a row equal widths.
                line.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void attachPasswordPanel(SixPasswordPanel panel) {
        this.passwordPanel = panel;
    }

    public void setPasswordOkDelegate(PasswordOkListener listener) {
        this.passwordOkListener = listener;
    }

    public void clearPassword() {
        bits.clear();
        if (passwordPanel != null) passwordPanel.setBits(bits);
    }

    @Override
    public void onClick(View v) {
        String key = (String) v.getTag();
        // With six digits, only delete still works, so the listener fires once per completed
        // password until a digit is deleted.
        if (bits.size() == 6 && !"←".equals(key)) return;
        if ("←".equals(key)) {
            if (!bits.isEmpty()) bits.remove(bits.size() - 1);
        } else if (!key.isEmpty() && bits.size() < 6) {
            bits.add(key);
        }
        // The panel is refreshed after every click, even one that changed nothing.
        if (passwordPanel != null) passwordPanel.setBits(bits);
        if (bits.size() == 6 && passwordOkListener != null) {
            StringBuilder sb = new StringBuilder();
            for (String bit : bits) sb.append(bit);
            passwordOkListener.onPasswordOk(sb.toString());
        }
    }
}
