package com.app.milier.view;

import com.app.milier.stub.NotificationBean;

import java.util.List;

/**
 * Implementers show NotificationBean items from the stub package and a loading state.
 */
public interface AdListView extends EventHost {
	void showAds(List<NotificationBean> notificationBeanList);
	void setLoading(boolean state);
}
