/*
 * A user's order line for one product period: batch, name, status, times bought versus times
 * needed, winner and cover.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 个人订单
 */
public class PersonalOrderBean implements Serializable {
    //期号
    public Integer batchNo;
    //商品ID
    public String productPeriodId;
    //商品名称
    public String prodName;
    //商品状态
    public String prodStatus;
    //购买份数
    public Integer timesBuy;
    //中奖者 未开奖不显示
    public WinnerInfoBean winnerInfo;
    //需要次数
    public Integer timesNeed;
    public String cover;
}
