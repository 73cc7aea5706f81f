package com.jalmerix.server;

import com.jalmerix.api.bean.AliPayResultBean;
import com.jalmerix.api.bean.BillType;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.OrderApplyResponseBean;
import com.jalmerix.api.bean.OrderBean;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ProductBuyBean;
import com.jalmerix.api.bean.ProductOrderBean;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.UserBean;
import com.jalmerix.api.bean.UserBuyProductBean;
import com.jalmerix.api.bean.UserOrderBean;
import com.jalmerix.api.bean.WinnerInfoBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stands for the shop server's buying: period detail (with the session user's numbers), image
 * groups, buy records, past winners, a user's orders and wins, the numbers of an order group,
 * times left, new order groups (Payments reads them too) and their payment with coins (less the
 * red pocket locked to the order, which it uses; a purchase bill in Payments' ledger records it with
 * the balance left). A paid order gets the next
 * consecutive lucky numbers of its period (from 10000001); the sale of the last person-time draws
 * the period (the lucky number is 10000001 + the sum of the buy times of its orders, in ms, modulo
 * the person-times needed; the winner is the buyer holding it; its lucky time, when the app shows
 * the winner, comes drawDelay later) and opens the product's next period. The seed periods' sold
 * person-times are seeded as orders of the seed users.
 */
public class Orders {
    public static final int FIRST_NO = 10000001;

    public static class Order {
        public final String orderGroupId;
        public final int userId;
        public final String productPeriodId;
        public final int timesBuy;
        public boolean paid;
        public final List<Integer> raiderNo = new ArrayList<>();
        public Date raiderTime;
        /** The red pocket locked to the order at checkout (Payments). */
        public RedPocketBean redPocket;

        Order(String orderGroupId, int userId, String productPeriodId, int timesBuy) {
            this.orderGroupId = orderGroupId;
            this.userId = userId;
            this.productPeriodId = productPeriodId;
            this.timesBuy = timesBuy;
        }

        /** The amount due: one coin a person-time, less the locked red pocket. */
        public double due() {
            return redPocket == null ? timesBuy : Math.max(0, timesBuy - redPocket.value);
        }
    }

    private final ShopServer server;
    private final Products products;
    private final Accounts accounts;
    public final List<Order> orders = new ArrayList<>();
    /** How long after the last sale a drawn period's lucky time comes (the app counts down); a test may set 0. */
    public long drawDelay = 3 * 60_000;

    Orders(ShopServer server) {
        this.server = server;
        this.products = server.area(Products.class);
        this.accounts = server.area(Accounts.class);

        server.route("GET", "products/periods", ex -> detail(ex, latest(ex.requireQuery("prodId"))));
        server.route("GET", "products/periods/{id}", ex -> detail(ex, period(ex.pathParam("id"))));
        server.route("GET", "products/periods/{id}/times_left", ex -> {
            ProductBean bean = period(ex.pathParam("id"));
            return bean == null ? null : bean.timesNeed - bean.timesReached;
        });
        server.route("GET", "image/groups/{groupId}", ex -> images(ex.pathParam("groupId")));
        server.route("POST", "products/periods/{id}/buy_records",
                ex -> ShopServer.page(buyRecords(ex.pathParam("id")), ex.<PagerBean>body(PagerBean.class)));
        server.route("POST", "products/{prodId}/lotteries",
                ex -> ShopServer.page(winners(ex.pathParam("prodId")), ex.<PagerBean>body(PagerBean.class)));
        server.route("POST", "users/{userId}/status/{status}/orders", ex -> ShopServer.page(userOrders(
                Integer.parseInt(ex.pathParam("userId")), ex.pathParam("status")), ex.<PagerBean>body(PagerBean.class)));
        server.route("POST", "users/{userId}/lotteries", ex -> ShopServer.page(userOrders(
                Integer.parseInt(ex.pathParam("userId")), "win"), ex.<PagerBean>body(PagerBean.class)));
        server.route("POST", "users/products/{orderGroupId}/raiderOrders", ex -> {
            Order order = order(ex.pathParam("orderGroupId"));
            if (order == null) {
                throw new ShopServer.ApiError(404, "no such order");
            }
            UserBuyProductBean bean = new UserBuyProductBean();
            bean.buyTime = order.raiderTime == null ? 0 : order.raiderTime.getTime();
            bean.raiderNo = order.raiderNo;
            return bean;
        });
        server.route("POST", "orders", ex -> apply(ex, ex.<OrderBean>body(OrderBean.class)));
        server.route("POST", "bills/productBuyWithCoin", ex -> payWithCoin(ex, ex.<ProductBuyBean>body(ProductBuyBean.class)));

        for (Products.Period period : new ArrayList<>(products.periods)) {
            seed(period);
        }
    }

