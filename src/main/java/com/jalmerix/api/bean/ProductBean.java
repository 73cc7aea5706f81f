/*
 * Product period record for listing and draw display; instances sort by sortPriority through
 * compareTo, lowest first, with missing priorities placed after set ones.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 商品
 */
public class ProductBean implements Serializable, Comparable<ProductBean> {

    /**
     * Values of the status field: on sale, awaiting draw, drawn.
     */
    public static final String STATUS_ON_SALL = "1";
    public static final String STATUS_TO_LOTTERY = "2";
    public static final String STATUS_LOTTERIED = "3";

    //期款ID
    public String productPeriodId;
    //商品ID
    public String prodId;
    //头像ID
    public String avatarId;
    //头像
    public String avatar;
    //期号
    public Integer batchNo;
    //状态 1-在售  2-待开奖 3-已开奖
    public String status;
    //标题
    public String prodName;
    //次数参与
    public Integer timesBuy;
    //已有次数
    public Integer timesReached;
    //需要次数
    public Integer timesNeed;
    //排序权重
    public Integer sortPriority;
    //商品描述组ID  (用于webview)
    public String prodDescGroupId;
    //商品图片组ID  (用于webview)
    public String prodImgGroupId;
    //幸运用户 
    public String luckyUserId;
    //幸运用户昵称 
    public String luckyNickname;
    //副标题
    public String subtitle;
    //中奖者 未开奖为空
    public WinnerInfoBean winnerInfo;
    //投票码 未开奖为空
    public List<Integer> raiderNo;
    //封面 
    public String coverUri;
    //封面长图 
    public String coverLongTimeUri;
    //幸运码
    public Integer luckyNo;
    //幸运码产生时间
    public Date luckyTime;
    //投票记录时间
    public Date raiderTime;

    /**
     * Primitive flag, so it reads false when not set.
     */
    public boolean isVipOnly;

    /**
     * Sorts ascending by sortPriority and treats null as 9999: priority 5 against null gives 5 -
     * 9999 = -9994, so the product with a priority comes first; a null argument throws.
     */
    @Override
    public int compareTo(ProductBean productBean) {
        Integer priority1 = this.sortPriority == null ? 9999 : this.sortPriority;
        Integer priority2 = productBean.sortPriority == null ? 9999 : productBean.sortPriority;
        return priority1 - priority2;
    }
}
