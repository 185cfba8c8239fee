package com.renteto.parents.x.utils.sort;

import java.nio.charset.Charset;

/**
 * Turns Chinese text into the initials of its pinyin, for sorting and indexing by letter
 * ("张三" gives "zs"); other characters stay as they are. Works from the GB2312 order of the
 * common characters, which follows their pinyin.
 */
public class PinyinHelper {
    private static final PinyinHelper INSTANCE = new PinyinHelper();
    /**
     * There is one bound more than there are INITIALS. Letter i covers codes from BOUNDS[i] up to,
     * but not including, BOUNDS[i + 1], and codes outside every range keep the character.
     */
    private static final int[] BOUNDS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7,
            0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9,
            0xD4D1, 0xD7FA};
    /**
     * The list skips i, u and v, so each letter's index matches its range in BOUNDS.
     */
    private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();
    private final Charset gb2312 = Charset.forName("GB2312");

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    public String toPinyin(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) sb.append(initialOf(text.charAt(i)));
        return sb.toString();
    }

    public String getPinyin(String text) {
        return toPinyin(text);
    }

    private char initialOf(char c) {
        // ASCII passes through unchanged, so Latin letters keep their case and digits stay.
        if (c < 0x80) return c;
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        // Fewer than two bytes means there is no two-byte GB2312 code, so the character is kept.
        if (bytes.length < 2) return c;
        // The two bytes are read big-endian into one code to compare against BOUNDS.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) return INITIALS[i];
        }
        return c;
    }
}
