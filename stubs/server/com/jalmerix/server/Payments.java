/*
 * Registers every payments route on the ShopServer in its constructor, then seeds seven coin
 * methods and two VIP banners. A purchase takes two calls: an apply route stores a Bill under a
 * new bill number, then payResponseGp or unConsumedGp passes the purchase to settle. settle checks
 * the user, token and sku, takes the token into usedTokens, and then credits coins, extends the
 * VIP expiry or fills the order, adding a ledger record with the balance left. The red-pocket
 * routes mark one pocket "L" on the order and answer its discount, and unlocking sets it back to
 * "N".
 */
package com.jalmerix.server;

import com.app.milier.config.ApiKeys;
import com.jalmerix.api.bean.AliPayResultBean;
import com.jalmerix.api.bean.BillType;
import com.jalmerix.api.bean.DiscountInfo;
import com.jalmerix.api.bean.GooglePayApplyBean;
import com.jalmerix.api.bean.GooglePayResponseBean;
import com.jalmerix.api.bean.ImageBean;
import com.jalmerix.api.bean.PagerBean;
import com.jalmerix.api.bean.PaymentMethodBean;
import com.jalmerix.api.bean.PaymentProviderBean;
import com.jalmerix.api.bean.PhoneChargePriceBean;
import com.jalmerix.api.bean.PhoneNumChargeInfoBean;
import com.jalmerix.api.bean.ProductBuyBean;
import com.jalmerix.api.bean.RechargeRecordBean;
import com.jalmerix.api.bean.RedPocketBean;
import com.jalmerix.api.bean.VipStatusBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands for the shop server's payments: the Google Play settings and its key (hex of the AES
 * encryption with ApiKeys.AES_KEY), coin, phone and order bills settled once by a purchase token
 * (a phone bill for a number and one of its packages; a VIP package extends the VIP expiry and
 * answers a RedPockets key to the VIP pockets),
 * purchases found unconsumed, the user's bill ledger, phone top-up packages by the number's prefix,
 * red pockets locked to an order at checkout, and the VIP banners and expiry. The coin balance is
 * the account's (Accounts), the order groups are Orders'; a paid one gets its numbers there.
 */
public class Payments {
    /** The Google Play public key; the billing stand-in accepts any key text. */
    static final String PLAY_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjalmerixStandIn";
    private static final long DAY = 24 * 3600_000L;

    private static class Bill {
        final int userId;
        final double fee;
        /** Null for a coin or phone bill, else the order group. */
        final Orders.Order order;
        final String sku;
        String token;
        /** A phone bill's number and package; null for the others. */
        String phoneNum;
        PhoneChargePriceBean phonePackage;

        Bill(int userId, double fee, Orders.Order order, String sku) {
            this.userId = userId;
            this.fee = fee;
            this.order = order;
            this.sku = sku;
        }
    }

    /** A phone top-up in the ledger, with the number and the package (its code) it paid for. */
    public static class PhoneRecord extends RechargeRecordBean {
        public String phoneNum;
        public String code;
    }

    private final ShopServer server;
    public final List<PaymentMethodBean> playMethods = new ArrayList<>();
    public final List<ImageBean> vipBanners = new ArrayList<>();
    private final Map<String, Bill> bills = new HashMap<>();
    private final Set<String> usedTokens = new HashSet<>();
    /** Each user's bills, newest first. */
    private final Map<Integer, List<RechargeRecordBean>> ledger = new HashMap<>();

