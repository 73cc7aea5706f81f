/*
 * A plain mutable record of one row of the WELCOME_PIC_INFO table, filled and read by
 * WelcomePicInfoDao. The time fields are kept as strings exactly as stored; nothing here parses or
 * compares them.
 */
package com.app.milier.bean;

/**
 * Entity mapped to table "WELCOME_PIC_INFO".
 */
public class WelcomePicInfo {

    /**
     * Null until an insert assigns the row id.
     */
    private Long id;
    private String imageUri;
    private String createTime;
    private String validTime;
    private String expireTime;
    private String path;

    public WelcomePicInfo() {
    }

    /**
     * Parameter order is the column order, id first and path last; the DAO's readEntity passes
     * cursor columns 0 to 5 in that sequence.
     */
    public WelcomePicInfo(Long id, String imageUri, String createTime, String validTime, String expireTime, String path) {
        this.id = id;
        this.imageUri = imageUri;
        this.createTime = createTime;
        this.validTime = validTime;
        this.expireTime = expireTime;
        this.path = path;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
