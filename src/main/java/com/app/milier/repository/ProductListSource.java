/*
 * Declares one call yielding a Task over a list of NotificationBean items.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.model.NotificationBean;

import java.util.List;

public interface ProductListSource {
    Task<List<NotificationBean>> fetchProductList();
}