    Payments(ShopServer server) {
        this.server = server;
        server.route("GET", "paymentSettings", ex -> providers(ex.userId()));
        server.route("GET", "bills/googlePayKey", ex -> encrypt(PLAY_KEY));
        server.route("POST", "bills/chargeCoinApplicationsGp", ex -> {
            int fee = Integer.parseInt(ex.requireQuery("fee"));
            return apply(new Bill(ex.requireUser(), fee, null, "aed_" + fee));
        });
        server.route("POST", "bills/chargeTelFeeApplicationsGp", ex -> {
            String num = ex.requireQuery("num");
            String code = ex.requireQuery("code");
            PhoneNumChargeInfoBean info = packages(num);
            for (PhoneChargePriceBean price : info == null ? new ArrayList<PhoneChargePriceBean>() : info.chargePriceList) {
                if (price.code.equals(code)) {
                    Bill bill = new Bill(ex.requireUser(), price.fee, null, "aed_" + price.fee.intValue());
                    bill.phoneNum = num;
                    bill.phonePackage = price;
                    return apply(bill);
                }
            }
            throw new ShopServer.ApiError(400, "no such package for this number");
        });
        server.route("POST", "bills/productBuyApplicationsGp", ex -> {
            ProductBuyBean buy = ex.body(ProductBuyBean.class);
            Orders.Order order = order(ex.requireUser(), buy.orderGroupId);
            if (order.paid || buy.payOnline == null || Math.abs(buy.payOnline - order.due()) > 0.001) {
                throw new ShopServer.ApiError(400, "the online amount is not the order's due amount");
            }
            return apply(new Bill(order.userId, buy.payOnline, order, "aed_" + order.timesBuy));
        });
        server.route("POST", "bills/payResponseGp", ex -> settle(ex.requireUser(), ex.body(GooglePayResponseBean.class)));
        server.route("POST", "orders/unConsumedGp", ex -> {
            AliPayResultBean result = settle(ex.requireUser(), ex.body(GooglePayResponseBean.class));
            if (result.code != 0) {
                throw new ShopServer.ApiError(result.code, result.msg);
            }
            return "OK";
        });
        server.route("POST", "users/self/bills", ex -> page(ledger(ex.requireUser()), ex.body(PagerBean.class), null));
        server.route("POST", "users/self/bills/fee", ex -> page(ledger(ex.requireUser()), ex.body(PagerBean.class), "P"));
        server.route("POST", "bills/telFeeList", ex -> packages(ex.requireQuery("num")));
        server.route("GET", "red_pocket/mine/validRedPockets", ex -> {
            Orders.Order order = order(ex.requireUser(), ex.requireQuery("orderGroupId"));
            List<RedPocketBean> result = new ArrayList<>();
            for (RedPocketBean pocket : server.area(RedPockets.class).pockets) {
                if (usable(pocket, order)) {
                    pocket.isAvailable = pocket.threshold <= order.timesBuy;
                    result.add(pocket);
                }
            }
            result.sort((a, b) -> a.isAvailable != b.isAvailable ? (a.isAvailable ? -1 : 1) : Double.compare(b.value, a.value));
            if (result.isEmpty()) {
                throw new ShopServer.ApiError(809, "no red pocket for this order");
            }
            return result;
        });
        server.route("POST", "red_pocket/mine/lockRedPocket", ex -> {
            Orders.Order order = order(ex.requireUser(), ex.requireQuery("orderGroupId"));
            String id = ex.requireQuery("redPocketId");
            RedPocketBean chosen = null;
            for (RedPocketBean pocket : server.area(RedPockets.class).pockets) {
                if (pocket.id.equals(id) && usable(pocket, order) && pocket.threshold <= order.timesBuy) {
                    chosen = pocket;
                }
            }
            if (chosen == null) {
                throw new ShopServer.ApiError(810, "this red pocket cannot be used for the order");
            }
            unlock(order);
            chosen.status = "L";
            order.redPocket = chosen;
            return discount(order);
        });
        server.route("POST", "red_pocket/mine/unlockRedPocket", ex -> {
            Orders.Order order = order(ex.requireUser(), ex.requireQuery("orderGroupId"));
            unlock(order);
            return discount(order);
        });
        server.route("GET", "vip_slide_images", ex -> vipBanners);
        server.route("GET", "users/vipExpireTime", ex -> {
            Date expire = server.area(Accounts.class).account(ex).user.vipExpireTime;
            VipStatusBean status = new VipStatusBean();
            if (expire == null || expire.before(new Date())) {
                status.code = 1;
                status.msg = "not a VIP";
            } else {
                status.expireTime = expire;
            }
            return status;
        });

        method(5, 0, 2, "1");
        method(10, 1, 5, "1");
        method(20, 2, 10, "1");
        method(50, 6, 20, "1");
        method(100, 15, 30, "1");
        method(200, 40, 50, "1");
        method(500, 120, 100, "0");
        for (int i = 1; i <= 2; i++) {
            ImageBean banner = new ImageBean();
            banner.imageUri = "vip/banners/" + i;
            banner.href = "phone/";
            banner.sort = i;
            vipBanners.add(banner);
        }
    }

