/*
 * Turns the upload request's outcome into a Message and sends it to the uploader's handler, so the
 * subscriber is called on the handler's thread.
 */
package com.app.milier.repository;

import android.os.Bundle;
import android.os.Message;

import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.common.CommonCallback;

class UploadCallback extends CommonCallback {

    UploadCallback(ImageUploadThread uploadThread) {
        super();
        thread = uploadThread;
    }

    /**
     * Every response yields what 0; only the boolean separates an accepted upload from a refused
     * one.
     */
    public void handleResponse(ResponseBean response) {
        Message message = new Message();
        message.what = 0;
        Bundle data = new Bundle();
        // Only code 0 is a successful upload; a refusal (or an HTTP error, code -1) is a failure.
        if (response.code == 0) {
            data.putBoolean("result", true);
        } else {
        	data.putBoolean("result", false);
        }
        message.setData(data);
        thread.task.uploader.handler.sendMessage(message);
    }

    public void onFailure(Throwable throwable) {
        Message message = new Message();
        message.what = -1;
        Bundle data = new Bundle();
        // Throwable implements Serializable, so the error travels in the Bundle as it is.
        data.putSerializable("error", throwable);
        message.setData(data);
        thread.task.uploader.handler.sendMessage(message);
    }

    public void onSuccess(Object result) {
        handleResponse((ResponseBean) result);
    }

    final ImageUploadThread thread;
}
