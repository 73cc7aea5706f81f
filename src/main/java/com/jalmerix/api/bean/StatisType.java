/*
 * Statistic kinds, each with a one-letter code and a display name, following the same parse and
 * toString scheme as BillType.
 */
package com.jalmerix.api.bean;

public enum StatisType {

    active("A", "App Active"),
    regist("R", "App Regist"),

    ;
    private String type;
    private String name;

    private StatisType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * "A" gives active, "R" gives regist, and any other code gives null; a null input throws
     * NullPointerException.
     */
    public static StatisType parseType(String type) {
        StatisType result = null;
        switch (type) {
            case "A":
                result = active;
                break;
            case "R":
                result = regist;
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
     * Returns the code, for example "A".
     */
    @Override
    public String toString() {
        return type;
    }
}