    /** Orders for the person-times the seed says were sold; a seeded winner holds his lucky number. */
    private void seed(Products.Period period) {
        ProductBean bean = period.bean;
        long time = period.firstSellTime.getTime();
        WinnerInfoBean winner = bean.winnerInfo;
        int first = FIRST_NO;
        int end = FIRST_NO + bean.timesReached;
        if (winner != null) {
            int from = Math.max(FIRST_NO, winner.luckyNo - winner.timesBuy + 1);
            seedOrder(bean, winner.userId == Accounts.MEI ? Accounts.TOM : Accounts.MEI, first, from, time += 60_000);
            seedOrder(bean, winner.userId, from, from + winner.timesBuy, time += 60_000);
            seedOrder(bean, winner.userId == Accounts.MEI ? Accounts.TOM : Accounts.MEI, from + winner.timesBuy, end, time + 60_000);
        } else {
            int half = first + (bean.timesReached + 1) / 2;
            seedOrder(bean, Accounts.TOM, first, half, time += 60_000);
            seedOrder(bean, Accounts.MEI, half, end, time + 60_000);
        }
    }

    private void seedOrder(ProductBean bean, int userId, int from, int to, long time) {
        if (to <= from) {
            return;
        }
        Order order = new Order(newGroupId(), userId, bean.productPeriodId, to - from);
        for (int no = from; no < to; no++) {
            order.raiderNo.add(no);
        }
        order.paid = true;
        order.raiderTime = new Date(time);
        orders.add(order);
    }

    private String newGroupId() {
        return "G" + (100001 + orders.size());
    }

    public ProductBean period(String productPeriodId) {
        for (Products.Period period : products.periods) {
            if (period.bean.productPeriodId.equals(productPeriodId)) {
                return period.bean;
            }
        }
        return null;
    }

    private ProductBean latest(String prodId) {
        ProductBean found = null;
        for (Products.Period period : products.periods) {
            if (period.bean.prodId.equals(prodId) && (found == null || period.bean.batchNo > found.batchNo)) {
                found = period.bean;
            }
        }
        return found;
    }

    public Order order(String orderGroupId) {
        for (Order order : orders) {
            if (order.orderGroupId.equals(orderGroupId)) {
                return order;
            }
        }
        return null;
    }

    /** The period as the session user sees it: his numbers in raiderNo, the winner's in the header fields. */
    private ProductBean detail(ShopServer.Exchange ex, ProductBean bean) throws Exception {
        if (bean == null) {
            return null;
        }
        ProductBean reply = server.copy(bean);
        reply.raiderNo = new ArrayList<>();
        Integer userId = ex.userId();
        for (Order order : orders) {
            if (order.paid && userId != null && order.userId == userId && order.productPeriodId.equals(bean.productPeriodId)) {
                reply.raiderNo.addAll(order.raiderNo);
            }
        }
        if (bean.winnerInfo != null) {
            reply.timesBuy = bean.winnerInfo.timesBuy;
            reply.avatarId = bean.winnerInfo.avatarId;
        }
        return reply;
    }

