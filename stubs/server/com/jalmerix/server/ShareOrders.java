package com.jalmerix.server;

import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ShareOrderBean;
import com.jalmerix.api.bean.UserBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands for the shop server's share orders: winners' posts with photos. The public feed
 * (share_orders) lists the passed ones, newest first, paged; isPraisedByMe is worked out for the
 * session user. Seeded with one share for each drawn period of the Products seed.
 */
public class ShareOrders {
    public final List<ShareOrderBean> shares = new ArrayList<>();
    /** Share id → ids of the users who praised it. */
    public final Map<String, Set<Integer>> praises = new HashMap<>();
    private final ShopServer server;

    ShareOrders(ShopServer server) {
        this.server = server;
        server.route("POST", "share_orders", ex -> feed(ex.<PagerBean>body(PagerBean.class), ex.userId()));

        Accounts accounts = server.area(Accounts.class);
        for (ProductBean period : server.area(Products.class).drawn()) {
            UserBean winner = accounts.byId(Integer.parseInt(period.luckyUserId)).user;
            add(winner, period, "Got my " + period.prodName + ", thanks!", period.luckyTime.getTime() + 48 * 3600_000L);
        }
    }

    public ShareOrderBean add(UserBean user, ProductBean period, String content, long createTime) {
        ShareOrderBean share = new ShareOrderBean();
        share.shareId = "S" + (shares.size() + 1);
        share.userId = user.userId;
        share.avatarID = user.avatarId;
        share.nickname = user.nickname;
        share.productPeriodId = period.productPeriodId;
        share.batchNo = period.batchNo;
        share.prodName = period.prodName;
        share.luckyNo = period.luckyNo;
        share.content = content;
        share.images = new ArrayList<>(Arrays.asList("shares/" + share.shareId + "/1", "shares/" + share.shareId + "/2"));
        share.createTime = new Date(createTime);
        share.auditStatus = ShareOrderBean.STATUS_PASS;
        share.praiseCount = 0;
        shares.add(share);
        praises.put(share.shareId, new HashSet<Integer>());
        return share;
    }

    private List<ShareOrderBean> feed(PagerBean pager, Integer userId) throws Exception {
        List<ShareOrderBean> passed = new ArrayList<>();
        for (ShareOrderBean share : shares) {
            if (ShareOrderBean.STATUS_PASS.equals(share.auditStatus)) {
                passed.add(share);
            }
        }
        passed.sort((a, b) -> b.createTime.compareTo(a.createTime));
        List<ShareOrderBean> page = new ArrayList<>();
        for (int i = Math.max(pager.getBegin(), 0); i < passed.size() && i < pager.getBegin() + pager.perPage; i++) {
            ShareOrderBean share = server.copy(passed.get(i));
            share.praiseCount = praises.get(share.shareId).size();
            share.isPraisedByMe = userId != null && praises.get(share.shareId).contains(userId);
            page.add(share);
        }
        return page;
    }
}
