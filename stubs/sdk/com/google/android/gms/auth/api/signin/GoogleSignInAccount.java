// Stand-in for Google Sign-In's GoogleSignInAccount (no registry serves Play services).
package com.google.android.gms.auth.api.signin;

/**
 * Only the ID token here; Play services' account also carries email and name.
 */
public class GoogleSignInAccount {

    private final String idToken;

    GoogleSignInAccount(String idToken) {
        this.idToken = idToken;
    }

    public String getIdToken() {
        return idToken;
    }
}
