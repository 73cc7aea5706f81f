package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 通用统计项传给服务端
 */
public class GenericStatisItemBean implements Serializable {
    //统计开始时间
    public Date createTime;
    //停留时间
    public Integer loseTime;
    //统计类型
    public StatisType statisType;
    //统计数据
    public String payload;
}
