// Stand-in for the Facebook SDK's entry class, under the obfuscated name com.facebook.l that the app
// calls (no registry serves it). Initialising the SDK is taken and returns.
package com.facebook;

import android.content.Context;

public class l {

    public static void a(Context context) {
    }
}
