// Stand-in for Google Sign-In's GoogleSignInResult (no registry serves Play services): success when
// it carries an account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * Judged by the account here; Play services go by the status.
     */
    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
