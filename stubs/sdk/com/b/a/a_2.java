// Stand-in for the analytics SDK's configuration entry, written here under the obfuscated name
// com.b.a.a_2 that the app calls (no registry serves it). The calls are taken and return; the
// configuration is whatever AppConfig2.getAnalyticsConfig() hands over.
package com.b.a;

public class a_2 {

    public static void a(Object config) {
    }

    public static void a(boolean enabled) {
    }
}
