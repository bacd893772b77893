package com.telmelin.keepscreenon;

import android.os.Environment;

import com.crashlytics.android.Crashlytics;

import java.io.File;

public class AppLogger {

  private static final String logFilePath =
      Environment.getExternalStorageDirectory().getPath() + File.separator + "umon";

  /**
   * This method and the other three with empty bodies drop their messages. Only the paths that end
   * in the write methods reach Crashlytics.
   */
  public static void logInfo(String message) {
  }

  public static void logDebug(String message) {
  }

  public static void logInfoWithThrowable(String message, Throwable t) {
  }

  public static void logThrowable(Throwable t) {
  }

  public static void logError(String message) {
    logInfoOptional("error: " + message, true);
  }

  public static void logDebugWithThrowable(String message, Throwable t) {
    logThrowableOptional(message, t, true);
  }

  public static void logThrowableDebug(Throwable t) {
    logThrowableSilent(t, true);
  }

  /**
   * Only log decides whether anything is written. record has no effect on the output.
   */
  public static void logInfoConditional(String message,
                                        boolean record,
                                        boolean log) {
    if (log) {
      writeInfo(message);
    }
  }

  public static void logThrowableConditional(String message,
                                             Throwable t,
                                             boolean record,
                                             boolean log) {
    if (log) {
      writeThrowable(message, t);
    }
  }

  public static void logThrowableFlagged(Throwable t,
                                         boolean record,
                                         boolean log) {
    if (log) {
      writeThrowableOnly(t);
    }
  }

  /**
   * The argument is passed as record and log is fixed to true, so the message is always written.
   */
  public static void logInfoOptional(String message, boolean record) {
    logInfoConditional(message, record, true);
  }

  public static void logThrowableOptional(String message,
                                          Throwable t,
                                          boolean record) {
    logThrowableConditional(message, t, record, true);
  }

  public static void logThrowableSilent(Throwable t,
                                        boolean record) {
    logThrowableFlagged(t, record, true);
  }

  private static void writeInfo(String message) {
    Crashlytics.log(message);
  }

  /**
   * Only the throwable is sent. The message is not included.
   */
  private static void writeThrowable(String message, Throwable t) {
    Crashlytics.logException(t);
  }

  private static void writeThrowableOnly(Throwable t) {
    Crashlytics.logException(t);
  }
}
