package com.jalmerix.server;

import com.jalmerix.api.bean.PromotionListItemBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for the shop server's promotions: the list (promotions) and the web page each one links
 * to (pages/{link}, an HTML page with the promotion's title and subtitle).
 */
public class Promotions {
    private final ShopServer server;
    public final List<PromotionListItemBean> promotions = new ArrayList<>();

    Promotions(ShopServer server) {
        this.server = server;
        server.route("GET", "promotions", ex -> promotions);
        add("lucky-week", "Lucky week", "double person-times on every period");
        add("invite-gift", "Invite a friend", "both of you get 10 coins");
    }

    /** Lists a promotion and serves its page. */
    public PromotionListItemBean add(String link, String title, String subtitle) {
        PromotionListItemBean promotion = new PromotionListItemBean();
        promotion.promotionId = String.valueOf(promotions.size() + 1);
        promotion.cover = "promotions/" + link;
        promotion.icon = promotion.cover;
        promotion.title = title;
        promotion.subtitle = subtitle;
        promotion.link = link;
        promotions.add(promotion);
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + subtitle + "</p></body></html>";
        server.route("GET", "pages/" + link, ex -> new ShopServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)));
        return promotion;
    }
}
