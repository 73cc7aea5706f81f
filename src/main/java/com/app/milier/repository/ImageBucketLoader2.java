/*
 * Groups scanned gallery images into albums. The GalleryImageScanner from RetrofitManager scans
 * through the Context's ContentResolver, and its images are bucketed by bucketId. Each bucket
 * becomes an ImageBucketBean of ImageItemBean entries. The returned list opens with an "all
 * pictures" bucket that collects every image, and the per-folder buckets follow it.
 */
package com.app.milier.repository;

import android.content.Context;

import com.app.milier.aladdin.R;
import com.app.milier.bean.ImageBucketBean;
import com.app.milier.bean.ImageItemBean;
import com.app.milier.service.GalleryImageScanner;
import com.app.milier.utils.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageBucketLoader2 implements ImageBucketLoader {

    @Override
    public List<ImageBucketBean> listImageBuckets(Context context) {
        final GalleryImageScanner imageScanner = RetrofitManager.getImageScanner();
        imageScanner.scan(context.getContentResolver());

        List<GalleryImageScanner.ImageInfo> imageInfoList = imageScanner.getImages();

        // Buckets are keyed by id, not by name. The order of the later buckets follows HashMap
        // iteration, not scan order.
        Map<Integer, List<GalleryImageScanner.ImageInfo>> bucketMap = new HashMap<>();
        int cameraId = 0;
        for (GalleryImageScanner.ImageInfo imageInfo : imageInfoList) {
            // Only the first image whose bucket is named Camera sets cameraId, and that bucketId
            // chooses the bucket handled specially below.
            if (cameraId == 0 && imageInfo.bucketName.equals("Camera")) {
                cameraId = imageInfo.bucketId;
            }
            List<GalleryImageScanner.ImageInfo> imageInfos = bucketMap.get(imageInfo.bucketId);
            if (imageInfos == null) {
                imageInfos = new ArrayList<>();
                bucketMap.put(imageInfo.bucketId, imageInfos);
            }
            imageInfos.add(imageInfo);
        }
        List<ImageBucketBean> bucketInfoList = new ArrayList<>();
        ImageBucketBean defaultBucket = new ImageBucketBean();

        defaultBucket.bucketName = context.getString(R.string.all_picture);
        defaultBucket.imageList = new ArrayList<>();

        // the camera bucket, if present, follows the "all pictures" bucket
        if (bucketMap.keySet().contains(cameraId)) {
            // Removing the Camera bucket here keeps the loop below from emitting it a second time.
            List<GalleryImageScanner.ImageInfo> imageInfos = bucketMap.remove(cameraId);
            ImageBucketBean bucketInfo = new ImageBucketBean();
            // Every list in bucketMap was created with at least one image, so get(0) always exists
            // and supplies the bucket's name.
            bucketInfo.bucketName = imageInfos.get(0).bucketName;
            bucketInfo.count = imageInfos.size();
            bucketInfo.imageList = new ArrayList<>(bucketInfo.count);

            for (GalleryImageScanner.ImageInfo info : imageInfos) {
                ImageItemBean itemInfo = new ImageItemBean();
                itemInfo.imageId = info.id;
                itemInfo.thumbnailPath = info.thumbnailPath;
                itemInfo.imagePath = info.path;
                bucketInfo.imageList.add(itemInfo);
            }

            // The default bucket holds the same ImageItemBean objects as the per-bucket lists, not
            // copies of them.
            defaultBucket.imageList.addAll(bucketInfo.imageList);
            bucketInfoList.add(defaultBucket);
            bucketInfoList.add(bucketInfo);
        } else {
            bucketInfoList.add(defaultBucket);
        }
        Iterator<Integer> iterator = bucketMap.keySet().iterator();
        while (iterator.hasNext()) {
            Integer key = iterator.next();

            List<GalleryImageScanner.ImageInfo> imageInfos = bucketMap.get(key);
            ImageBucketBean bucketInfo = new ImageBucketBean();
            bucketInfo.bucketName = imageInfos.get(0).bucketName;
            bucketInfo.count = imageInfos.size();
            bucketInfo.imageList = new ArrayList<>(bucketInfo.count);

            for (GalleryImageScanner.ImageInfo info : imageInfos) {
                ImageItemBean itemInfo = new ImageItemBean();
                itemInfo.imageId = info.id;
                itemInfo.thumbnailPath = info.thumbnailPath;
                itemInfo.imagePath = info.path;
                bucketInfo.imageList.add(itemInfo);
            }
            bucketInfoList.add(bucketInfo);
            defaultBucket.imageList.addAll(bucketInfo.imageList);
        }
        // The count is set last, after every bucket has added its items. Example: Camera with id 5
        // holding A and C, plus Download with id 7 holding B, gives All(3: A, C, B), Camera(2),
        // Download(1). An empty scan gives only All, with count 0.
        defaultBucket.count = defaultBucket.imageList.size();
        return bucketInfoList;
    }
}
