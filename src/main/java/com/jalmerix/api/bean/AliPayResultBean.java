/*
 * Payment outcome amounts and a red pocket key, plus ResultBean's code and msg.
 */
package com.jalmerix.api.bean;

import java.io.Serializable;

public class AliPayResultBean extends ResultBean implements Serializable {
    public Double cost;
    public Double coin;
    public String redPocketKey;
}
