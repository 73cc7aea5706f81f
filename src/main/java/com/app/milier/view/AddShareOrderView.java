package com.app.milier.view;

import com.app.milier.bean.ImageItemBean;

import java.util.HashSet;
import java.util.List;

/**
 * Besides these screen calls, implementers supply EventHost's register and Context.
 */
public interface AddShareOrderView extends EventHost {
	public String getInputText();
	void startActivityWithImageIds(HashSet<Integer> selectedIds);
	void hideLoading();
	void showSelectedImages(List<ImageItemBean> images);
	void showLoading();
	void finish();
	void onPublished();
	void showExitConfirm();
}
