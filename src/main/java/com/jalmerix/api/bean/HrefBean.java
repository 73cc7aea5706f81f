/*
 * Link with display text and an href of the form type/id; the two getters split href at its first
 * slash.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 链接
 */
public class HrefBean implements Serializable {

    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_USER = "user";
    public static final String TYPE_PERIOD = "period";
    public static final String TYPE_PROMOTION = "promotion";
    //标题
    public String text;
    //内容
    public String href;

    /**
     * Returns the text before the first slash, so "product/12" gives "product"; null when href is
     * null or has no slash.
     */
    public String getTypePart() {
        String result = null;
        if (href != null) {
            int slashIndex = href.indexOf('/');
            if (slashIndex >= 0) {
                result = href.substring(0, slashIndex);
            }
        }
        return result;
    }

    /**
     * Returns everything after the first slash, so "a/b/c" gives "b/c"; null in the same cases as
     * getTypePart.
     */
    public String getIdPart() {
        String result = null;
        if (href != null) {
            int slashIndex = href.indexOf('/');
            if (slashIndex >= 0) {
                result = href.substring(slashIndex + 1, href.length());
            }
        }
        return result;
    }
}
