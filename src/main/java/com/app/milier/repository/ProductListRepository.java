/*
 * Implements ProductListSource for the NotificationBean list declared by fetchProductList.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.model.NotificationBean;

import java.util.List;

public class ProductListRepository implements ProductListSource {
    public @Override
    Task<List<NotificationBean>> fetchProductList() {
        return null;
    }
}
