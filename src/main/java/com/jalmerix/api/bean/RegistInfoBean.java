package com.jalmerix.api.bean;

/**
 * 注册信息返回数据
 */
public class RegistInfoBean {
    //手机号
    public String phone;
    //用户ID
    public String userId;
    //渠道ID
    public String channelId;
}
