// Stand-in for RongCloud IM's AndroidEmoji (io.rong; no registry serves the SDK). The SDK swaps emoji
// for its own images; the stand-in leaves them to the system font, so the text is already as shown.
package io.rong.imkit.emoticon;

import android.text.Spannable;

public class AndroidEmoji {
    public static void ensure(Spannable spannable) {
    }
}
