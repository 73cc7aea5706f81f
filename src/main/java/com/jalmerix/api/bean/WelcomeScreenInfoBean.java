package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 欢迎图片信息
 */
public class WelcomeScreenInfoBean implements Serializable {
    //图片链接
    public String imageUri;
    //生效時间
    public Date validTime;
    //失效時间
    public Date expireTime;
    //创建时间
    public Date createTime;
}
