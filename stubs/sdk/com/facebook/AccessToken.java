// Stand-in for the Facebook SDK's AccessToken (no registry serves the SDK). The app reads it under
// both its real names (getUserId, getToken) and its obfuscated ones (i, b). The current token is the
// one the stand-in's LoginManager handed back, until logOut.
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String userId;
    private final String token;

    public AccessToken(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /**
     * Kept only in memory here; the Facebook SDK also caches the new token and broadcasts the
     * change.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String i() {
        return getUserId();
    }

    public String b() {
        return getToken();
    }
}
