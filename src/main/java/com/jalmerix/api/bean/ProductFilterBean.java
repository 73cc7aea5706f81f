/*
 * Product query that adds a set of statuses, a sort key from the ORDER constants and a VIP filter
 * to PagerBean's paging fields.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

public class ProductFilterBean extends PagerBean implements Serializable {

    public static final String ORDER_SELL_TIME = "FIRST_SELL_TIME";
    public static final String ORDER_PROGRESS = "LOTTERY_PROGRESS";
    public static final String ORDER_OPEN_TIME = "OPEN_TIME";
    public static final String ORDER_SELLS = "SELLS";


    //状态
    public String[] status;
    //订单排序
    public String orderBy;
    //是否仅限VIP
    public String isVipOnly;

}
