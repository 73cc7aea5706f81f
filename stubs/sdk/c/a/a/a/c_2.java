// Stand-in for Fabric's entry class, under the obfuscated name c.a.a.a.c_2 that the app calls (no
// registry serves it). Starting the kits is taken and returns.
package c.a.a.a;

import android.content.Context;

public class c_2 {

    public static void a(Context context, Object... kits) {
    }
}
