/*
 * Posted winning share for a product period, with author, text and images, praise data and an
 * audit state.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ShareOrderBean implements Serializable {

    /**
     * Values of auditStatus: pending, passed, rejected.
     */
    public static final String STATUS_NOT_AUDIT = "NOT_AUDIT";
    public static final String STATUS_PASS = "PASS";
    public static final String STATUS_NOT_PASS = "NOT_PASS";

    public String shareId;
    public Integer userId;
    public String avatarID;
    public String avatar;
    public String nickname;
    public String productPeriodId;
    public Integer batchNo;
    public String prodName;
    public String content;
    public List<String> images;
    public Date createTime;
    /**
     * Primitive, so it reads false when absent.
     */
    public boolean isPraisedByMe;
    public Integer praiseCount;
    public Integer luckyNo;
    public String auditStatus;
}
