// Stand-in for the analytics SDK's agent class, written here under the obfuscated name com.b.a.b_2
// that the app calls (no registry serves it). Page, session and event calls are taken and return.
package com.b.a;

import android.content.Context;

import java.util.Map;

public class b_2 {

    public static void a(boolean enabled) {
    }

    public static void a(String page) {
    }

    public static void b(String page) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void c(Context context) {
    }

    public static void a(Context context, String event, Map<String, String> params) {
    }

    public static void b(Context context, String event) {
    }
}
