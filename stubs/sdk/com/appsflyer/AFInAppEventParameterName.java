// Stand-in for AppsFlyer's in-app event parameter names (com.appsflyer; no registry serves the
// version the app was written for).
package com.appsflyer;

public class AFInAppEventParameterName {

    public static final String REVENUE = "af_revenue";

    public static final String CONTENT_TYPE = "af_content_type";
}
