/*
 * Order discount result: amount due, discount, red pocket, order id and times bought.
 */
package com.jalmerix.api.bean;

/**
 * 优惠金额
 */
public class DiscountInfo {
    public Double due;
    //优惠
    public Double discountValue;
    //红包ID
    public String redPocketId;
    //订单ID
    public String orderId;
    //购买次数
    public Integer timesBuy;
}
