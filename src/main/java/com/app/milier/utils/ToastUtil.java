/*
 * Shows toasts to the user, plus extra toasts with error detail in debug builds only.
 */
package com.app.milier.utils;

import android.content.Context;
import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.config.AppConfig2;

public class ToastUtil
{
  public static void showToast(Context context, String msg, int length)
  {
    Toast.makeText(context, msg, length).show();
  }

  public static void showToastIfDebug(Context context, String msg, int length) {
    if (AppConfig2.debug)
      Toast.makeText(context, msg, length).show();
  }

  public static void showFetchFailed(Context context, Throwable t)
  {
    // The generic message always shows. When a throwable is given, it is also logged, and in debug
    // builds only its message appears in a second long toast.
    showToast(context, context.getString(R.string.fetch_failed), Toast.LENGTH_LONG);
    if (t != null) {
      LogUtil.logException("onFailure", t);
      showToastIfDebug(context, t.getMessage(), Toast.LENGTH_LONG);
    }
  }

  public static void showOperateFailed(Context context, Throwable t) {
    // Same flow as showFetchFailed, using the operation-failed string.
    showToast(context, context.getString(R.string.operate_failed), Toast.LENGTH_LONG);
    if (t != null) {
      LogUtil.logException("onFailure", t);
      showToastIfDebug(context, t.getMessage(), Toast.LENGTH_LONG);
    }
  }
}
