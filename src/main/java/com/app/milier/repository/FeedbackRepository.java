/*
 * Fetches one page of feedback messages: the PagerBean goes to FeedbackApi.getFeedbackMessages as
 * given, and the call comes back as a Task from CallUtil.fromCall.
 */
package com.app.milier.repository;

import com.app.milier.common.Task;
import com.app.milier.utils.CallUtil;
import com.app.milier.utils.RetrofitManager;
import com.jalmerix.api.bean.FeedbackMessageBean;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.service.FeedbackApi;

import java.util.List;

public class FeedbackRepository {
    public Task<List<FeedbackMessageBean>> fetchFeedback(PagerBean pager) {
        final FeedbackApi apiService = RetrofitManager.createService(FeedbackApi.class);
        return CallUtil.fromCall(apiService.getFeedbackMessages(pager));
    }
}
