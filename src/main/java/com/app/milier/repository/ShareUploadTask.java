/*
 * Task for one share upload. subscribe prepares the upload client, the decoder and empty lists,
 * then starts an ImageUploadThread that fills them and sends the request.
 */
package com.app.milier.repository;

import com.app.milier.common.BitmapDecoder;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.config.ApiConfig;
import com.app.milier.network.CookieUtils;
import com.jalmerix.api.bean.ResponseBean;
import com.jalmerix.api.common.CommonCall;
import com.jalmerix.api.service.ShareOrderApi;

import java.util.ArrayList;
import java.util.List;

class ShareUploadTask implements Task<Boolean> {
    /**
     * Stays null until the upload thread has built the request, so cancel has no effect before
     * that point.
     */
    CommonCall<ResponseBean<String>> call;
    List<String> fileNames;
    List<okio.Source> parts;
    ShareOrderApi.ShareOrderUploader api;
    BitmapDecoder decoder;
    final ShareOrderUploader uploader;

    ShareUploadTask(ShareOrderUploader uploader) {
        this.uploader = uploader;
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void subscribe(ResultSubscriber<Boolean> callBack) {
        api = new ShareOrderApi.ShareOrderUploader(CookieUtils.buildClient(), ApiConfig.getBaseUrl());
        decoder = new BitmapDecoder();
        // The list is sized from the image count that the uploader holds at subscribe time.
        parts = new ArrayList<okio.Source>(uploader.imageItems.size());
        fileNames = new ArrayList<String>();
        new ImageUploadThread(this, callBack).start();
    }
}
