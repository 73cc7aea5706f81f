package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 幸运用户
 */
public class WinnerInfoBean implements Serializable{
    //用户ID
    public Integer userId;
    //頭像ID
    public String avatarId;
    //頭像
    public String avatar;
    //昵称
    public String nickname;
    //幸运码
    public Integer luckyNo;
    //次数参与
    public Integer timesBuy;
    //投票时间
    public Date raiderTime;
    //期款ID
    public String productPeriodId;
    //期号
    public Integer batchNo;
}
