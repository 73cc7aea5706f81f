/*
 * Store purchase report that links the store order and token to an internal bill and its BillType,
 * with ResultBean status.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * Google 充值结果通知
 */
public class GooglePayResponseBean extends ResultBean implements Serializable {
    //google订单号
    public String orderId;
    //购买凭证
    public String token;
    //May be 1.prod_code, 2.prod_Code_Individual, or 3.prod_Code_Group
    public String productId;
    //内部订单ID
    public String billNo;
    public BillType type;
}
