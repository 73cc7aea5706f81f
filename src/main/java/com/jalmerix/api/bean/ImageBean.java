package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 轮播图
 */
public class ImageBean implements Serializable {
    //图片链接
    public String imageUri;
    //跳转目的地
    public String href;
    //排序
    public Integer sort;
}
