/*
 * Purchase request that splits an order group's cost into a cash part and a balance part.
 */
package com.jalmerix.api.bean;

public class ProductBuyBean {
    public String orderGroupId; //订单号
    public Double payOnline;   //现金支付
    public Double coinPay;     //余额支付
}
