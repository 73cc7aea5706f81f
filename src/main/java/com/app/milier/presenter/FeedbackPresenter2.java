/*
 * Runs a paged feedback conversation screen: it loads earlier messages fifteen at a time and sends
 * new ones for the current user. The view's events drive all of it. view_active restarts paging
 * from the first page, event_load_more fetches the next page, event_send_msg submits text, and
 * view_destroy cancels whichever request is still held. Each request kind keeps at most one task,
 * because starting a new one first cancels the one in its field. The page counter is shared
 * between the reset handler and the load success handler.
 */
package com.app.milier.presenter;

import android.widget.Toast;

import com.app.milier.aladdin.R;
import com.app.milier.common.EventBus.EventListener;
import com.app.milier.common.ResultSubscriber;
import com.app.milier.common.Task;
import com.app.milier.repository.FeedbackRepository;
import com.app.milier.repository.UserRepository2;
import com.app.milier.utils.AuthErrorUtil;
import com.app.milier.utils.ToastUtil;
import com.app.milier.view.FeedbackMessageView;
import com.jalmerix.api.bean.FeedbackMessageBean;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ResultBean;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class FeedbackPresenter2 {

    private Task<List<FeedbackMessageBean>> feedbackCall;

    private Task<ResultBean> sendCall;

    private FeedbackMessageView view;

    /**
     * Counts the pages already shown. The next request asks for page + 1, and the counter only
     * advances when a page with at least one message arrives.
     */
    private int page = 0;

    public FeedbackPresenter2(final FeedbackMessageView view) {
        this.view = view;
        view.register("view_active", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                // Resetting before the load makes the first result replace the list instead of
                // appending to it, because the success handler passes page == 0 as the replace
                // flag.
                page = 0;
                loadFeedback();
            }
        });
        view.register("event_load_more", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                loadFeedback();
            }
        });
        view.register("view_destroy", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                if (feedbackCall != null) {
                    feedbackCall.cancel();
                }

                if (sendCall != null) {
                    sendCall.cancel();
                }
            }
        });

        view.register("event_send_msg", new EventListener() {
            @Override
            public void onEvent(String event, Map<String, Object> params) {
                String message = (String) params.get("content");

                // Concatenating with an empty string turns whatever getUserId returns into the
                // text that submitFeedback takes.
                String uid = "" + new UserRepository2().getUserId(view.getContext());

                sendFeedback(uid, message);

            }
        });
    }

    private void loadFeedback() {

        if (feedbackCall != null) {
            feedbackCall.cancel();
        }

        PagerBean pagerBean = new PagerBean();

        // Pages are requested 1-based. With page 0 the request is for page 1 with 15 items.
        pagerBean.page = page + 1;
        pagerBean.perPage = 15;

        FeedbackRepository feedbackRepository = new FeedbackRepository();

        feedbackCall = feedbackRepository.fetchFeedback(pagerBean);

        feedbackCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<List<FeedbackMessageBean>>() {
            @Override
            public void onFinish() {
                // The handle is cleared when the request finishes, so view_destroy only cancels
                // a request still running.
                feedbackCall = null;
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view gets a null list with the replace flag false.
                view.showMessages(null, false);
                ToastUtil.showFetchFailed(view.getContext(), e);
            }

            @Override
            public void onSuccess(List<FeedbackMessageBean> beanList) {
                // An empty or null page leaves page unchanged, so the next load more asks for the
                // same page again. Example: after two pages were shown, page is 2; a load
                // returning 15 items shows them appended, because page is not 0, and then sets
                // page to 3.
                if (beanList != null && beanList.size() > 0) {
                    view.showMessages(beanList, page == 0);
                    page++;
                }

            }
        }));
    }

    private void sendFeedback(String uid, String message) {

        if (sendCall != null) {
            sendCall.cancel();
        }

        UserRepository2 userRepository = new UserRepository2();
        sendCall = userRepository.submitFeedback(uid, message);

        // The message is shown locally right away, before the server answers. Type 0 and the
        // device's current time are set on this local copy.
        FeedbackMessageBean feedbackMessageBean = new FeedbackMessageBean();
        feedbackMessageBean.content = message;
        feedbackMessageBean.type = 0;
        feedbackMessageBean.createTime = new Date();
        view.addMessage(feedbackMessageBean);

        sendCall.subscribe(AuthErrorUtil.wrapWithAuthHandling(view.getContext(), new ResultSubscriber<ResultBean>() {
            @Override
            public void onFinish() {
                sendCall = null;
            }

            @Override
            public void onSuccess(ResultBean resultBean) {

                // Any non-zero result code only raises a long toast; the message added locally
                // before the request stays in the view.
                if (resultBean.code != 0) {
                    ToastUtil.showToast(view.getContext(), view.getContext().getString(R.string.send_failed), Toast.LENGTH_LONG);
                }

            }

            @Override
            public void onError(Throwable t) {
                ToastUtil.showOperateFailed(view.getContext(), t);
            }
        }));


    }


}
