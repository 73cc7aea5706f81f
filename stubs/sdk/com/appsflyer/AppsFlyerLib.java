// Stand-in for the AppsFlyer attribution SDK (com.appsflyer; no registry serves the version the
// app was written for). Calls are taken and return.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setImeiData(String imei) {
    }

    /**
     * Empty here; the AppsFlyer SDK starts sending attribution data.
     */
    public void startTracking(Application application, String devKey) {
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
