/*
 * Invite outcome with a coin amount, plus ResultBean status.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 邀请结果
 */
public class UserInviteResultBean extends ResultBean implements Serializable{
    public Double coin;
}
