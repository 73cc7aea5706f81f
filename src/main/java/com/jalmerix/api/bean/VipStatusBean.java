package com.jalmerix.api.bean;

import java.util.Date;

/**
 * VIP状态
 */
public class VipStatusBean extends ResultBean {
    //VIP過期时间
    public Date expireTime;
}
