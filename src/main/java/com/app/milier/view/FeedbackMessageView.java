package com.app.milier.view;

import com.jalmerix.api.bean.FeedbackMessageBean;

import java.util.List;

/**
 * Lists arrive with a reload flag, and single feedback beans arrive through a separate call.
 */
public interface FeedbackMessageView extends EventHost {
	public void showMessages(List<FeedbackMessageBean> feedbackMessageBeanList, boolean reload);

	void addMessage(FeedbackMessageBean data);
}
