/*
 * A serializable holder with public fields and no logic. Putting it in an intent works only if
 * ReceiveAddressBean is serializable too, since Java serialization also writes that nested object.
 */
package com.app.milier.bean;

import com.jalmerix.api.bean.ReceiveAddressBean;

import java.io.Serializable;

/**
 * A won period as the ship-info screen shows it; passed as the intent extra "data".
 */
public class WinRecordBean implements Serializable {
    public Integer luckyNumber;
    public Integer period;
    public Integer timesBuy;
    public Integer timesNeed;
    public String prodCover;
    public String prodName;
    public String shipStatus;
    public String orderId;
    public String expressCompany;
    public String expressId;
    public boolean addressConfirm;
    public boolean isShared;
    public ReceiveAddressBean receiveAddressBean;
}
