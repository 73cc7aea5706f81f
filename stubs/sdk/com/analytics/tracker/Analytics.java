// Stand-in for the com.analytics.tracker analytics SDK (no registry serves it). Calls are taken and
// return.
package com.analytics.tracker;

import android.content.Context;

import java.util.Map;

public class Analytics {

    public static void onEvent(Context context, String event, Map<String, String> params) {
    }
}