    /** Gives the user a red pocket of the value, usable from the threshold on, valid for a week. */
    public synchronized RedPocketBean givePocket(int userId, double value, double threshold) {
        long now = System.currentTimeMillis();
        return server.area(RedPockets.class).grant(userId, value, threshold, new Date(now - DAY), new Date(now + 7 * DAY), "APP-R");
    }

    /** Adds a bill to the user's ledger with the balance it left. */
    public synchronized void record(int userId, BillType type, double fee) {
        record(new RechargeRecordBean(), userId, type, fee);
    }

    private void record(RechargeRecordBean record, int userId, BillType type, double fee) {
        record.userId = userId;
        record.type = type.getType();
        record.rechargeTime = new Date();
        record.fee = fee;
        record.coin = server.area(Accounts.class).byId(userId).user.coin;
        ledger(userId).add(0, record);
    }

    private void method(int coin, int giftCoin, int firstGiftCoin, String status) {
        PaymentMethodBean method = new PaymentMethodBean();
        method.id = playMethods.size() + 1;
        method.payMoney = coin;
        method.coin = coin;
        method.giftCoin = giftCoin;
        method.firstGiftCoin = firstGiftCoin;
        method.status = status;
        method.providerId = 1;
        playMethods.add(method);
    }

    private List<PaymentProviderBean> providers(Integer userId) {
        PaymentProviderBean play = new PaymentProviderBean();
        play.id = 1;
        play.name = "GP";
        play.status = "1";
        play.isFirst = userId == null || !hasRecharged(userId);
        play.methods = playMethods;
        PaymentProviderBean payssion = new PaymentProviderBean();
        payssion.id = 2;
        payssion.name = "PS";
        payssion.status = "0";
        payssion.methods = new ArrayList<>();
        List<PaymentProviderBean> result = new ArrayList<>();
        result.add(payssion);
        result.add(play);
        return result;
    }

    private boolean hasRecharged(int userId) {
        for (RechargeRecordBean record : ledger(userId)) {
            if (record.type.equals(BillType.coin.getType())) {
                return true;
            }
        }
        return false;
    }

