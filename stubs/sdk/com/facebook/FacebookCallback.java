// Stand-in for the Facebook SDK's result callback (no registry serves the SDK).
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
