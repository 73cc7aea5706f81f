package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 反馈信息
 */
public class FeedbackMessageBean implements Serializable {
    //内容
    public String content;
    //时间
    public Date createTime;
    //反馈群主或者用户 1-群主  2-用户
    public int type;
}
