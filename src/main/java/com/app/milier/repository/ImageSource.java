package com.app.milier.repository;

import com.app.milier.common.Task;
import com.jalmerix.api.bean.ImageBean;

import java.util.List;

/**
 * Fetches images for a given style.
 */
public interface ImageSource {
    Task<List<ImageBean>> fetchImages(String style);
}
