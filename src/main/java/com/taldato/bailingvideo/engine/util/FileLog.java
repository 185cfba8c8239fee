/*
 * Appends timestamped entries to a log file on external storage, but only once setLogPath has
 * switched writing on; before that, write does nothing. Each write opens the file, appends and
 * closes it, creating parent directories and the file when they are absent.
 */
package com.taldato.bailingvideo.engine.util;

import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * wirite log to file
 * 
 */
public class FileLog {

  private static boolean enabled = false;
  /**
   * Default path is the external storage root plus Blink/Log/Log.log, kept when setLogPath gets an
   * empty path.
   */
  private static String logPath = new StringBuffer()
      .append(Environment.getExternalStorageDirectory().toString() + File.separator).append("Blink")
      .append(File.separator).append("Log").append(File.separator).append("Log").append(".log")
      .toString();

  private static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
    @Override
    protected SimpleDateFormat initialValue() {
      return createFormat();
    }

    protected synchronized SimpleDateFormat createFormat() {
      return new SimpleDateFormat("yyyy-MM-dd");
    }
  };

  /**
   * Any call turns writing on, even with a null or empty path, which keeps the current path.
   */
  public static void setLogPath(String path) {
    FileLog.enabled = true;
    if (!TextUtils.isEmpty(path)) {
      FileLog.logPath = path;
    }
  }

  public static String formatTime(long time) {
    // A new formatter on each call means no SimpleDateFormat instance is shared between threads.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    return sdf.format(new Date(time));
  }

  public static void write(String msg) {
    if (FileLog.enabled) {
      try {
        StringBuffer info = new StringBuffer();
        // Entry shape is a newline, then "[time]", then "[msg]"; Logger puts "][" inside msg so
        // that a tag appears as its own bracket.
        info.append("\n").append("[").append(formatTime(System.currentTimeMillis())).append("]")
            .append("[").append(msg).append("]");
        File fileS = new File(logPath);
        File pFile = fileS.getParentFile();
        pFile.mkdirs();
        if (!fileS.exists()) {
          fileS.createNewFile();
        }
        // The second argument opens the file in append mode, so earlier entries are kept.
        FileWriter writer = new FileWriter(fileS, true);
        writer.append(info);
        writer.flush();
        writer.close();
      } catch (IOException e) {
        // IO failures are printed and not rethrown to the caller.
        ThrowableExtension.printStackTrace(e);
      }
    }
  }

}
