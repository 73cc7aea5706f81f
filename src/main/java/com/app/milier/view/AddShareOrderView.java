package com.app.milier.view;

import com.app.milier.bean.ImageItemBean;

import java.util.HashSet;
import java.util.List;

/**
 * Besides these screen calls, implementers supply EventHost's confirm dialog and Context.
 */
public interface AddShareOrderView extends EventHost {
	public String getSelectedText();
	void setSelectedIds(HashSet<Integer> selectedIds);
	void notifyDataChanged();
	void showImages(List<ImageItemBean> images);
	void showLoading();
	void finish();
	void refreshList();
	void showEmpty();
}
