// Stand-in for the Twitter Kit for Fabric, under the obfuscated name com.twitter.sdk.android.a_2 that
// the app calls (no registry serves it). It only takes the app's auth config.
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.TwitterAuthConfig;

public class a_2 {

    public a_2(TwitterAuthConfig authConfig) {
    }
}
