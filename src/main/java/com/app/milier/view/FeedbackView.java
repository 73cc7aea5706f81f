package com.app.milier.view;

/**
 * Only a feedback result call is required beyond the EventHost members.
 */
public interface FeedbackView extends EventHost {
	public void onFeedbackResult(boolean success);
}
