package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 支付宝购买申请结果
 */
public class AliPayApplyBean extends ResultBean implements Serializable {
    //申请结果，给支付宝付款页面
    public String payInfo;
}
