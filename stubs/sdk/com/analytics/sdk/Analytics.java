// Stand-in for the com.analytics.sdk analytics SDK (no registry serves it). Calls are taken and
// return.
package com.analytics.sdk;

public class Analytics {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
