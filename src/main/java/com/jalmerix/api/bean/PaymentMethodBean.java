/*
 * One purchasable payment option: price, coin amount, gift coins, status and the id of its
 * provider.
 */
package com.jalmerix.api.bean;

/**
 * 支付方式
 */
public class PaymentMethodBean {
    public int id;
    public double payMoney;
    public int coin;
    public int giftCoin;
    public int firstGiftCoin;

    public String status;
    public int providerId;
}
