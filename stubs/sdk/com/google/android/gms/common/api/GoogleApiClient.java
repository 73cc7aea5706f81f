// Stand-in for Google Play services' GoogleApiClient (no registry serves it): it only remembers
// whether connect() was called.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleApiClient {

    private boolean connected;

    public void connect() {
        // Connected at once here; Play services connects asynchronously and reports through
        // callbacks.
        connected = true;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(Object api, GoogleSignInOptions options) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
