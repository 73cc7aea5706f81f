/*
 * Groups callback shapes; ValueCallback receives either a boolean or an int result.
 */
package com.app.milier.common;

public interface Callbacks {
    interface ValueCallback {
        void onBoolResult(boolean boolResult);

        void onIntResult(int intResult);
    }
}
