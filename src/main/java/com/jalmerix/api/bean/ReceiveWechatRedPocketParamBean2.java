/*
 * Red pocket claim request with only the id and phone.
 */
package com.jalmerix.api.bean;

public class ReceiveWechatRedPocketParamBean2 {

    public String redPocketId;
    public String phone;
}
