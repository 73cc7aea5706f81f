package com.jalmerix.server;

import com.jalmerix.api.bean.FeedbackMessageBean;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ResultBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for the shop server's feedback desk: users/feedbacks stores a message from the session
 * user, and the staff answer it at once with an acknowledgement that quotes it; get_feedback_msg
 * pages through the user's thread, newest page first, each page oldest message first.
 */
public class Feedbacks {
    public static final int STAFF = 1;
    public static final int USER = 2;

    /** Each user's thread, oldest message first. */
    public final Map<Integer, List<FeedbackMessageBean>> threads = new HashMap<>();

    Feedbacks(ShopServer server) {
        server.route("POST", "users/feedbacks", ex -> {
            List<FeedbackMessageBean> thread = thread(ex.requireUser());
            String content = ex.requireQuery("content");
            thread.add(message(USER, content));
            thread.add(message(STAFF, "Thank you, we have received your message \"" + content + "\" and will answer soon."));
            return new ResultBean();
        });
        server.route("POST", "get_feedback_msg", ex -> {
            List<FeedbackMessageBean> thread = thread(ex.requireUser());
            PagerBean pager = ex.body(PagerBean.class);
            int end = thread.size() - (pager.page - 1) * pager.perPage;
            return end <= 0 ? new ArrayList<>() : new ArrayList<>(thread.subList(Math.max(0, end - pager.perPage), end));
        });
    }

    private synchronized List<FeedbackMessageBean> thread(int userId) {
        return threads.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private static FeedbackMessageBean message(int type, String content) {
        FeedbackMessageBean message = new FeedbackMessageBean();
        message.type = type;
        message.content = content;
        message.createTime = new Date();
        return message;
    }
}