    private static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(ApiKeys.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private GooglePayApplyBean apply(Bill bill) {
        GooglePayApplyBean result = new GooglePayApplyBean();
        result.billNo = "B" + (100000 + bills.size());
        bills.put(result.billNo, bill);
        return result;
    }

    /**
     * Settles the bill of a purchase: the token must be new, or the one that already settled this
     * bill (then nothing is credited again), and the sku must be the bill's.
     */
    private AliPayResultBean settle(int userId, GooglePayResponseBean purchase) {
        Bill bill = bills.get(purchase.billNo);
        AliPayResultBean result = new AliPayResultBean();
        if (bill == null || bill.userId != userId || purchase.token == null || purchase.token.isEmpty()
                || !bill.sku.equals(purchase.productId)) {
            result.code = 1;
            result.msg = "the purchase does not match a bill";
            return result;
        }
        if (bill.token == null) {
            if (!usedTokens.add(purchase.token)) {
                result.code = 2;
                result.msg = "purchase token already used";
                return result;
            }
            bill.token = purchase.token;
            Accounts.Account account = server.area(Accounts.class).byId(userId);
            if (bill.order != null) {
                if (!server.area(Orders.class).fill(bill.order)) {
                    result.code = 3;
                    result.msg = "not enough person-times left";
                    return result;
                }
                record(userId, BillType.shopping, bill.fee);
            } else if (bill.phoneNum != null) {
                PhoneRecord record = new PhoneRecord();
                record.phoneNum = bill.phoneNum;
                record.code = bill.phonePackage.code;
                record(record, userId, BillType.phone, bill.fee);
                // The app's VIP items (PhoneChargeActivity.isVipProduct), credit "M50" and more, add 30 days.
                String value = bill.phonePackage.typeValue;
                if (value.startsWith("M") && Integer.parseInt(value.substring(1)) >= 50) {
                    Date expire = account.user.vipExpireTime;
                    long from = Math.max(System.currentTimeMillis(), expire == null ? 0 : expire.getTime());
                    account.user.vipExpireTime = new Date(from + 30 * DAY);
                    result.redPocketKey = server.area(RedPockets.class).vipKey(userId);
                }
            } else {
                double coins = bill.fee + gift(userId, (int) bill.fee);
                account.user.coin = account.user.coin + coins;
                record(userId, BillType.coin, coins);
            }
        } else if (!bill.token.equals(purchase.token)) {
            result.code = 2;
            result.msg = "bill already paid";
            return result;
        }
        result.cost = bill.fee;
        result.coin = server.area(Accounts.class).byId(userId).user.coin;
        return result;
    }

    private int gift(int userId, int coin) {
        for (PaymentMethodBean method : playMethods) {
            if (method.coin == coin) {
                return method.giftCoin + (hasRecharged(userId) ? 0 : method.firstGiftCoin);
            }
        }
        return 0;
    }

    /** The user's bills, newest first. */
    public synchronized List<RechargeRecordBean> ledger(int userId) {
        return ledger.computeIfAbsent(userId, id -> new ArrayList<>());
    }

    private static List<RechargeRecordBean> page(List<RechargeRecordBean> records, PagerBean pager, String type) {
        List<RechargeRecordBean> matching = new ArrayList<>();
        for (RechargeRecordBean record : records) {
            if (type == null || type.equals(record.type)) {
                matching.add(record);
            }
        }
        return ShopServer.page(matching, pager);
    }

    private Orders.Order order(int userId, String orderGroupId) throws ShopServer.ApiError {
        Orders.Order order = server.area(Orders.class).order(orderGroupId);
        if (order == null || order.userId != userId) {
            throw new ShopServer.ApiError(404, "no such order");
        }
        return order;
    }

    private static boolean usable(RedPocketBean pocket, Orders.Order order) {
        long now = System.currentTimeMillis();
        return pocket.userId == order.userId && !order.paid && pocket.validTime.getTime() <= now
                && pocket.expireTime.getTime() > now
                && ("N".equals(pocket.status) || pocket == order.redPocket);
    }

    private static void unlock(Orders.Order order) {
        if (order.redPocket != null) {
            order.redPocket.status = "N";
            order.redPocket = null;
        }
    }

    private static DiscountInfo discount(Orders.Order order) {
        DiscountInfo info = new DiscountInfo();
        info.due = order.due();
        info.discountValue = order.timesBuy - order.due();
        info.redPocketId = order.redPocket == null ? null : order.redPocket.id;
        info.orderId = order.orderGroupId;
        info.timesBuy = order.timesBuy;
        return info;
    }

    private static final String[][] OPERATORS = {
            {"China Mobile", "134 135 136 137 138 139 147 150 151 152 157 158 159 178 182 183 184 187 188"},
            {"China Unicom", "130 131 132 145 155 156 176 185 186"},
            {"China Telecom", "133 153 177 180 181 189"},
    };
    private static final String[] DATA = {"F30", "F100", "F300", "F500", "F1024", "F2048"};
    private static final int[] DATA_FEES = {5, 10, 20, 50, 100, 150};
    private static final int[] CREDIT = {10, 20, 50, 100, 200, 500};

    /** The packages of the number's operator (by its first three digits), or null for none. */
    private static PhoneNumChargeInfoBean packages(String num) {
        for (String[] operator : OPERATORS) {
            if (num.length() == 11 && (" " + operator[1] + " ").contains(" " + num.substring(0, 3) + " ")) {
                PhoneNumChargeInfoBean info = new PhoneNumChargeInfoBean();
                info.numType = operator[0];
                info.chargePriceList = new ArrayList<>();
                String prefix = operator[0].replaceAll("[^A-Z]", "");
                for (int i = 0; i < DATA.length; i++) {
                    info.chargePriceList.add(price(prefix + "-" + DATA[i], DATA[i], DATA_FEES[i]));
                }
                // Telecom offers no 500 top-up.
                int credits = operator[0].equals("China Telecom") ? CREDIT.length - 1 : CREDIT.length;
                for (int i = 0; i < credits; i++) {
                    info.chargePriceList.add(price(prefix + "-M" + CREDIT[i], "M" + CREDIT[i], CREDIT[i]));
                }
                return info;
            }
        }
        return null;
    }

    private static PhoneChargePriceBean price(String code, String typeValue, double fee) {
        PhoneChargePriceBean price = new PhoneChargePriceBean();
        price.code = code;
        price.typeValue = typeValue;
        price.fee = fee;
        return price;
    }
}
