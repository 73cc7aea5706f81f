/*
 * Wraps a single string so it can travel as an object body.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 字符串包装类
 */
public class StringBean implements Serializable {
    public String value;

    public StringBean() {
    }

    public StringBean(String str) {
        value = str;
    }
}
