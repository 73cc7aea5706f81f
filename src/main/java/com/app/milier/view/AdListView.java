package com.app.milier.view;

import com.app.milier.model.NotificationBean;

import java.util.List;

/**
 * Implementers show NotificationBean items and a loading state.
 */
public interface AdListView extends EventHost {
	void showNotifications(List<NotificationBean> notificationBeanList);
	void setLoading(boolean state);
}
