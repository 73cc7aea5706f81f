/*
 * Request to claim a red pocket, with phone and SMS code.
 */
package com.jalmerix.api.bean;

public class ReceiveWechatRedPocketParamBean {

    public String redPocketId;
    public String phone;
    //短信验证码
    public String code;
}
