/*
 * Shows image bucket folders or a single bucket, confirms exit, finishes, and returns a result as
 * an integer code with an Intent.
 */
package com.app.milier.view;

import android.content.Intent;

import com.app.milier.bean.ImageBucketBean;

import java.util.List;

public interface ImageSelectView extends EventHost {
	void showFolders(List<ImageBucketBean> imageBucketList);

	void showExitConfirm();

	void showBucket(ImageBucketBean bean, boolean b);

	void finish();

	void returnResult(int requestCode, Intent data);
}
