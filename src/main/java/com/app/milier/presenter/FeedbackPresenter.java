/*
 * Sends user feedback to the server when the view fires "send_feedback" and reports the outcome
 * back through view.onFeedbackResult. Only one request is tracked at a time in feedbackRequest. A
 * new send cancels the earlier one, onFinish clears the field, and "view_destroy" cancels whatever
 * is still referenced.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.view.FeedbackView;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.jalmerix.api.bean.ResultBean;

import java.util.Map;

public class FeedbackPresenter {
    private FeedbackView view;
    /**
     * Holds the running request only between subscribe and onFinish; null means there is nothing
     * to cancel.
     */
    private Task<ResultBean> feedbackRequest;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        view.register("send_feedback", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                // The "userid" value from the event is passed on as the userId argument of
                // submitFeedback.
                sendFeedback((String) arg.get("userid"), (String) arg.get("content"));
            }
        });
        view.register("view_destroy", new EventBus.EventListener() {
            @Override
            public void onEvent(String type, Map<String, Object> arg) {
                if (feedbackRequest != null) {
                    feedbackRequest.cancel();
                }
            }
        });
    }

    private void sendFeedback(String userId, String content) {
        // Cancelling before replacing means only the latest submission is tracked and can be
        // cancelled on destroy.
        if (feedbackRequest != null) {
            feedbackRequest.cancel();
        }

        feedbackRequest = new UserRepository2().submitFeedback(userId, content);
        // The subscriber is wrapped by AuthErrorUtil with the view's context, so auth failures go
        // through that shared handling as well.
        feedbackRequest.subscribe(AuthErrorUtil.wrapWithAuthHandling(
                view.getContext(),
                new ResultSubscriber<ResultBean>() {
                    @Override
                    public void onFinish() {
                        feedbackRequest = null;
                    }

                    @Override
                    public void onSuccess(ResultBean result) {
                        // Only code 0 counts as sent; any other code shows the send_failed toast
                        // and reports false.
                        if (result.code == 0) {
                            view.onFeedbackResult(true);
                        } else {
                            ToastUtil.showToast(
                                    view.getContext(), view.getContext().getString(R.string.send_failed),
                                    Toast.LENGTH_LONG);
                            view.onFeedbackResult(false);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Request failures land here and also report false, so the view gets false
                        // both for a non-zero code and for an error.
                        ToastUtil.showOperateFailed(view.getContext(), error);
                        view.onFeedbackResult(false);
                    }
                })
        );
    }
}
