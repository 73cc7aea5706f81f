// Stand-in for Twitter Kit's TwitterSession (no registry serves the SDK), read by the app under the
// obfuscated names a() user id, b() user name and e() auth token.
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final long userId;
    private final String userName;
    private final String authToken;

    public TwitterSession(long userId, String userName, String authToken) {
        this.userId = userId;
        this.userName = userName;
        this.authToken = authToken;
    }

    public long a() {
        return userId;
    }

    public String b() {
        return userName;
    }

    public String e() {
        return authToken;
    }
}
