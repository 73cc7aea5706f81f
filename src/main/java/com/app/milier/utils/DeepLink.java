/*
 * Turns a route string of the form "type/value" into an Intent for one of the app's screens.
 * createIntent switches on the type to choose the target activity and fills its extras from the
 * value. Some types first check the signed-in flag; for a signed-out user they send a sign-in
 * broadcast instead of returning a screen.
 */
package com.app.milier.utils;

import android.content.Context;
import android.content.Intent;

import com.app.milier.aladdin.R;
import com.app.milier.ui.activity.FairContentActivity;
import com.app.milier.ui.activity.InviteFriendActivity;
import com.app.milier.ui.activity.MainActivity;
import com.app.milier.ui.activity.MyVipActivity;
import com.app.milier.ui.activity.NewRechargeActivity;
import com.app.milier.ui.activity.PhoneChargeActivity;
import com.app.milier.ui.activity.ProductionDetailActivity;
import com.app.milier.ui.activity.RedBagWebViewActivity;
import com.app.milier.ui.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class DeepLink {

  /**
   * Holds the whole "type/value" text, and getType and getValue split it again on every call.
   */
  private final String route;

  public DeepLink(String route) {
    this.route = route;
  }

  /**
   * The type and value are joined with a slash, so a type that contains a slash splits differently
   * later: type "a/b" with value "c" reads back as type "a" and value "b/c".
   */
  public DeepLink(String type, String value) {
    this.route = type + "/" + value;
  }

  public Intent createIntent(Context context) {
    Intent newIntent = null;

    // A null or slash-free route has no type, so no intent is built. Once a type exists, getValue
    // is also non-null, which the cases below rely on.
    if (getType() == null) {
      return null;
    }
    switch (getType()) {
      case "home":
        newIntent = new Intent(context, MainActivity.class);
        newIntent.putExtra("position", 0);
        break;
      case "product":
        newIntent = new Intent(context, ProductionDetailActivity.class);
        newIntent.putExtra("prodId", getValue());
        break;
      case "promotion":
        Map<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("page_name", getValue());
        String url = CallUtil.buildUrl("pages/{page_name}", paramMap);
        newIntent = new Intent(context, WebViewActivity.class);
        newIntent.putExtra("title", context.getString(R.string.promotion_detail));
        newIntent.putExtra("url", url);
        break;
      case "link":
        // Values that begin with "activity" open the red-bag screen with no url extra. Any other
        // value is passed to the web view as its url.
        if (getValue().startsWith("activity")) {
          newIntent = new Intent(context, RedBagWebViewActivity.class);
        } else {
          newIntent = new Intent(context, WebViewActivity.class);
          newIntent.putExtra("url", getValue());
        }
        break;
      case "vip":
        newIntent = new Intent(context, MyVipActivity.class);
        break;
      case "phone":
        newIntent = new Intent(context, PhoneChargeActivity.class);
        break;
      case "share_code":
        // Signed-out users get a broadcast and a null return, so callers must handle null even for
        // a known type. Unknown types also return null.
        if (AppState.signedIn) {
          newIntent = new Intent(context, InviteFriendActivity.class);
        } else {
          DialogHelper.sendSignInBroadcast(context);
        }
        break;
      case "justice_detail":
        newIntent = new Intent(context, FairContentActivity.class);
        break;
      case "recharge_coin":
        if (AppState.signedIn) {
          newIntent = new Intent(context, NewRechargeActivity.class);
        } else {
          DialogHelper.sendSignInBroadcast(context);
        }
        break;
    }

    return newIntent;

  }


  public String getType() {
    if (route != null) {
      int slashIndex = route.indexOf('/');
      if (slashIndex >= 0) {
        return route.substring(0, slashIndex);
      }
    }
    return null;
  }

  public String getValue() {
    if (route != null) {
      int slashIndex = route.indexOf('/');
      if (slashIndex >= 0) {
        return route.substring(slashIndex + 1, route.length());
      }
    }
    return null;
  }

}
