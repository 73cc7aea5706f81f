/*
 * Code and name pair whose equality and hash both use both fields, so it can serve as a key in
 * hash sets and maps.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

/**
 * 公共代码
 */
public class CommonCode implements Serializable {
    public String code;
    public String name;

    public CommonCode() {
    }

    public CommonCode(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Compares both fields and treats two nulls as equal; any argument that is not a CommonCode
     * falls back to Object identity, which is then always false.
     */
    @Override
    public boolean equals(Object o) {
        boolean anw = false;
        if (o instanceof CommonCode) {
            CommonCode cc = (CommonCode) o;
            anw = (this.code == null ? cc.code == null : this.code.equals(cc.code))
                    && (this.name == null ? cc.name == null : this.name.equals(cc.name));
        } else {
            anw = super.equals(o);
        }

        return anw;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: code "A" with a null name hashes to 31 * 65 + 0 = 2015.
        int result = code == null ? 0 : code.hashCode();
        result = 31 * result + (name == null ? 0 : name.hashCode());
        return result;
    }
}
