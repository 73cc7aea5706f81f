/*
 * Twitter login parameters: user id, name and auth token.
 */
package com.jalmerix.api.bean;

/**
 * TwitterLoginBean
 */
public class TwitterLoginBean {
    public String userId;
    public String userName;
    public String authToken;
}
