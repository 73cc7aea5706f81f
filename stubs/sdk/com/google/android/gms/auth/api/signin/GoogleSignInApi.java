// Stand-in for Google Sign-In's GoogleSignInApi (no registry serves Play services). The sign-in
// screen's result is the account a test set with setTestAccount when the screen answered with data,
// or "cancelled" when it answered none (a cancelled chooser) or no account is set; signing out is
// taken and returns.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleSignInApi {

    private static GoogleSignInAccount testAccount;

    /** For tests: the account that a sign-in answered with data hands back; null makes it report "cancelled". */
    public static void setTestAccount(String idToken) {
        testAccount = idToken == null ? null : new GoogleSignInAccount(idToken);
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * Reads nothing from the intent here; Play services take the result from its extras.
     */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(data == null ? null : testAccount);
    }

    public void signOut(GoogleApiClient client) {
    }
}
