// Stand-in for the app's Google Play in-app billing port (a purchase of one sku, its developer
// payload being the app's bill number): no registry serves it and the first commit lacks it.
package com.app.milier.utils.googleplay;

public class Purchase {

    private final String productId;
    private final String billNo;
    private final String orderId;
    private final String token;

    Purchase(String productId, String billNo, String orderId, String token) {
        this.productId = productId;
        this.billNo = billNo;
        this.orderId = orderId;
        this.token = token;
    }

    public String getProductId() {
        return productId;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }
}
