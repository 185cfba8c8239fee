/*
 * Regroups the text after every edit: the watcher strips the spaces, lets XEditText.Patterns split
 * the rest into the pattern's group sizes, and writes the result back.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * AutoCompleteTextView that groups its input by a pattern like XEditText and hands back the text
 * without the separators.
 */
public class XAutoCompleteEditText extends AppCompatAutoCompleteTextView {
    private static final String SEPARATOR = " ";
    private int[] pattern;
    /**
     * True while the watcher rewrites the text, since s.replace fires afterTextChanged again.
     */
    private boolean formatting;

    public XAutoCompleteEditText(Context context) {
        this(context, null);
    }

    public XAutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                if (formatting || pattern == null) return;
                formatting = true;
                String formatted = XEditText.Patterns.format(s.toString().replace(SEPARATOR, ""), pattern, SEPARATOR);
                // Rewrites only when the grouping differs; with {3, 4, 4}, typing "1381" becomes
                // "138 1".
                if (!formatted.equals(s.toString())) s.replace(0, s.length(), formatted);
                formatting = false;
            }
        });
    }

    public void setPattern(int[] pattern) {
        this.pattern = pattern;
        // Resetting the text to its stripped form re-runs the watcher, so the current text is
        // regrouped by the new pattern.
        setText(getNonSeparatorText());
    }

    public String getNonSeparatorText() {
        String text = getText() == null ? "" : getText().toString();
        return pattern == null ? text : text.replace(SEPARATOR, "");
    }
}
