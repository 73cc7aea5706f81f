/*
 * Seeds seven periods in the constructor, some marked drawn through Seeded.win. The products route
 * keeps the periods whose status and VIP flag match the filter, sorts them by the requested key
 * (sortPriority ascending by default) and returns the requested page, counting pages from 1.
 */
package com.jalmerix.server;

import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductFilterBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.api.bean.WinnerInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stands for the shop server's products and their periods, with a small seed: four products, each
 * with a period on sale, and three drawn periods. Serves the filtered, sorted and paged product list.
 */
public class Products {
    public static class Period {
        public final ProductBean bean;
        /** When the period went on sale. */
        public final Date firstSellTime;

        Period(ProductBean bean, Date firstSellTime) {
            this.bean = bean;
            this.firstSellTime = firstSellTime;
        }
    }

    private static final long HOUR = 3600_000L;

    public final List<Period> periods = new ArrayList<>();

    Products(ShopServer server) {
        server.route("POST", "products", ex -> filter(ex.<ProductFilterBean>body(ProductFilterBean.class)));

        long now = System.currentTimeMillis();
        Accounts accounts = server.area(Accounts.class);
        add("101", 1, "Smartphone 64GB", "Dual SIM, 6 inch", 60, 60, false, 1, now - 96 * HOUR)
                .win(accounts.byId(Accounts.MEI).user, 10000023, 5, now - 70 * HOUR);
        add("101", 2, "Smartphone 64GB", "Dual SIM, 6 inch", 60, 42, false, 1, now - 60 * HOUR);
        add("102", 1, "Gold bar 5g", "999.9 fine gold", 30, 30, false, 2, now - 48 * HOUR)
                .win(accounts.byId(Accounts.TOM).user, 10000007, 3, now - 30 * HOUR);
        add("102", 2, "Gold bar 5g", "999.9 fine gold", 30, 30, false, 2, now - 24 * HOUR)
                .win(accounts.byId(Accounts.TOM).user, 10000012, 15, now - 2 * HOUR + 180_000);
        add("102", 3, "Gold bar 5g", "999.9 fine gold", 30, 4, false, 2, now - 2 * HOUR);
        add("103", 1, "Wireless earbuds", "Bluetooth 5.0", 20, 18, false, 3, now - 12 * HOUR);
        add("104", 1, "Coffee machine", "For VIP members", 40, 10, true, 4, now - 6 * HOUR);
    }

    private Seeded add(String prodId, int batchNo, String name, String subtitle, int timesNeed, int timesReached,
                       boolean vipOnly, int sortPriority, long firstSellTime) {
        ProductBean bean = new ProductBean();
        bean.prodId = prodId;
        bean.batchNo = batchNo;
        bean.productPeriodId = prodId + "-" + batchNo;
        bean.prodName = name;
        bean.subtitle = subtitle;
        bean.timesNeed = timesNeed;
        bean.timesReached = timesReached;
        bean.status = timesReached < timesNeed ? ProductBean.STATUS_ON_SALL : ProductBean.STATUS_TO_LOTTERY;
        bean.isVipOnly = vipOnly;
        bean.sortPriority = sortPriority;
        bean.coverUri = "products/" + prodId + "/cover";
        bean.coverLongTimeUri = "products/" + prodId + "/long";
        bean.prodDescGroupId = prodId + "-desc";
        bean.prodImgGroupId = prodId + "-img";
        periods.add(new Period(bean, new Date(firstSellTime)));
        return new Seeded(bean);
    }

    private static class Seeded {
        final ProductBean bean;

        Seeded(ProductBean bean) {
            this.bean = bean;
        }

        void win(UserBean winner, int luckyNo, int timesBuy, long time) {
            bean.status = ProductBean.STATUS_LOTTERIED;
            bean.luckyNo = luckyNo;
            bean.luckyTime = new Date(time);
            bean.luckyUserId = String.valueOf(winner.userId);
            bean.luckyNickname = winner.nickname;
            bean.raiderNo = Collections.singletonList(luckyNo);
            WinnerInfoBean info = new WinnerInfoBean();
            info.userId = winner.userId;
            info.nickname = winner.nickname;
            info.avatarId = winner.avatarId;
            info.luckyNo = luckyNo;
            info.timesBuy = timesBuy;
            info.raiderTime = new Date(time - HOUR);
            info.productPeriodId = bean.productPeriodId;
            info.batchNo = bean.batchNo;
            bean.winnerInfo = info;
        }
    }

    /** Drawn periods, the latest draw first. */
    public List<ProductBean> drawn() {
        List<ProductBean> result = new ArrayList<>();
        for (Period period : periods) {
            if (ProductBean.STATUS_LOTTERIED.equals(period.bean.status)) {
                result.add(period.bean);
            }
        }
        result.sort((a, b) -> b.luckyTime.compareTo(a.luckyTime));
        return result;
    }

    private List<ProductBean> filter(ProductFilterBean filter) {
        List<Period> found = new ArrayList<>();
        for (Period period : periods) {
            ProductBean bean = period.bean;
            if (filter.status != null && !Arrays.asList(filter.status).contains(bean.status)) {
                continue;
            }
            if (filter.isVipOnly != null && bean.isVipOnly != "Y".equals(filter.isVipOnly)) {
                continue;
            }
            found.add(period);
        }
        found.sort(order(filter.orderBy));
        List<ProductBean> page = new ArrayList<>();
        int from = (filter.page - 1) * filter.perPage;
        for (int i = Math.max(from, 0); i < found.size() && i < from + filter.perPage; i++) {
            page.add(found.get(i).bean);
        }
        return page;
    }

    private static Comparator<Period> order(String orderBy) {
        if (ProductFilterBean.ORDER_SELLS.equals(orderBy)) {
            return Comparator.comparing((Period p) -> p.bean.timesReached).reversed();
        }
        if (ProductFilterBean.ORDER_SELL_TIME.equals(orderBy)) {
            return Comparator.comparing((Period p) -> p.firstSellTime).reversed();
        }
        if (ProductFilterBean.ORDER_PROGRESS.equals(orderBy)) {
            return Comparator.comparing((Period p) -> (double) p.bean.timesReached / p.bean.timesNeed).reversed();
        }
        if (ProductFilterBean.ORDER_OPEN_TIME.equals(orderBy)) {
            // Periods still waiting for their draw open next, so they come before the drawn ones.
            return Comparator.comparing((Period p) -> p.bean.luckyTime == null ? Long.MAX_VALUE : p.bean.luckyTime.getTime())
                    .reversed();
        }
        return Comparator.comparing((Period p) -> p.bean.sortPriority);
    }
}
