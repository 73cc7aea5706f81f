/*
 * Red pocket voucher with face value, use threshold, validity window and claimant; value and
 * threshold default to 0 when unset, while isValid and isAvailable can be null.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 红包
 */
public class RedPocketBean implements Serializable {
    public String id;
    public String status;
    //红包密码（通过扫二维码传递）
    public String redCode;
    //名称
    public String type;
    //有效期时间
    public Date validTime;
    //失效期时间
    public Date expireTime;
    //领取方式（根据具体业务场景）决定
    public String getWay;
    //领取时间
    public String period;
    //面值
    public double value;
    //使用门槛(领取面值,0:无门槛)
    public double threshold;
    //领取人手机号码
    public String phone;
    //用户编号
    public Integer userId;
    //是否有效
    public Boolean isValid;
    //是否可用 //是否可用,大于等于有效期,小于失效期
    public Boolean isAvailable;
}
