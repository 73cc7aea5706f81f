/*
 * Clears everything tied to the signed-in user: cookies, stored user data, Facebook login state
 * and, when its API client is connected, the Google sign-in.
 */
package com.app.milier.utils;

import android.content.Context;

import com.app.milier.network.CookieUtils;
import com.app.milier.repository.UserRepository2;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;

/**
 * 退出登录后清理工作
 */
public class SignOutHelper
{
    public static void signOut(Context context)
    {
        // 清除cookie
        CookieUtils.clearCookies(context);
        // 清除用户信息
        UserRepository2 repository = new UserRepository2();
        repository.clearUser(context);
        // facebook
        LoginManager.getInstance().logOut();
        // google
        if (GoogleAuthHelper.getApiClient().isConnected())
        {
            // Google sign-out needs a connected client, so with a disconnected client this step is
            // skipped and the Google sign-in is left as it is.
            Auth.GoogleSignInApi.signOut(GoogleAuthHelper.getApiClient());
        }
    }
}
