package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.ImageBean;

import java.util.List;

/**
 * Fetches the images of an image group.
 */
public interface ImageSource {
    Task<List<ImageBean>> fetchImages(String groupId);
}
