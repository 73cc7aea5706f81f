/*
 * Fields start null and change only through the setters. The icon is held as a decoded Bitmap, so
 * this object keeps that bitmap's memory alive.
 */
package com.app.milier.bean;

import android.graphics.Bitmap;

/**
 * Title, description and icon of a WeChat share.
 */
public class WxShareContentBean {
    private String title;
    private String des;
    private Bitmap icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}
