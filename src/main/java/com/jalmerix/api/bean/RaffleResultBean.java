/*
 * Wheel draw result: outcome code, prize type and value, and whether more chances remain, with
 * constants for each coded field.
 */
package com.jalmerix.api.bean;

/**
 * 转盘抽奖结果数据
 */
public class RaffleResultBean {
    ///确定码参照
    public static final Integer CODE_GOT_PRIZE = 0;
    /**
     * Boxed Integer constants, so compare code to them with equals rather than ==.
     */
    public static final Integer CODE_NO_PRIZE = 1;
    public static final Integer CODE_NO_CHANCE = 2;
    ///奖品类型参照
    public static final String TYPE_PHONE_BILL_Y = "PHONE_Y";   //话费
    public static final String TYPE_NET_FLOW_M = "FLOW_M";  //流量
    //确定码（0得奖、1未得奖、2无抽奖次数）
    public Integer code;
    //奖品类型TYPE_PHONE_BILL_Y,TYPE_NET_FLOW_M
    public String type;
    //奖品
    public String prize;
    //剩余机会码（0还有、1通过分享获得、2无）
    public Integer leftChanceCode;
    
    ///剩余机会码参照
    public static final Integer LEFT_CHANCE_CODE_MORE = 0;
    /**
     * Values of leftChanceCode; also boxed, so compare with equals.
     */
    public static final Integer LEFT_CHANCE_CODE_SHARE_GOT_MORE = 1;
    public static final Integer LEFT_CHANCE_CODE_NONE = 2;
}