    /** A product's picture group ("-img", three pictures) or description group ("-desc", two). */
    private List<ImageBean> images(String groupId) {
        List<ImageBean> images = new ArrayList<>();
        for (Products.Period period : products.periods) {
            int count = groupId.equals(period.bean.prodImgGroupId) ? 3 : groupId.equals(period.bean.prodDescGroupId) ? 2 : 0;
            for (int i = images.size(); i < count; i++) {
                ImageBean image = new ImageBean();
                image.imageUri = groupId + "/" + (i + 1);
                image.sort = i + 1;
                images.add(image);
            }
        }
        return images;
    }

    /** The period's paid orders, the latest first. */
    private List<ProductOrderBean> buyRecords(String productPeriodId) {
        List<ProductOrderBean> records = new ArrayList<>();
        for (Order order : orders) {
            if (order.paid && order.productPeriodId.equals(productPeriodId)) {
                UserBean user = accounts.byId(order.userId).user;
                ProductOrderBean record = new ProductOrderBean();
                record.userId = user.userId;
                record.nickname = user.nickname;
                record.avatarId = user.avatarId;
                record.raiderTime = order.raiderTime;
                record.timesBuy = order.timesBuy;
                record.ip = "127.0.0." + user.userId;
                record.address = "Local";
                record.productPeriodId = productPeriodId;
                records.add(0, record);
            }
        }
        return records;
    }

    private List<WinnerInfoBean> winners(String prodId) {
        List<WinnerInfoBean> found = new ArrayList<>();
        for (ProductBean bean : products.drawn()) {
            if (bean.prodId.equals(prodId)) {
                found.add(bean.winnerInfo);
            }
        }
        return found;
    }

    /** A user's paid order groups, the latest first: status "0" undrawn periods, "1" drawn, "win" won, else all. */
    List<UserOrderBean> userOrders(int userId, String status) {
        List<UserOrderBean> found = new ArrayList<>();
        for (Order order : orders) {
            ProductBean bean = period(order.productPeriodId);
            boolean drawn = ProductBean.STATUS_LOTTERIED.equals(bean.status);
            boolean won = drawn && String.valueOf(userId).equals(bean.luckyUserId);
            if (!order.paid || order.userId != userId || ("0".equals(status) && drawn) || ("1".equals(status) && !drawn)
                    || ("win".equals(status) && (!won || hasWinRow(found, bean)))) {
                continue;
            }
            UserOrderBean row = Records.record(bean, userId, order.timesBuy);
            row.orderId = order.orderGroupId;
            row.orderGroupId = order.orderGroupId;
            row.isShared = "N";
            row.shipStatus = "PENDING";
            found.add(0, row);
        }
        return found;
    }

    private static boolean hasWinRow(List<UserOrderBean> rows, ProductBean bean) {
        for (UserOrderBean row : rows) {
            if (row.productPeriodId.equals(bean.productPeriodId)) {
                return true;
            }
        }
        return false;
    }

    /** A pending order group of the session user, with the user's coin balance. */
    private OrderApplyResponseBean apply(ShopServer.Exchange ex, OrderBean form) throws Exception {
        UserBean user = accounts.account(ex).user;
        ProductBean bean = period(form.productPeriodId);
        if (bean == null || !ProductBean.STATUS_ON_SALL.equals(bean.status)) {
            throw new ShopServer.ApiError(301, "the period is not on sale");
        }
        if (form.timesBuy == null || form.timesBuy < 1 || form.timesBuy > bean.timesNeed - bean.timesReached) {
            throw new ShopServer.ApiError(302, "person-times out of range");
        }
        Order order = new Order(newGroupId(), user.userId, bean.productPeriodId, form.timesBuy);
        orders.add(order);
        OrderApplyResponseBean reply = new OrderApplyResponseBean();
        reply.orderGroupId = order.orderGroupId;
        reply.coin = user.coin;
        return reply;
    }

