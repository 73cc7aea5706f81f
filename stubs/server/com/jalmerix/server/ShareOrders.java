package com.jalmerix.server;

import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ShareOrderBean;
import com.jalmerix.api.bean.UserBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands for the shop server's share orders: a winner publishes one share per won order (text and
 * pictures, sent as multipart to share_orders/submit), the pictures are kept in the Images area and
 * served back through image/url, users praise shares once each. Serves the public feed (with
 * isPraisedByMe for the session), a product's shares over all its periods and a user's shares.
 * The stand-in has no audit: a new share stays NOT_AUDIT and is listed everywhere.
 * Seed: Tom's share of his gold bar win, with two pictures and one praise (his own).
 */
public class ShareOrders {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private static class Share {
        final ShareOrderBean bean;
        final String prodId;
        final Set<Integer> praisers = new HashSet<>();

        Share(ShareOrderBean bean, String prodId) {
            this.bean = bean;
            this.prodId = prodId;
        }
    }

    private final ShopServer server;
    /** Newest first. */
    private final List<Share> shares = new ArrayList<>();

    ShareOrders(ShopServer server) {
        this.server = server;
        server.route("POST", "share_orders", ex -> page(ex, null, null));
        server.route("POST", "share_orders/{prodId}/allPeriodShares", ex -> page(ex, ex.pathParam("prodId"), null));
        server.route("POST", "users/order_shares", ex -> page(ex, null, ex.requireUser()));
        server.route("POST", "users/{id}/order_shares", ex -> page(ex, null, Integer.valueOf(ex.pathParam("id"))));
        server.route("POST", "share_orders/praises", ex -> {
            int userId = ex.requireUser();
            Share share = find(ex.requireQuery("shareId"));
            share.praisers.add(userId);
            return String.valueOf(share.praisers.size());
        });
        server.route("POST", "share_orders/submit", ex -> submit(ex.requireUser(), multipart(ex)));

        try {
            Share seeded = add(Accounts.TOM, wonPeriod(Accounts.TOM, "S102-1"), "Real gold, arrived in a week. Thank you!",
                    new Date(System.currentTimeMillis() - 20 * 3600_000L), Arrays.asList("share_orders/seed/1", "share_orders/seed/2"));
            seeded.bean.auditStatus = ShareOrderBean.STATUS_PASS;
            seeded.praisers.add(Accounts.TOM);
        } catch (ShopServer.ApiError e) {
            throw new IllegalStateException(e);
        }
    }

    private Share add(int userId, ProductBean period, String content, Date time, List<String> images) {
        UserBean user = server.area(Accounts.class).byId(userId).user;
        ShareOrderBean bean = new ShareOrderBean();
        bean.shareId = String.valueOf(shares.size() + 1);
        bean.userId = userId;
        bean.nickname = user.nickname;
        bean.avatarID = user.avatarId;
        bean.productPeriodId = period.productPeriodId;
        bean.batchNo = period.batchNo;
        bean.prodName = period.prodName;
        bean.luckyNo = period.luckyNo;
        bean.content = content;
        bean.images = images;
        bean.createTime = time;
        bean.auditStatus = ShareOrderBean.STATUS_NOT_AUDIT;
        Share share = new Share(bean, period.prodId);
        shares.add(0, share);
        return share;
    }

    /** The period the user won under this order; an order of a win is named by its period's id. */
    private ProductBean wonPeriod(int userId, String orderId) throws ShopServer.ApiError {
        for (ProductBean period : server.area(Products.class).drawn()) {
            if (("S" + period.productPeriodId).equals(orderId) && String.valueOf(userId).equals(period.luckyUserId)) {
                return period;
            }
        }
        throw new ShopServer.ApiError(404, "no won order " + orderId);
    }

    /** True once the user has shared the won order (its id is "S" + its period's id). */
    public boolean shared(int userId, String orderId) {
        for (Share share : shares) {
            if (("S" + share.bean.productPeriodId).equals(orderId) && share.bean.userId == userId) {
                return true;
            }
        }
        return false;
    }

    private Share find(String shareId) throws ShopServer.ApiError {
        for (Share share : shares) {
            if (share.bean.shareId.equals(shareId)) {
                return share;
            }
        }
        throw new ShopServer.ApiError(404, "no share " + shareId);
    }

    private List<ShareOrderBean> page(ShopServer.Exchange ex, String prodId, Integer userId) throws IOException {
        PagerBean pager = ex.body(PagerBean.class);
        Integer me = ex.userId();
        List<ShareOrderBean> page = new ArrayList<>();
        int skipped = 0;
        for (Share share : shares) {
            if ((prodId != null && !prodId.equals(share.prodId)) || (userId != null && !userId.equals(share.bean.userId))) {
                continue;
            }
            if (skipped++ < pager.getBegin() || page.size() == pager.perPage) {
                continue;
            }
            ShareOrderBean bean = server.copy(share.bean);
            bean.praiseCount = share.praisers.size();
            bean.isPraisedByMe = me != null && share.praisers.contains(me);
            page.add(bean);
        }
        return page;
    }

    private String submit(int userId, Map<String, ShopServer.Raw> parts) throws Exception {
        ShopServer.Raw orderId = parts.remove("orderId");
        ShopServer.Raw content = parts.remove("content");
        if (orderId == null || content == null || parts.isEmpty()) {
            throw new ShopServer.ApiError(400, "orderId, content and a picture are required");
        }
        String order = new String(orderId.bytes, StandardCharsets.UTF_8);
        ProductBean period = wonPeriod(userId, order);
        if (shared(userId, order)) {
            throw new ShopServer.ApiError(409, "order " + order + " is already shared");
        }
        String shareId = String.valueOf(shares.size() + 1);
        List<String> images = new ArrayList<>();
        for (ShopServer.Raw picture : parts.values()) {
            String key = "share_orders/" + shareId + "/" + images.size();
            server.area(Images.class).uploads.put(key, picture);
            images.add(key);
        }
        return add(userId, period, new String(content.bytes, StandardCharsets.UTF_8), new Date(), images).bean.shareId;
    }

    /** The parts of a multipart/form-data body by name, in their order, each with its content type. */
    private static Map<String, ShopServer.Raw> multipart(ShopServer.Exchange ex) throws IOException, ShopServer.ApiError {
        String type = ex.http.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = BOUNDARY.matcher(type == null ? "" : type);
        if (!boundary.find()) {
            throw new ShopServer.ApiError(400, "multipart/form-data expected");
        }
        byte[] body;
        try (InputStream in = ex.http.getRequestBody()) {
            body = in.readAllBytes();
        }
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        Map<String, ShopServer.Raw> parts = new LinkedHashMap<>();
        int start = text.indexOf(delimiter);
        while (start >= 0 && !text.startsWith("--", start + delimiter.length())) {
            int headersStart = start + delimiter.length() + 2;
            int headersEnd = text.indexOf("\r\n\r\n", headersStart);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) {
                throw new ShopServer.ApiError(400, "malformed multipart body");
            }
            String partType = "text/plain";
            String name = null;
            for (String header : text.substring(headersStart, headersEnd).split("\r\n")) {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-type:")) {
                    partType = header.substring(header.indexOf(':') + 1).trim();
                } else if (lower.startsWith("content-disposition:")) {
                    Matcher matcher = NAME.matcher(header);
                    name = matcher.find() ? matcher.group(1) : null;
                }
            }
            parts.put(name, new ShopServer.Raw(partType, Arrays.copyOfRange(body, headersEnd + 4, next)));
            start = next + 2;
        }
        return parts;
    }
}
