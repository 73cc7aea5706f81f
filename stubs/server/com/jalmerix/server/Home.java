package com.jalmerix.server;

import com.jalmerix.api.bean.AppVersionBean;
import com.jalmerix.api.bean.HrefBean;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.WelcomeScreenInfoBean;
import com.squareup.moshi.Types;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stands for the shop server's calls at app start: the latest release (app_update), welcome
 * screens, home banners, the winner ticker (from the drawn periods) and the statistics upload.
 */
public class Home {
    private static final long DAY = 24 * 3600_000L;

    /** Released app versions, oldest first; none yet, so app_update answers no update. */
    public final List<AppVersionBean> releases = new ArrayList<>();
    public final List<WelcomeScreenInfoBean> welcomeScreens = new ArrayList<>();
    public final List<ImageBean> banners = new ArrayList<>();
    /** Uploaded statistics items (createTime, loseTime, statisType, payload). */
    public final List<Map<String, Object>> statistics = new ArrayList<>();
    /** While on, the statistics store is down and genericStatis answers an error. */
    public boolean statisticsDown;

    Home(ShopServer server) {
        server.route("GET", "app_update", ex -> releases.isEmpty() ? null : releases.get(releases.size() - 1));
        server.route("GET", "wel_scr_info", ex -> {
            long since = Long.parseLong(ex.requireQuery("timestamp"));
            List<WelcomeScreenInfoBean> result = new ArrayList<>();
            for (WelcomeScreenInfoBean screen : welcomeScreens) {
                if (screen.createTime.getTime() > since) {
                    result.add(screen);
                }
            }
            return result;
        });
        server.route("GET", "home_view_slide_images", ex -> banners);
        server.route("GET", "lottery_broadcasts", ex -> {
            int limit = Integer.parseInt(ex.requireQuery("limit"));
            List<HrefBean> result = new ArrayList<>();
            for (ProductBean period : server.area(Products.class).drawn()) {
                if (result.size() == limit) {
                    break;
                }
                HrefBean href = new HrefBean();
                href.text = period.luckyNickname + " won " + period.prodName + " (No. " + period.batchNo + ")";
                href.href = HrefBean.TYPE_PERIOD + "/" + period.productPeriodId;
                result.add(href);
            }
            return result;
        });
        server.route("POST", "genericStatis", ex -> {
            if (statisticsDown) {
                throw new ShopServer.ApiError(500, "statistics store unavailable");
            }
            List<Map<String, Object>> items = ex.body(Types.newParameterizedType(List.class, Map.class));
            statistics.addAll(items);
            return new ResultBean();
        });

        long now = System.currentTimeMillis();
        WelcomeScreenInfoBean screen = new WelcomeScreenInfoBean();
        screen.imageUri = "welcome/1";
        screen.createTime = new Date(now - DAY);
        screen.validTime = screen.createTime;
        screen.expireTime = new Date(now + 30 * DAY);
        welcomeScreens.add(screen);
        banner("banners/1", "product/101", 1);
        banner("banners/2", "product/103", 2);
    }

    private void banner(String imageUri, String href, int sort) {
        ImageBean banner = new ImageBean();
        banner.imageUri = imageUri;
        banner.href = href;
        banner.sort = sort;
        banners.add(banner);
    }
}
