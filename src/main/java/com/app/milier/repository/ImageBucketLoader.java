/*
 * Declares a single operation that lists image buckets as ImageBucketBean items for a given
 * Context.
 */
package com.app.milier.repository;

import android.content.Context;

import com.app.milier.bean.ImageBucketBean;

import java.util.List;

public interface ImageBucketLoader {
     List<ImageBucketBean> listImageBuckets(Context context);
}
