/*
 * Share card content for passing on a red pocket.
 */
package com.jalmerix.api.bean;

public class ShareRedPocketBean {
    //标题
    public String title;
    //内容
    public String content;
    //红包ID
    public String redPocketId;
    //图标
    public String icon;
}
