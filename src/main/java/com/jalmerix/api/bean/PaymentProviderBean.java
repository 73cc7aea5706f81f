/*
 * Payment provider with its status, its first flag and the list of its PaymentMethodBean options.
 */
package com.jalmerix.api.bean;

import java.util.List;

/**
 * 支付方式出产商
 */
public class PaymentProviderBean {
    public int id;
    public String name;
    public boolean isFirst;
    public String status;

    public List<PaymentMethodBean> methods;
}
