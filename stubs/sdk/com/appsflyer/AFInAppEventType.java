// Stand-in for AppsFlyer's in-app event names (com.appsflyer; no registry serves the version the app
// was written for).
package com.appsflyer;

public class AFInAppEventType {

    public static final String PURCHASE = "af_purchase";
}
