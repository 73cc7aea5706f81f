// Stand-in for the Facebook SDK's app-events logger, under the obfuscated name com.facebook.a.f_2
// that the app calls (no registry serves it). Activating app events is taken and returns.
package com.facebook.a;

import android.app.Application;

public class f_2 {

    public static void a(Application application) {
    }
}
