/*
 * Wraps android.util.Log so that every level writes only when AppConfig2.debug is set; otherwise
 * each call does nothing.
 */
package com.app.milier.utils;

import android.util.Log;

import com.app.milier.config.AppConfig2;

public class LogUtil
{
  public static void logDebug(String tag, String msg)
  {
    if (AppConfig2.debug)
      Log.d(tag, msg);
  }

  public static void logInfo(String tag, String msg)
  {
    if (AppConfig2.debug)
      Log.i(tag, msg);
  }

  public static void logWarn(String tag, String msg)
  {
    if (AppConfig2.debug)
      Log.w(tag, msg);
  }

  public static void logError(String tag, String msg)
  {
    if (AppConfig2.debug)
      Log.e(tag, msg);
  }

  public static void logException(String tag, Throwable t)
  {
    if (AppConfig2.debug)
    {
      // A null throwable throws only in debug builds. With debug off it is ignored without any
      // message.
      if (t == null) {
        throw new NullPointerException("Throwable t with tag " + tag + " == null");
      }
      Log.e(tag, Log.getStackTraceString(t));
    }
  }
}
