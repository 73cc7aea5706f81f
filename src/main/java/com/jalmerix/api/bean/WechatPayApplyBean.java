package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 微信充值申请结果
 */
public class WechatPayApplyBean extends ResultBean implements Serializable {
    //服务ID公众号，小程序、APP等
    public String superid;
    //消费者ID
    public String consumerId;
    //业务名
    public String orderName;
    //业务详情
    public String orderDetail;
    //订单总金额，单位为分
    public String orderAmt;
    //支付通知地址
    public String notifyUrl;
    //公众号、小程序、APP
    public String channelType;

    //内部订单ID
    public String billNo;
    //签名
    public String sign;

}
