package com.jalmerix.api.bean;

/**
 * GooglePay申请返回数据
 */
public class GooglePayApplyBean {
    //支付订单号
    public String billNo;
}
