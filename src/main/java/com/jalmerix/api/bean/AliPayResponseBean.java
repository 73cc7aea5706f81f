/*
 * Payment result notice for a bill, holding the signed result, the bill number and its BillType.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 支付宝充值结果通知
 */
public class AliPayResponseBean extends ResultBean implements Serializable {
    public String result;
    public String sign;
    public String signType;
    public String billNo;
    public BillType type;
    public String platform;
}
