package com.jalmerix.server;

import com.jalmerix.api.bean.AppVersionBean;
import com.jalmerix.api.bean.HrefBean;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.WelcomeScreenInfoBean;
import com.squareup.moshi.Types;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for the shop server's calls at app start: the latest release (app_update), welcome
 * screens, home banners, the winner ticker (from the drawn periods) and the statistics upload.
 */
public class Home {
    private static final long DAY = 24 * 3600_000L;

    /** Released app versions, oldest first (see release); none yet, so app_update answers no update. */
    public final List<AppVersionBean> releases = new ArrayList<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    public final List<WelcomeScreenInfoBean> welcomeScreens = new ArrayList<>();
    public final List<ImageBean> banners = new ArrayList<>();
    /** Uploaded statistics items (createTime, loseTime, statisType, payload). */
    public final List<Map<String, Object>> statistics = new ArrayList<>();
    /** While on, the statistics store is down and genericStatis answers an error. */
    public boolean statisticsDown;

    Home(ShopServer server) {
        server.route("GET", "app_update", ex -> {
            if (releases.isEmpty()) {
                return null;
            }
            AppVersionBean latest = server.copy(releases.get(releases.size() - 1));
            latest.downloadUrl = ex.baseUrl() + "apk/" + latest.versionName;
            return latest;
        });
        server.route("GET", "apk/{versionName}", ex -> new ShopServer.Raw("application/vnd.android.package-archive",
                apks.get(ex.pathParam("versionName"))));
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

    /** Releases a version: its APK is served under apk/{versionName}, with its size and MD5. */
    public AppVersionBean release(int versionCode, String versionName, String description, byte[] apk) throws Exception {
        AppVersionBean release = new AppVersionBean();
        release.id = releases.size() + 1;
        release.versionCode = versionCode;
        release.versionName = versionName;
        release.updateDescription = description;
        release.fileSize = apk.length;
        release.md5Value = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
        apks.put(versionName, apk);
        releases.add(release);
        return release;
    }

    private void banner(String imageUri, String href, int sort) {
        ImageBean banner = new ImageBean();
        banner.imageUri = imageUri;
        banner.href = href;
        banner.sort = sort;
        banners.add(banner);
    }
}
