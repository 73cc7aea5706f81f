/*
 * Fetches an image group: the style string goes to ImageApi.getImageGroup on a service from
 * RetrofitManager.createService, and the call returns as a Task through CallUtil.fromCall.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.service.ImageApi;

import java.util.List;

public class ImageRepository implements ImageSource {
    public @Override
    Task<List<ImageBean>> fetchImages(String style) {
        ImageApi imageApi = RetrofitManager.createService(ImageApi.class);
        return CallUtil.fromCall(imageApi.getImageGroup(style));
    }
}
