package com.jalmerix.api.bean;

/**
 * 苹果支付反馈数据
 */
public class ApplePayResponseBean {
    //支付订单号
    public String billNo;
    //支付凭证
    public String receiptData;
}
