package com.renteto.parents.x.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * EditText that can group its input by a pattern (e.g. {3, 4, 4} shows a phone as "138 1234 5678")
 * and hands back the text without the separators; reports each change to a TextChangeListener.
 */
public class XEditText extends AppCompatEditText {
    private static final String SEPARATOR = " ";
    private int[] pattern;
    private TextChangeListener textChangeListener;
    private boolean formatting;

    public interface TextChangeListener {
        void onTextChanged(Editable s);
    }

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                // Set while formatting, so the nested call caused by the replace below returns at
                // once and the listener hears the change only once.
                if (formatting) return;
                if (pattern != null) {
                    formatting = true;
                    // Separators are stripped and the text regrouped on every change, so an edit
                    // in the middle shifts later groups. With {3, 4, 4}, "13812345678" becomes
                    // "138 1234 5678".
                    String formatted = Patterns.format(s.toString().replace(SEPARATOR, ""), pattern, SEPARATOR);
                    if (!formatted.equals(s.toString())) s.replace(0, s.length(), formatted);
                    formatting = false;
                }
                // The listener gets the text after formatting.
                if (textChangeListener != null) textChangeListener.onTextChanged(s);
            }
        });
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        setText(getNonSeparatorText());
    }

    public void setOnTextChangeListener(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    /** The input without the separators that the pattern put in. */
    public String getNonSeparatorText() {
        String text = getText() == null ? "" : getText().toString();
        // Any space the user typed is removed too, since it cannot be told from a separator.
        return pattern == null ? text : text.replace(SEPARATOR, "");
    }

    /** Groups the digits of a text by a pattern; used by both pattern edit texts. */
    static class Patterns {
        static String format(String raw, int[] pattern, String separator) {
            StringBuilder sb = new StringBuilder();
            int pos = 0;
            // The loop stops when the digits run out, so no trailing separator is added. For
            // example, "1234" with {3, 4} gives "123 4".
            for (int i = 0; i < pattern.length && pos < raw.length(); i++) {
                if (i > 0) sb.append(separator);
                int end = Math.min(raw.length(), pos + pattern[i]);
                sb.append(raw, pos, end);
                pos = end;
            }
            // Characters beyond the pattern follow the last group with no separator. For example,
            // "123456789" with {3, 4} gives "123 456789".
            if (pos < raw.length()) sb.append(raw.substring(pos));
            return sb.toString();
        }
    }
}
