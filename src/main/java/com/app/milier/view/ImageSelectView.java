package com.app.milier.view;

import android.content.Intent;

import com.app.milier.bean.ImageBucketBean;

import java.util.List;

/**
 * Implementers also receive activity results forwarded to them, keyed by request code.
 */
public interface ImageSelectView extends EventHost {
	void showBuckets(List<ImageBucketBean> imageBucketList);

	void showLoading();

	void showBucket(ImageBucketBean bean, boolean b);

	void finish();

	void handleActivityResult(int requestCode, Intent data);
}
