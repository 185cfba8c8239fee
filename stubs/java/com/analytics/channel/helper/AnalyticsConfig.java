// Stand-in for the channel helper's AnalyticsConfig (not served by any registry): reports the app's
// distribution channel, taken from the system property analytics.channel ("default" if unset).
package com.analytics.channel.helper;

import android.content.Context;

public class AnalyticsConfig {
    public static String getChannel(Context context) {
        return System.getProperty("analytics.channel", "default");
    }
}
