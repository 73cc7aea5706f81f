// Stand-in for the com.analytics.agent analytics SDK (no registry serves it). Calls are taken and
// return.
package com.analytics.agent;

import android.content.Context;

import java.util.Map;

public class Analytics {

    public static void onEvent(Context context, String event) {
    }

    public static void onEvent(Context context, String event, Map<String, String> params) {
    }

    public static void onEventDuration(Context context, String event, Map<String, String> params, int duration) {
    }

    public static void track(Context context, String event, Map<String, String> params) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
