/*
 * Takes one list of ImageBean with no reload flag, plus EventHost's members.
 */
package com.app.milier.view;

import com.jalmerix.api.bean.ImageBean;

import java.util.List;

public interface ImageListView extends EventHost {
	void showImages(List<ImageBean> images);
}
