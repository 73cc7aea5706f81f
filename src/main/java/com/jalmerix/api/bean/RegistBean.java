package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 注册参数
 */
public class RegistBean implements Serializable {
    //手机
    public String phone;
    //短信验证码
    public String verifyCode;
    //登录密码
    public String password;
}
