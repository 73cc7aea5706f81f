// Stand-in for the com.stats.agent analytics SDK (no registry serves it). Calls are taken and
// return.
package com.stats.agent;

import android.content.Context;

import java.util.Map;

public class Analytics {

    public static void logEvent(Context context, String event) {
    }

    public static void logEventWithParams(Context context, String event, Map<String, String> params) {
    }
}
