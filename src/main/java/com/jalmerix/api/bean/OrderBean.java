package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 订单信息
 */
public class OrderBean implements Serializable {

    //期款ID
    public String productPeriodId;
    //购买次数
    public Integer timesBuy;
}
