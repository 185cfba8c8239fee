package com.renteto.parents.common.util;

import android.support.annotation.NonNull;
import android.util.Log;

public interface Logger {
    void info(@NonNull String tag, @NonNull String message, @NonNull Object... args);

    void warn(@NonNull String tag, @NonNull String message, @NonNull Object... args);

    class LogcatLogger implements Logger {
        /**
         * Lower Log levels are more verbose; a message is emitted only when logLevel is at or
         * below its own level.
         */
        public static int logLevel = Log.VERBOSE;
        public static final Logger DEFAULT = new LogcatLogger();

        public static Logger logger = DEFAULT;

        public static void setLogLevel(int level) {
            LogcatLogger.logLevel = level;
        }

        /**
         * Messages longer than this are split into chunks of this size, since logcat truncates
         * long lines.
         */
        final int maxLength = 4000;

        final String formatMessage(String message, Object... args) {
            // Message text is always treated as a format string, so a literal '%' in it can make
            // String.format throw.
            return args != null ? String.format(message, args) : message;
        }

        @Override
        public void info(@NonNull String tag, @NonNull String message, @NonNull Object... args) {
            if (logLevel <= Log.INFO) {
                String msg = formatMessage(message, args);
                try {
                    if (msg.length() > maxLength) {
                        // With maxLength 4000, a 9000-character message goes out as 4000, 4000 and
                        // 1000 characters.
                        for (int i = 0; i < msg.length(); i = i + maxLength) {
                            if ((i + maxLength) < msg.length()) {
                                Log.i(tag, msg.substring(i, i + maxLength));
                            } else {
                                Log.i(tag, msg.substring(i, msg.length()));
                            }
                        }
                    } else {
                        Log.i(tag, msg);
                    }
                } catch (Exception ex) {
                }
            }
        }

        @Override
        public void warn(@NonNull String tag, @NonNull String message, @NonNull Object... args) {
            if (logLevel <= Log.WARN) {
                String msg = formatMessage(message, args);
                try {
                    if (msg.length() > maxLength) {
                        for (int i = 0; i < msg.length(); i = i + maxLength) {
                            if ((i + maxLength) < msg.length()) {
                                Log.w(tag, msg.substring(i, i + maxLength));
                            } else {
                                Log.w(tag, msg.substring(i, msg.length()));
                            }
                        }
                    } else {
                        Log.w(tag, msg);
                    }
                } catch (Exception ex) {
                }
            }
        }
    }
}