    /** Pays the session user's order group with coins (its amount due) and gives it its numbers. */
    private AliPayResultBean payWithCoin(ShopServer.Exchange ex, ProductBuyBean form) throws Exception {
        UserBean user = accounts.account(ex).user;
        Order order = order(form.orderGroupId);
        if (order == null || order.userId != user.userId || order.paid) {
            throw new ShopServer.ApiError(401, "no such pending order");
        }
        double due = order.due();
        AliPayResultBean reply = new AliPayResultBean();
        if (form.coinPay == null || form.coinPay < due || user.coin < due) {
            reply.code = 402;
            reply.msg = "not enough coins";
        } else if (!fill(order)) {
            reply.code = 403;
            reply.msg = "not enough person-times left";
        } else {
            user.coin -= due;
            reply.cost = due;
            server.area(Payments.class).record(user.userId, BillType.shopping, due);
        }
        reply.coin = user.coin;
        return reply;
    }

    /**
     * Makes a paid order group (coins here, Google Play in Payments) hold the period's next numbers,
     * uses its red pocket and draws the period after its last person-time; false if too few are left.
     */
    boolean fill(Order order) {
        ProductBean bean = period(order.productPeriodId);
        if (!ProductBean.STATUS_ON_SALL.equals(bean.status) || order.timesBuy > bean.timesNeed - bean.timesReached) {
            return false;
        }
        for (int i = 0; i < order.timesBuy; i++) {
            order.raiderNo.add(FIRST_NO + bean.timesReached + i);
        }
        bean.timesReached += order.timesBuy;
        order.paid = true;
        order.raiderTime = new Date();
        if (order.redPocket != null) {
            order.redPocket.status = "U";
        }
        if (bean.timesReached.equals(bean.timesNeed)) {
            draw(bean);
        }
        return true;
    }

    private void draw(ProductBean bean) {
        long sum = 0;
        for (Order order : orders) {
            if (order.paid && order.productPeriodId.equals(bean.productPeriodId)) {
                sum += order.raiderTime.getTime();
            }
        }
        int luckyNo = FIRST_NO + (int) (sum % bean.timesNeed);
        Order holder = null;
        for (Order order : orders) {
            if (order.paid && order.productPeriodId.equals(bean.productPeriodId) && order.raiderNo.contains(luckyNo)) {
                holder = order;
            }
        }
        Accounts.Account account = accounts.byId(holder.userId);
        int timesBuy = 0;
        for (Order order : orders) {
            if (order.paid && order.userId == holder.userId && order.productPeriodId.equals(bean.productPeriodId)) {
                timesBuy += order.timesBuy;
            }
        }
        Date now = new Date();
        bean.status = ProductBean.STATUS_LOTTERIED;
        bean.luckyNo = luckyNo;
        bean.luckyTime = new Date(now.getTime() + drawDelay);
        bean.luckyUserId = String.valueOf(holder.userId);
        bean.luckyNickname = account.user.nickname;
        WinnerInfoBean info = new WinnerInfoBean();
        info.userId = holder.userId;
        info.nickname = account.user.nickname;
        info.avatarId = account.user.avatarId;
        info.luckyNo = luckyNo;
        info.timesBuy = timesBuy;
        info.raiderTime = holder.raiderTime;
        info.productPeriodId = bean.productPeriodId;
        info.batchNo = bean.batchNo;
        bean.winnerInfo = info;
        account.unseenWins.add(bean.productPeriodId);

        ProductBean next = new ProductBean();
        next.prodId = bean.prodId;
        next.batchNo = bean.batchNo + 1;
        next.productPeriodId = bean.prodId + "-" + next.batchNo;
        next.prodName = bean.prodName;
        next.subtitle = bean.subtitle;
        next.timesNeed = bean.timesNeed;
        next.timesReached = 0;
        next.status = ProductBean.STATUS_ON_SALL;
        next.isVipOnly = bean.isVipOnly;
        next.sortPriority = bean.sortPriority;
        next.coverUri = bean.coverUri;
        next.coverLongTimeUri = bean.coverLongTimeUri;
        next.prodDescGroupId = bean.prodDescGroupId;
        next.prodImgGroupId = bean.prodImgGroupId;
        products.periods.add(new Products.Period(next, now));
    }
}
