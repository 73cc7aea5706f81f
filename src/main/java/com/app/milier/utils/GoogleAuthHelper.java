/*
 * Builds and connects a shared Google sign-in client that requests the user's email and an ID
 * token for the server client id stored in resources.
 */
package com.app.milier.utils;

import android.content.Context;

import com.app.milier.aladdin.R;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleAuthHelper {

  private static GoogleApiClient mGoogleApiClient;

  /**
   * Returns null until connectGoogleSignIn has run, and each later call to that method replaces
   * the stored client.
   */
  public static GoogleApiClient getApiClient() {
    return mGoogleApiClient;
  }

  public static void connectGoogleSignIn(Context context) {

    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
        GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(context.getString(R.string.server_client_id)).requestEmail().build();

    mGoogleApiClient = new GoogleApiClient.Builder(context)//创建GoogleApiClient
        .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
        .build();
    mGoogleApiClient.connect();

  }
}
