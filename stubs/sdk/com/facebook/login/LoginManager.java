// Stand-in for the Facebook SDK's LoginManager (no registry serves the SDK). A login hands the
// account that a test set with setTestAccount to the last registered callback (onSuccess) and makes
// it the current token; with no account set it reports onCancel. logOut drops the current token.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken testAccount;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** For tests: the account the next logins hand back; null makes them report "cancelled". */
    public static void setTestAccount(String userId, String token) {
        testAccount = userId == null ? null : new AccessToken(userId, token);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /**
     * Answers at once with no login screen, unlike the Facebook SDK, which starts one and reports
     * through the CallbackManager.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        if (callback == null) {
            return;
        }
        if (testAccount == null) {
            callback.onCancel();
        } else {
            AccessToken.setCurrentAccessToken(testAccount);
            callback.onSuccess(new LoginResult(testAccount));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
