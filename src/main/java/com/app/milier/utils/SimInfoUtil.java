/*
 * Reads the SIM subscriber ID. It tries the standard TelephonyManager call first, then two vendor
 * dual-SIM interfaces through reflection. Each reflective lookup asks slot 1 before slot 0. Every
 * failure is swallowed, so the result is null or empty when no route works.
 */
package com.app.milier.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class SimInfoUtil
{
  public static String getImsi(Context context)
  {
    String subscriberId = null;
    // Both Exception and Error from this block are swallowed, so a missing method or a refused
    // permission just leaves the ID empty.
    try {
      TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
      subscriberId = telManager.getSubscriberId();
      if (TextUtils.isEmpty(subscriberId)) {
        // Dual-SIM devices may expose a per-slot variant
        Method methodGetSubscriberId = telManager.getClass().getMethod("getSubscriberIdGemini", new Class[] { Integer.TYPE });
        if (methodGetSubscriberId != null) {
          // Here slot 0 is tried only when slot 1 returned null, not when it returned an empty
          // string.
          subscriberId = (String)methodGetSubscriberId.invoke(telManager, new Object[] { Integer.valueOf(1) });
          if (subscriberId == null)
            subscriberId = (String)methodGetSubscriberId.invoke(telManager, new Object[] { Integer.valueOf(0) });
        }
      }
    }
    catch (Exception e) {
    }
    catch (Error e) {
    }
    
    // Reached when the earlier attempts gave nothing or threw. This path looks up the "phone_msim"
    // service and falls back to slot 0 when the result is null or empty.
    if (TextUtils.isEmpty(subscriberId)) {
      try {
        Class classMSimTelephonyManager = Class.forName("android.telephony.MSimTelephonyManager");
        Object telephonyManager = context.getSystemService("phone_msim");
        Method methodGetSubscriberId = classMSimTelephonyManager.getMethod("getSubscriberId", new Class[] { Integer.TYPE });
        subscriberId = (String)methodGetSubscriberId.invoke(telephonyManager, new Object[] { Integer.valueOf(1) });
        if (TextUtils.isEmpty(subscriberId))
          subscriberId = (String)methodGetSubscriberId.invoke(telephonyManager, new Object[] { Integer.valueOf(0) });
      }
      catch (Exception ignored)
      {
      }
    }

    return subscriberId;
  }
}
