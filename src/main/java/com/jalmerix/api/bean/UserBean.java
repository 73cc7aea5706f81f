/*
 * Signed-in user profile with balance, points, VIP state and third-party account ids; it inherits
 * ResultBean's code and msg so a failed call can be reported in the same object, and isVip, isNew
 * and isWeChatBinded read false when absent.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 普通用户信息
 */
public class UserBean extends ResultBean implements Serializable {

    //手机
    public String phone;
    //昵称 
    public String nickname;
    //性别
    public String sex;
    //头像
    public String avatar;
    //头像ID
    public String avatarId;
    //openID
    public String openId;
    //用户ID
    public Integer userId;
    //余额支持两位小数
    public Double coin;
    //积分
    public Integer point;
    //消费记录ID
    public String redPocketKey;

    public String inviteCode;
    //是否vip
    public boolean isVip;
    //状态
    public String status;
    //创建时间
    public Date createTime;
    //VIP過期时间
    public Date vipExpireTime;
    //第三方类型
    public String thirdType;
    //第三方用户ID（facebook等）
    public String thirdUserId;
    //第三方注册ID（facebook等）
    public String thirdRegistId;
    //是否是新創建的
    public boolean isNew;
    //是否已绑定微信
    public boolean isWeChatBinded;
}
