package com.app.milier.view;

/**
 * Only a loading state toggle is required beyond the EventHost members.
 */
public interface FeedbackView extends EventHost {
	public void onFeedbackResult(boolean loadingState);
}
