// Stand-in for the Facebook SDK's CallbackManager (no registry serves the SDK). The stand-in's login
// starts no Facebook screen, so no activity result ever belongs to it: onActivityResult takes the
// result and reports it as not handled.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Never handled here; the Facebook SDK routes registered requests to their
                    // callbacks.
                    return false;
                }
            };
        }
    }
}
