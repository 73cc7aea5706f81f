package com.jalmerix.server;

import com.jalmerix.api.bean.AddressIndoBean;
import com.jalmerix.api.bean.OrderDetailBean;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.ProductBean;
import com.jalmerix.api.bean.ReceiveAddressBean;
import com.jalmerix.api.bean.ResultBean;
import com.jalmerix.api.bean.UserOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands for the shop server's records of the signed-in user, read from the order groups and draws
 * of Orders: buy records by status (0 ongoing, 1 drawn), an order group's detail, wins (the periods
 * drawn for the user) with their shipping and whether the user has shared them (ShareOrders), and
 * shipping addresses. Ship status: none until the
 * address is confirmed, then "0" (not sent out), "1" (shipped, by {@link #ship}), "2" (received).
 * {@link #ship} is test-only: it puts the shop staff's shipment into the state.
 */
public class Records {
    static class Shipping {
        String status;
        ReceiveAddressBean address;
        String expressCompany;
        String expressId;
    }

    private final ShopServer server;
    private final Map<String, Shipping> shipping = new HashMap<>();
    private final List<AddressIndoBean> addresses = new ArrayList<>();
    private int nextId = 1;

    Records(ShopServer server) {
        this.server = server;
        server.route("POST", "users/status/{status}/orders", ex -> ShopServer.page(server.area(Orders.class).userOrders(
                ex.requireUser(), ex.pathParam("status")), ex.<PagerBean>body(PagerBean.class)));
        server.route("POST", "users/orders/{orderGroupId}/orderDetail", ex -> detail(ex.requireUser(), ex.pathParam("orderGroupId")));
        server.route("POST", "users/lotteries", ex -> ShopServer.page(wins(ex.requireUser()), ex.<PagerBean>body(PagerBean.class)));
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

    private OrderDetailBean detail(int userId, String orderGroupId) throws ShopServer.ApiError {
        Orders.Order order = server.area(Orders.class).order(orderGroupId);
        if (order == null || order.userId != userId || !order.paid) {
            throw new ShopServer.ApiError(404, "no order " + orderGroupId);
        }
        OrderDetailBean detail = new OrderDetailBean();
        detail.totalPrice = (double) order.timesBuy;
        detail.due = order.due();
        detail.discount = detail.totalPrice - detail.due;
        detail.raiderTime = order.raiderTime;
        return detail;
    }

    /** The user's wins, latest draw first; the order id of a win is "S" + the period id. */
    private List<UserOrderBean> wins(int userId) {
        List<UserOrderBean> wins = new ArrayList<>();
        for (ProductBean period : server.area(Products.class).drawn()) {
            if (String.valueOf(userId).equals(period.luckyUserId)) {
                UserOrderBean win = record(period, userId, period.winnerInfo.timesBuy);
                win.orderId = "S" + period.productPeriodId;
                win.isShared = server.area(ShareOrders.class).shared(userId, win.orderId) ? "1" : "0";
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

    /** A record of the user's times bought in the period, with its draw once drawn. */
    static UserOrderBean record(ProductBean period, int userId, int times) {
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

}
