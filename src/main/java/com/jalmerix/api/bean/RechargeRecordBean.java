/*
 * Balance change record: user, type code, time, fee and resulting balance.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 充值记录
 */
public class RechargeRecordBean implements Serializable {

    /**
     * Same codes as BillType's coin, shopping, vip and phone constants.
     */
    public static String TYPE_COIN = "C";
    public static String TYPE_SHOPPING = "S";
    public static String TYPE_VIP = "V";
    public static String TYPE_PHONE = "P";
    //用户ID
    public Integer userId;
    //类型   S-购买商品  V-充VIP    C-充余额   充值/消费（余额）：   P-为话费充值
    public String type;
    //充值时间
    public Date rechargeTime;
    //支付费用
    public Double fee;
    //余额
    public Double coin;
}
