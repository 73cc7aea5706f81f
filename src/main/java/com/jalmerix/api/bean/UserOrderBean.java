/*
 * A user's order within an order group: product period, counts, draw result, shipping state and
 * the delivery address as a nested ReceiveAddressBean; luckyUserId is an Integer here, whereas
 * ProductBean holds it as a String.
 */
package com.jalmerix.api.bean;

public class UserOrderBean {
    //用户ID
    public Integer userId;
    //订单ID
    public String orderId;
    //期款ID
    public String productPeriodId;
    //订单组ID
    public String orderGroupId;
    //商品名称
    public String prodName;
    //封面 
    public String cover;
    //期号， 未開獎不显示
    public Integer batchNo;
    //购买次数
    public Integer timesBuy;
    //需要次数
    public Integer timesNeed;
    //是否已晒单（逻辑上不需要）
    public String isShared;
    //幸运碼， 未開獎不显示
    public Integer luckyNo;
    //快递公司 未發貨不显示
    public String expressCompany;
    //快递号 未發貨不显示
    public String expressId;
    //幸运用户ID 未開獎不显示
    public Integer luckyUserId;
    public String nickname;
    //物流状态  PENDING（未发货）SHIPPED(已发货) NOT_WIN（未中奖）
    public String shipStatus;
    //收货地址 地址ID
    public ReceiveAddressBean receiveAddressBean;
}
