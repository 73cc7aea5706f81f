/*
 * Enumerates bill kinds, each paired with a short wire code and a display name; parseType maps a
 * code back to its constant, and toString returns the code.
 */
package com.jalmerix.api.bean;

public enum BillType {

    coin("C", "余额充值"),
    phone("P", "话费充值"),
    shopping("S", "商品购买"),
    vip("V", "VIP充值"),
    iv("IV", "邀请者邀请码被使用"),
    iv2("IV2", "被邀请者使用邀请码")

    ;
    private String type;
    private String name;

    private BillType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Exact, case-sensitive match: "V" gives vip, an unknown code gives null, and a null argument
     * throws NullPointerException from the string switch.
     */
    public static BillType parseType(String type) {
        BillType result = null;
        switch (type) {
            case "C":
                result = coin;
                break;
            case "P":
                result = phone;
                break;
            case "S":
                result = shopping;
                break;
            case "V":
                result = vip;
                break;
            case "IV":
                result = iv;
                break;
            case "IV2":
                result = iv2;
                break;
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the code, not the name, so string concatenation yields "C" for coin.
     */
    @Override
    public String toString() {
        return type;
    }
}
