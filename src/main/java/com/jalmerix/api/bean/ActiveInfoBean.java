package com.jalmerix.api.bean;

/**
 * 激活信息传给服务端
 */
public class ActiveInfoBean {

    //分销渠道ID
    public String channelId;
}
