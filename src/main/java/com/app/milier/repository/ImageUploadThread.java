/*
 * Does the work of one share upload on its own thread. It reads the order id, content and images
 * from the uploader and fills the task's part and name lists. It then builds the request and hands
 * its response to an UploadCallback.
 */
package com.app.milier.repository;

import android.graphics.Bitmap;

import com.app.milier.bean.ImageItemBean;
import com.app.milier.common.ResultSubscriber;

import java.io.File;
import java.util.Iterator;

/**
 * Background image upload thread.
 */
class ImageUploadThread extends Thread {
    final ShareUploadTask task;
    final ResultSubscriber<Boolean> subscriber;

    ImageUploadThread(ShareUploadTask shareUploadTask, ResultSubscriber<Boolean> callBack) {
        super();
        task = shareUploadTask;
        this.subscriber = callBack;
    }

    public void run() {
        Iterator<ImageItemBean> iterator = task.uploader.imageItems.iterator();
        for (;iterator.hasNext();) {
            ImageItemBean imageItem = iterator.next();
            // parts and fileNames are appended together, so position i in each list belongs to the
            // same image.
            Bitmap bitmap = task.decoder.decodeFile(imageItem.imagePath, 800, 600);
            okio.Source imagePart = task.decoder.toImagePart(bitmap);
            task.parts.add(imagePart);

            task.fileNames.add(new File(imageItem.imagePath).getName());
        }

        task.call = task.api.submitShareOrder(task.uploader.orderId, task.uploader.content, task.parts, task.fileNames);
        // The subscriber is stored before enqueue, so the uploader's handler has a callback by the
        // time the response message arrives.
        task.uploader.callback = subscriber;
        task.call.enqueue(new UploadCallback(this));
    }
}
