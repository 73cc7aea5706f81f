/*
 * Order apply result with the coin balance and order group id, plus ResultBean status.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

public class OrderApplyResponseBean extends ResultBean implements Serializable {
    public Double coin;
    public String orderGroupId;
}
