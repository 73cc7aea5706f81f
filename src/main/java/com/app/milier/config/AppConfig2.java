/*
 * init must run before the getters return real values; until then version and channelId are null
 * and versionCode is 0. Loading this class also loads ApiConfig, because the invite link prefix is
 * built from its web base URL.
 */
package com.app.milier.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.app.milier.utils.ChannelUtil;

import java.util.Collections;
import java.util.Map;

/**
 * App configuration: debug flag, version and channel, read once by init from the package info.
 */
public class AppConfig2 {
    /**
     * True only when the installed package is marked debuggable.
     */
    public static boolean debug;

    // Google Play payments through bills/payResponseTest; only ever with debug on.
    public static final boolean TEST_PAY = false;

    // An invite code appended to this gives the shared invite link.
    public static final String INVITE_LINK_PREFIX = ApiConfig.getWebBaseUrl() + "pages/invite?inviteCode=";

    /**
     * Passed to ChannelUtil as the fallback channel.
     */
    private static final String DEFAULT_CHANNEL = "default";

    private static String version;
    private static int versionCode;
    private static String channelId;

    /**
     * Calling init again rereads every value.
     */
    public static void init(Context context) {
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        try {
            // If the lookup fails, version and versionCode keep their earlier values.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always installed
        }
        channelId = ChannelUtil.getChannel(context, DEFAULT_CHANNEL);
    }

    public static String getVersion() {
        return version;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getChannelId() {
        return channelId;
    }

    /**
     * What the analytics SDK is started with: the channel the app was distributed through.
     */
    public static Map<String, String> getAnalyticsConfig() {
        // Returns an immutable one-entry map; before init its value is null.
        return Collections.singletonMap("channelId", channelId);
    }
}
