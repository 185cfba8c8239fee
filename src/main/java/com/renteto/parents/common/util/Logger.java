/*
 * Defines a logging interface with info, warn and log, and one implementation, LogcatLogger, that
 * writes to Android logcat. Every static alias here (logger, DEFAULT, instance, the holder classes
 * and Level) is initialized to the single LogcatLogger.DEFAULT object. One level, held in the
 * static LogcatLogger.logLevel, gates all LogcatLogger output. Messages pass through String.format
 * and are split into pieces of at most 4000 characters before they are written.
 */
package com.renteto.parents.common.util;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.IllegalFormatException;

public interface Logger {
    void info(@NonNull String tag, @NonNull String message, @NonNull Object... args);

    void warn(@NonNull String tag, @NonNull String message, @NonNull Object... args);

    /** The app's logger (the code reaches it under each of these names). */
    Logger logger = LogcatLogger.DEFAULT;
    Logger DEFAULT = LogcatLogger.DEFAULT;
    Logger instance = LogcatLogger.DEFAULT;

    /** Logs at info level. */
    void log(@NonNull String tag, @NonNull String message, @NonNull Object... args);

    /** Sets the level below which the app's logger stays quiet. */
    static void setLogLevel(int level) {
        // A static interface method, so it is called as Logger.setLogLevel. It only forwards to
        // LogcatLogger.
        LogcatLogger.setLogLevel(level);
    }

    final class Holder {
        public static final Logger logger = LogcatLogger.DEFAULT;
    }

    final class Default {
        public static final Logger logger = LogcatLogger.DEFAULT;
    }

    final class Loggers {
        public static final Logger logger = LogcatLogger.DEFAULT;
    }

    final class Printer {
        public static final Logger DEFAULT = LogcatLogger.DEFAULT;
    }

    /** Logs at the named level through the app's logger. */
    enum Level {
        INFO, WARN;

        /**
         * WARN goes to warn, and every other constant goes to info.
         */
        public void log(@NonNull String tag, @NonNull String message, @NonNull Object... args) {
            if (this == WARN) LogcatLogger.DEFAULT.warn(tag, message, args);
            else LogcatLogger.DEFAULT.info(tag, message, args);
        }
    }

    class LogcatLogger implements Logger {
        /**
         * Compared against android.util.Log priorities, where VERBOSE is 2, INFO is 4 and WARN is
         * 5. The VERBOSE default lets both info and warn through.
         */
        public static int logLevel = Log.VERBOSE;
        public static final Logger DEFAULT = new LogcatLogger();
        public static final Logger INSTANCE = DEFAULT;
        public static final Logger instance = DEFAULT;

        /**
         * Unlike the final aliases, this field can be reassigned. ActivityStack.dumpStacks logs
         * through it.
         */
        public static Logger logger = DEFAULT;

        public static void setLogLevel(int level) {
            LogcatLogger.logLevel = level;
        }

        /**
         * Longer messages are cut into pieces of this size, since logcat shortens overly long
         * entries.
         */
        final int maxLength = 4000;

        final String formatMessage(String message, Object... args) {
            // Message text is always treated as a format string; if a literal '%' in it makes
            // String.format throw, the message is used unformatted.
            try {
                // Called with no arguments, varargs supplies an empty array, not null, so
                // formatting still runs: "%%" collapses to "%", and "%d" with no argument throws
                // and falls back to the raw text.
                return args != null ? String.format(message, args) : message;
            } catch (IllegalFormatException e) {
                return message;
            }
        }

        @Override
        public void info(@NonNull String tag, @NonNull String message, @NonNull Object... args) {
            // Info is written only when the level is 4 or lower. setLogLevel(Log.WARN) silences
            // info while warn still logs.
            if (logLevel <= Log.INFO) {
                String msg = formatMessage(message, args);
                // Any exception raised while writing is swallowed, so logging never throws to the
                // caller.
                try {
                    if (msg.length() > maxLength) {
                        // Example: a 9000-character message is written as pieces 0–4000, 4000–8000
                        // and 8000–9000, the last piece ending at the message length.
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
        public void log(@NonNull String tag, @NonNull String message, @NonNull Object... args) {
            info(tag, message, args);
        }

        @Override
        public void warn(@NonNull String tag, @NonNull String message, @NonNull Object... args) {
            // Warnings are written when the level is 5 or lower, so only ERROR or higher settings
            // hide them.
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
