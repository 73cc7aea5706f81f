package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 商家促销活动列表项目数据
 */
public class PromotionListItemBean implements Serializable {
    //标识商家活动的ID
    public String promotionId;
    //列表项目图标图片URL
    public String icon;
    //列表项目封面图片URL
    public String cover;
    //标题
    public String title;
    //副标题
    public String subtitle;
    //点击跳转网页页面链接
    public String link;
}
