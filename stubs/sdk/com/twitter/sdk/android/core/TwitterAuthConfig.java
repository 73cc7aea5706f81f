// Stand-in for Twitter Kit's TwitterAuthConfig (no registry serves the SDK). It only takes the
// consumer key and secret.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {

    /**
     * Keeps neither value, while Twitter Kit's config holds both for its getters.
     */
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
