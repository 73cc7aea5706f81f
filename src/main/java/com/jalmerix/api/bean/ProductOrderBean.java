/*
 * One user's purchase record on a product period: who bought, when, how many times, and from which
 * location and IP address.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;

public class ProductOrderBean implements Serializable {
    //用戶ID 
    public Integer userId;
    //昵称
    public String nickname;
    //头像ID
    public String avatarId;
    //头像
    public String avatar;
    //购买时间
    public Date raiderTime;
    //購買次數
    public Integer timesBuy;
    //所在地 
    public String address;
    //ip 地址 
    public String ip;
    //商品ID
    public String productPeriodId;
}
