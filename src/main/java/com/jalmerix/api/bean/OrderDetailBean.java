package com.jalmerix.api.bean;

import java.util.Date;

/**
 * 订单信息详情
 */
public class OrderDetailBean {

    //订单总金额   提交订单显示
    public Double totalPrice;
    //优惠   提交订单显示
    public Double discount;
    //实付    订单详情页显示
    public Double due;
    //投票时间
    public Date raiderTime;

}
