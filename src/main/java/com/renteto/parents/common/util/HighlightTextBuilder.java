package com.renteto.parents.common.util;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Colours a text whose highlighted parts are wrapped in a pair of marker characters, e.g. "{}"
 * in "已报{5}人": the markers are dropped, the parts inside get the highlight colour and the rest
 * the text colour.
 */
public class HighlightTextBuilder {
    private final CharSequence source;
    /**
     * Only the first and last characters are used, so "{}" and "{x}" act the same.
     */
    private String markers = "{}";
    private int highlightColor = Color.RED;
    private int textColor = Color.DKGRAY;

    private HighlightTextBuilder(CharSequence source) {
        this.source = source;
    }

    public static HighlightTextBuilder of(CharSequence source) {
        return new HighlightTextBuilder(source);
    }

    public static HighlightTextBuilder from(CharSequence source) {
        return of(source);
    }

    /** The opening and closing marker, as a two-character string. */
    public HighlightTextBuilder setPlaceholder(String markers) {
        this.markers = markers;
        return this;
    }

    public HighlightTextBuilder brackets(String markers) {
        return setPlaceholder(markers);
    }

    public HighlightTextBuilder markers(String markers) {
        return setPlaceholder(markers);
    }

    public HighlightTextBuilder setHighlightColor(int color) {
        this.highlightColor = color;
        return this;
    }

    public HighlightTextBuilder highlightColor(int color) {
        return setHighlightColor(color);
    }

    public HighlightTextBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public HighlightTextBuilder textColor(int color) {
        return setTextColor(color);
    }

    public HighlightTextBuilder normalColor(int color) {
        return setTextColor(color);
    }

    public CharSequence build() {
        SpannableStringBuilder out = new SpannableStringBuilder();
        List<int[]> highlights = new ArrayList<>();
        char open = markers.charAt(0), close = markers.charAt(markers.length() - 1);
        int start = -1;
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            // Markers do not nest: an opening marker inside a highlight is kept as text, and so is
            // a closing one with nothing open. The same character for both, e.g. "**", alternates
            // between opening and closing.
            if (c == open && start < 0) {
                // Positions are taken in the output, which lacks the markers. In "已报{5}人" the
                // highlight covers 2..3, the "5".
                start = out.length();
            } else if (c == close && start >= 0) {
                highlights.add(new int[]{start, out.length()});
                // An opening marker that is never closed is dropped, and the text after it keeps
                // the text colour.
                start = -1;
            } else {
                out.append(c);
            }
        }
        // the text colour goes first, so the highlights drawn after it win
        out.setSpan(new ForegroundColorSpan(textColor), 0, out.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        for (int[] h : highlights) {
            // Exclusive bounds mean text inserted at a highlight's edge does not take its colour.
            out.setSpan(new ForegroundColorSpan(highlightColor), h[0], h[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }
}
