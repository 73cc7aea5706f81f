/*
 * Purchase time as a long, plus the list of codes received.
 */
package com.jalmerix.api.bean;

import java.util.List;

public class UserBuyProductBean {
    public long buyTime;
    public List<Integer> raiderNo;
}
