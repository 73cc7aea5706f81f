package com.jalmerix.server;

import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.OrderDetailBean;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ReceiveAddressBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for the shop server's records of the signed-in user: buy records by status (0 ongoing,
 * 1 drawn), an order group's detail, wins (the periods of Products drawn for the user) with their
 * shipping, and shipping addresses. Ship status: none until the address is confirmed, then "0"
 * (not sent out), "1" (shipped, by {@link #ship}), "2" (received).
 * {@link #buy}, {@link #draw} and {@link #ship} are test-only: they put a real order, a draw and a
 * shipment into the state, as the buying and the shop's staff would.
 */
public class Records {
    static class Order {
        int userId;
        String orderGroupId;
        ProductBean period;
        int times;
        int firstNumber;
        Date raiderTime;
    }

    static class Shipping {
        String status;
        ReceiveAddressBean address;
        String expressCompany;
        String expressId;
    }

    private final ShopServer server;
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, Shipping> shipping = new HashMap<>();
    private final List<AddressIndoBean> addresses = new ArrayList<>();
    private int nextId = 1;

    Records(ShopServer server) {
        this.server = server;
        server.route("POST", "users/status/{status}/orders", ex -> buyRecords(ex.requireUser(),
                "1".equals(ex.pathParam("status")), ex.<PagerBean>body(PagerBean.class)));
        server.route("POST", "users/orders/{orderGroupId}/orderDetail", ex -> detail(ex.requireUser(), ex.pathParam("orderGroupId")));
        server.route("POST", "users/lotteries", ex -> page(wins(ex.requireUser()), ex.<PagerBean>body(PagerBean.class)));
        // Products may serve this path too; the first registered route answers.
        server.route("GET", "products/periods/{id}", ex -> period(ex.pathParam("id")));
        server.route("GET", "users/address", ex -> addresses(ex.requireUser()));
        server.route("POST", "address", ex -> {
            AddressIndoBean address = ex.body(AddressIndoBean.class);
            address.id = String.valueOf(nextId++);
            address.userId = ex.requireUser();
            addresses.add(address);
            return saved(address);
        });
        server.route("POST", "address/modify", ex -> {
            AddressIndoBean address = ex.body(AddressIndoBean.class);
            addresses.set(addresses.indexOf(address(ex.requireUser(), address.id)), address);
            address.userId = ex.requireUser();
            return saved(address);
        });
        server.route("POST", "address/del/{id}", ex -> {
            addresses.remove(address(ex.requireUser(), ex.pathParam("id")));
            return new ResultBean();
        });
        server.route("POST", "shipOrders/confirmAddress", ex -> {
            Shipping ship = shipping(ex.requireUser(), ex.requireQuery("orderId"), null);
            AddressIndoBean address = address(ex.requireUser(), ex.requireQuery("addressId"));
            ship.address = new ReceiveAddressBean();
            ship.address.id = address.id;
            ship.address.userId = address.userId;
            ship.address.consignee = address.consignee;
            ship.address.phone = address.phone;
            ship.address.postcode = address.postcode;
            ship.address.provinceName = address.province;
            ship.address.cityName = address.city;
            ship.address.addressDetail = address.addressDetail;
            ship.status = "0";
            return new ResultBean();
        });
        server.route("POST", "shipOrders/confirmReceived", ex -> {
            shipping(ex.requireUser(), ex.requireQuery("orderId"), "1").status = "2";
            return new ResultBean();
        });
    }

    /** Test-only: the user buys person-times in a period on sale; returns the order group id. */
    public synchronized String buy(int userId, String periodId, int times) throws ShopServer.ApiError {
        Order order = new Order();
        order.userId = userId;
        order.orderGroupId = "G" + nextId++;
        order.period = period(periodId);
        order.times = times;
        order.firstNumber = 10000001 + order.period.timesReached;
        order.raiderTime = new Date();
        order.period.timesReached += times;
        if (order.period.timesReached >= order.period.timesNeed) {
            order.period.status = ProductBean.STATUS_TO_LOTTERY;
        }
        orders.add(order);
        return order.orderGroupId;
    }

    /** Test-only: draws the period for the user, whose first number in it is the lucky one. */
    public synchronized void draw(String periodId, int userId) throws ShopServer.ApiError {
        ProductBean period = period(periodId);
        for (Order order : orders) {
            if (order.period == period && order.userId == userId) {
                period.status = ProductBean.STATUS_LOTTERIED;
                period.luckyNo = order.firstNumber;
                period.luckyTime = new Date();
                period.luckyUserId = String.valueOf(userId);
                period.luckyNickname = server.area(Accounts.class).byId(userId).user.nickname;
                period.raiderNo = Collections.singletonList(order.firstNumber);
                server.area(Accounts.class).byId(userId).unseenWins.add(periodId);
                return;
            }
        }
        throw new IllegalArgumentException("user " + userId + " bought nothing in " + periodId);
    }

    /** Test-only: the shop sends out a won order whose address is confirmed. */
    public synchronized void ship(String orderId, String expressCompany, String expressId) {
        Shipping ship = shipping.get(orderId);
        if (ship == null || !"0".equals(ship.status)) {
            throw new IllegalStateException("address of " + orderId + " not confirmed");
        }
        ship.status = "1";
        ship.expressCompany = expressCompany;
        ship.expressId = expressId;
    }

    private ProductBean period(String periodId) throws ShopServer.ApiError {
        for (Products.Period period : server.area(Products.class).periods) {
            if (period.bean.productPeriodId.equals(periodId)) {
                return period.bean;
            }
        }
        throw new ShopServer.ApiError(404, "no period " + periodId);
    }

    private List<UserOrderBean> buyRecords(int userId, boolean drawn, PagerBean pager) {
        List<UserOrderBean> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.userId == userId && drawn == ProductBean.STATUS_LOTTERIED.equals(order.period.status)) {
                UserOrderBean bean = record(order.period, userId, order.times);
                bean.orderGroupId = order.orderGroupId;
                found.add(bean);
            }
        }
        return page(found, pager);
    }

    private OrderDetailBean detail(int userId, String orderGroupId) throws ShopServer.ApiError {
        for (Order order : orders) {
            if (order.userId == userId && order.orderGroupId.equals(orderGroupId)) {
                OrderDetailBean detail = new OrderDetailBean();
                detail.totalPrice = (double) order.times;
                detail.discount = 0.0;
                detail.due = detail.totalPrice - detail.discount;
                detail.raiderTime = order.raiderTime;
                return detail;
            }
        }
        throw new ShopServer.ApiError(404, "no order " + orderGroupId);
    }

    /** The user's wins, latest draw first; the order id of a win is "S" + the period id. */
    private List<UserOrderBean> wins(int userId) {
        List<UserOrderBean> wins = new ArrayList<>();
        for (ProductBean period : server.area(Products.class).drawn()) {
            if (String.valueOf(userId).equals(period.luckyUserId)) {
                int times = 0;
                for (Order order : orders) {
                    times += order.period == period && order.userId == userId ? order.times : 0;
                }
                UserOrderBean win = record(period, userId, times > 0 ? times : period.winnerInfo.timesBuy);
                win.orderId = "S" + period.productPeriodId;
                win.isShared = "0";
                Shipping ship = shipping.get(win.orderId);
                if (ship != null) {
                    win.shipStatus = ship.status;
                    win.receiveAddressBean = ship.address;
                    win.expressCompany = ship.expressCompany;
                    win.expressId = ship.expressId;
                }
                wins.add(win);
            }
        }
        return wins;
    }

    private UserOrderBean record(ProductBean period, int userId, int times) {
        UserOrderBean bean = new UserOrderBean();
        bean.userId = userId;
        bean.productPeriodId = period.productPeriodId;
        bean.prodName = period.prodName;
        bean.cover = period.coverUri;
        bean.batchNo = period.batchNo;
        bean.timesBuy = times;
        bean.timesNeed = period.timesNeed;
        if (period.luckyUserId != null) {
            bean.luckyNo = period.luckyNo;
            bean.luckyUserId = Integer.valueOf(period.luckyUserId);
            bean.nickname = period.luckyNickname;
        }
        return bean;
    }

    /** The shipping of the user's win, which must be in the given status (null: address not confirmed). */
    private Shipping shipping(int userId, String orderId, String status) throws ShopServer.ApiError {
        for (UserOrderBean win : wins(userId)) {
            if (win.orderId.equals(orderId)) {
                Shipping ship = shipping.computeIfAbsent(orderId, id -> new Shipping());
                if (status == null ? ship.status != null : !status.equals(ship.status)) {
                    throw new ShopServer.ApiError(409, "order " + orderId + " is not in that state");
                }
                return ship;
            }
        }
        throw new ShopServer.ApiError(404, "no won order " + orderId);
    }

    private List<AddressIndoBean> addresses(int userId) {
        List<AddressIndoBean> found = new ArrayList<>();
        for (AddressIndoBean address : addresses) {
            if (address.userId == userId) {
                found.add(address);
            }
        }
        return found;
    }

    private AddressIndoBean address(int userId, String id) throws ShopServer.ApiError {
        for (AddressIndoBean address : addresses(userId)) {
            if (address.id.equals(id)) {
                return address;
            }
        }
        throw new ShopServer.ApiError(404, "no address " + id);
    }

    /** A saved default address takes the flag from the user's others. */
    private AddressIndoBean saved(AddressIndoBean address) {
        if ("Y".equals(address.defaultFlag)) {
            for (AddressIndoBean other : addresses(address.userId)) {
                if (other != address) {
                    other.defaultFlag = "N";
                }
            }
        }
        return address;
    }

    private static <T> List<T> page(List<T> all, PagerBean pager) {
        int from = Math.min(pager.getBegin(), all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + pager.perPage, all.size())));
    }
}
