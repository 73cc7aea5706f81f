package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 购买商品申请结果
 */
public class ProductBuyApplyResponse extends AliPayApplyBean implements Serializable {
    //支付宝支付金额
    public Double payOnline;
    //使用余额支付金额
    public Double coinPay;
}
