/*
 * One entry in a red pocket claim list: the claimer's head image URL, nickname, time, value and
 * validity window.
 */
package com.jalmerix.api.bean;

import java.util.Date;

/**
 * 微信圈红包
 */
public class WechatRedPoccketBean {

    public String headurl;
    public String nickname;
    public Date receiveTime;
    public double value;
    public Date validTime;
    public Date expireTime;
}
