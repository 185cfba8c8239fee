/*
 * Sends messages to Android Log under the tag "blink_", plus an optional suffix, when the
 * message's priority passes a minimum level, and mirrors each message that passes to FileLog.
 * Thread names can be prefixed to the logcat text but not to the file text.
 */
package com.taldato.bailingvideo.engine.util;

import android.util.Log;

/**
 * Simple wrapper over {@link android.util.Log} to conditionally enable logging, add common tag, and
 * optionally include thread name in message.
 */
public class Logger {

  private static String tagPrefix = "blink_";
  /**
   * A message is logged when level is at or below its priority; the default DEBUG lets info, warn
   * and error through, while setting ERROR keeps only errors.
   */
  public static int level = Log.DEBUG;
  public static boolean debugEnabled = false;
  public static boolean warnEnabled = false;
  public static boolean threadNameEnabled = false;

  public static void info(String msg) {
    if (level <= Log.INFO) {
      Log.i(tagPrefix, (threadNameEnabled ? ("[" + threadName() + "]") : "") + msg);
      // FileLog wraps this text in brackets, so the file line reads "[time][][msg]" here and
      // "[time][tag][msg]" in the tagged methods.
      FileLog.write("][" + msg);
    }
  }
  
  public static void infoTagged(String tag, String msg) {
    if (level <= Log.INFO) {
      Log.i(tagPrefix + tag, (threadNameEnabled ? ("[" + threadName() + "]") : "") + msg);
      FileLog.write(tag + "][" + msg);
    }
  }

  /**
   * Forwards to infoTagged, so the same level check and file mirroring apply.
   */
  public static void logInfoTagged(String tag, String msg) {
    infoTagged(tag, msg);
  }

  public static void logInfo(String msg) {
    info(msg);
  }

  public static void warnTagged(String tag, String msg) {
    if (level <= Log.WARN) {
      Log.w(tagPrefix + tag, (threadNameEnabled ? ("[" + threadName() + "]") : "") + msg);
      FileLog.write(tag + "][" + msg);
    }
  }
  
  public static void error(String msg) {
    if (level <= Log.ERROR) {
      Log.e(tagPrefix, (threadNameEnabled ? ("[" + threadName() + "]") : "") + msg);
      FileLog.write("][" + msg);
    }
  }

  public static void errorTagged(String tag, String msg) {
    if (level <= Log.ERROR) {
      Log.e(tagPrefix + tag, (threadNameEnabled ? ("[" + threadName() + "]") : "") + msg);
      FileLog.write(tag + "][" + msg);
    }
  }

  private static String threadName() {
    return Thread.currentThread().getName();
  }

}
