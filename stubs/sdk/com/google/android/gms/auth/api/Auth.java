// Stand-in for Google Sign-In's Auth entry points (no registry serves Play services).
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {

    /**
     * A plain Object here; Play services give an Api object.
     */
    public static final Object GOOGLE_SIGN_IN_API = new Object();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
