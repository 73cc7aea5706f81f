/*
 * Credentials passed for a Facebook login: user id and access token.
 */
package com.jalmerix.api.bean;

/**
 * Facebook 登录参数
 */
public class FacebookLoginBean {
    public String userId;
    public String accessToken;
}
